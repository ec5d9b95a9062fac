/*
 * Click handler that starts the CoverPreview activity for a movie cover, but only after an image
 * is cached under the given key in the screen's query object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.pelvano.movplex.BoxOfficeDetail;
import com.pelvano.movplex.CoverPreview;

public final class CoverPreviewClickListener implements View.OnClickListener {
    final BoxOfficeDetail detail;
    private final String imageKey;
    private final String movieTitle;
    private final String coverUrl;

    public CoverPreviewClickListener(final BoxOfficeDetail boxofficedetail, final String fileKey,
                                     final String title, final String url) {
        detail = boxofficedetail;
        imageKey = fileKey;
        movieTitle = title;
        coverUrl = url;
    }

    @Override
    public void onClick(final View view) {
        // While getCachedImage returns null for imageKey the click is ignored and no intent is
        // built.
        if (BoxOfficeDetail.getQuery(detail).getCachedImage(imageKey) != null) {
            final Intent intent = new Intent(detail, CoverPreview.class);
            // The title and cover URL travel as the "MovieTitle" and "CoverUrl" extras, so the
            // preview screen has to read these same keys.
            intent.putExtra("MovieTitle", movieTitle);
            intent.putExtra("CoverUrl", coverUrl);
            detail.startActivity(intent);
        }
    }
}
