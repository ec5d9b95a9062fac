/*
 * Click handler that hands the stored BoxOfficeDetail screen and ClientMovies object to
 * BoxOfficeDetail.shareMovie on every click; the listener holds no other state.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.BoxOfficeDetail;
import com.pelvano.movplex.models.ClientMovies;

public final class BoxOfficeMoviesClickListener implements View.OnClickListener {
    final BoxOfficeDetail detail;
    private final ClientMovies movie;

    public BoxOfficeMoviesClickListener(BoxOfficeDetail detail, final ClientMovies movie) {
        this.detail = detail;
        this.movie = movie;
    }

    public void onClick(final View view) {
        BoxOfficeDetail.shareMovie(detail, movie);
    }
}
