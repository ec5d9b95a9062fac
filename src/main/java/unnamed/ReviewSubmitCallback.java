/*
 * Ajax callback for submitting a review. On HTTP 200 it parses the body into a MovieReviewList and
 * shows an error dialog when the first entry has the marker id; otherwise it stores the reviews
 * for the screen's movie and calls finishWithResult. Any other status calls ajaxCancel on the
 * screen's query.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.AddReview;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.list.MovieReviewList;
import com.pelvano.movplex.tools.General;

public final class ReviewSubmitCallback extends AjaxCallback<String> {

    final AddReview review;

    public ReviewSubmitCallback(final AddReview review) {
        this.review = review;
    }

    @Override
    public void callback(final String url, final String response, final AjaxStatus status) {
        if (status.getCode() == 200) {
            final GsonBuilder jsonBuilder = new GsonBuilder();
            // Date fields in the response are parsed with this pattern, and a date in another
            // format makes fromJson throw.
            jsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            final Gson gson = jsonBuilder.create();
            final MovieReviewList movieReviewList = gson.fromJson(response,
                    MovieReviewList.class
            );
            // Unlike the load callback, an empty list does nothing here: no data is stored and the
            // screen stays open. An empty body (a null parse) does the same.
            if (movieReviewList != null && movieReviewList.dataMovieReview.size() > 0)
                // An all-zero id marks an error response from the server
                if (movieReviewList.dataMovieReview.get(0).getId().contentEquals(
                        "00000000-0000-0000-0000-000000000000"
                )) {
                    // After the dialog the method returns without storing anything or finishing,
                    // so the user can retry from the same screen.
                    General.ShowErrorMessage(AddReview.getActivity(review),
                            AddReview.getActivity(review).getString(R.string.error_1008_title),
                            AddReview.getActivity(review).getString(2131034235)
                    );
                    return;
                } else {
                    // Only addAllData runs on this path, so stored reviews are added to but never
                    // cleared by a submit.
                    final MovieReviewController movieReviewController = new MovieReviewController();
                    movieReviewController.addAllData(movieReviewList, AddReview.getMovieId(review));
                    AddReview.finishWithResult(review);
                    return;
                }
        } else {
            AddReview.getQuery(review).ajaxCancel();
            return;
        }
    }
}
