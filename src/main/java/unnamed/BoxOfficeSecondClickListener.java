/*
 * Click handler that forwards its link string, fixed at construction, to BoxOfficeDetail.openUrl
 * together with the owning screen each time the view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.BoxOfficeDetail;

public final class BoxOfficeSecondClickListener implements View.OnClickListener {
    final BoxOfficeDetail detail;
    private final String url;

    public BoxOfficeSecondClickListener(final BoxOfficeDetail boxofficedetail, final String link) {
        detail = boxofficedetail;
        url = link;
    }

    @Override
    public void onClick(final View view) {
        BoxOfficeDetail.openUrl(detail, url);
    }
}
