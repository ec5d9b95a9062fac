/*
 * Click handler that forwards its id string, fixed at construction, to
 * BoxOfficeDetail.openImdbPage together with the owning screen each time the view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.BoxOfficeDetail;

public final class BoxOfficeThirdClickListener implements View.OnClickListener {
    final BoxOfficeDetail detail;
    private final String imdbId;

    public BoxOfficeThirdClickListener(final BoxOfficeDetail boxofficedetail, final String id) {
        detail = boxofficedetail;
        imdbId = id;
    }

    @Override
    public void onClick(final View view) {
        BoxOfficeDetail.openImdbPage(detail, imdbId);
    }
}
