/*
 * Click handler that passes its owning BoxOfficeDetail and the movie title, both fixed at
 * construction, to BoxOfficeDetail.openYoutubeTrailer on every click.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.BoxOfficeDetail;

public final class BoxOfficeFirstClickListener implements View.OnClickListener {
    final BoxOfficeDetail detail;
    private final String movieTitle;

    public BoxOfficeFirstClickListener(final BoxOfficeDetail boxofficedetail, final String title) {
        detail = boxofficedetail;
        movieTitle = title;
    }

    @Override
    public void onClick(final View view) {
        BoxOfficeDetail.openYoutubeTrailer(detail, movieTitle);
    }
}
