/*
 * Click handler that calls CoverPreview.saveCover with the preview's movie title and its file key,
 * but only when getCachedFile returns a file for that key; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.CoverPreview;

public final class CoverPreviewSaveListener implements View.OnClickListener {
    final CoverPreview preview;
    private final String fileKey;

    public CoverPreviewSaveListener(final CoverPreview coverpreview, final String key) {
        preview = coverpreview;
        fileKey = key;
    }

    @Override
    public void onClick(final View view) {
        if (CoverPreview.getQuery(preview).getCachedFile(fileKey) != null)
            CoverPreview.saveCover(preview, CoverPreview.getMovieTitle(preview), fileKey);
    }
}
