/*
 * Click handler that calls AddReview.submitComment when Connection.CekConn returns true; when it
 * returns false it shows Connection.showNeedConnDialog and makes no submit call.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.AddReview;
import com.pelvano.movplex.tools.Connection;

public final class ReviewSubmitClickListener implements View.OnClickListener {
    final AddReview review;

    public ReviewSubmitClickListener(final AddReview addreview) {
        review = addreview;
    }

    @Override
    public void onClick(final View view) {
        if (!Connection.CekConn(AddReview.getActivity(review))) {
            Connection.showNeedConnDialog(AddReview.getActivity(review));
            return;
        } else {
            AddReview.submitComment(review);
            return;
        }
    }
}
