/*
 * Click handler that calls AddReview.deleteComment when Connection.CekConn returns true; when it
 * returns false it shows Connection.showNeedConnDialog and makes no delete call.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.AddReview;
import com.pelvano.movplex.tools.Connection;

public final class ReviewSecondaryClickListener implements View.OnClickListener {
    final AddReview review;

    public ReviewSecondaryClickListener(final AddReview addreview) {
        review = addreview;
    }

    @Override
    public void onClick(final View view) {
        if (!Connection.CekConn(AddReview.getActivity(review))) {
            Connection.showNeedConnDialog(AddReview.getActivity(review));
            return;
        } else {
            AddReview.deleteComment(review);
            return;
        }
    }
}
