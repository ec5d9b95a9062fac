/*
 * Ajax callback for a review request that parses the response into a MovieReviewList and syncs the
 * local review store for the screen's movie. On HTTP 200 it shows an error dialog, stores the
 * returned reviews, or clears the stored reviews when the list is empty; the last two cases then
 * call finishWithResult. Any other status calls ajaxCancel on the screen's query.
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

public final class ReviewLoadCallback extends AjaxCallback<String> {
    final AddReview review;

    public ReviewLoadCallback(final AddReview review) {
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
            // An empty body parses to null: nothing is stored or cleared and the screen stays open.
            if (movieReviewList == null)
                return;
            final MovieReviewController movieReviewController = new MovieReviewController();
            // The unbraced else further down pairs with this size check, so an empty list still
            // counts as success: all stored reviews for the movie are cleared and the screen
            // finishes.
            if (movieReviewList.dataMovieReview.size() > 0)
                // An all-zero id marks an error response from the server
                if (movieReviewList.dataMovieReview.get(0).getId().contentEquals(
                        "00000000-0000-0000-0000-000000000000"
                )) {
                    // After the dialog the method returns without storing or finishing, so the
                    // user stays on the screen.
                    General.ShowErrorMessage(AddReview.getActivity(review),
                            AddReview.getActivity(review).getString(R.string.error_1008_title),
                            AddReview.getActivity(review).getString(2131034236)
                    );
                    return;
                } else
                    movieReviewController.addAllData(movieReviewList, AddReview.getMovieId(review));
            else
                movieReviewController.clearAllData(AddReview.getMovieId(review));
            AddReview.finishWithResult(review);
            return;
        } else {
            AddReview.getQuery(review).ajaxCancel();
            return;
        }
    }
}
