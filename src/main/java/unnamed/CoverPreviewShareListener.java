/*
 * Click handler that calls CoverPreview.shareCover with the preview's movie title and its file
 * key, but only when getCachedFile returns a file for that key; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.CoverPreview;

public final class CoverPreviewShareListener implements View.OnClickListener {
    final CoverPreview preview;
    private final String fileKey;

    public CoverPreviewShareListener(final CoverPreview coverpreview, final String key) {
        preview = coverpreview;
        fileKey = key;
    }

    @Override
    public void onClick(final View view) {
        if (CoverPreview.getQuery(preview).getCachedFile(fileKey) != null)
            CoverPreview.shareCover(preview, CoverPreview.getMovieTitle(preview), fileKey);
    }
}
