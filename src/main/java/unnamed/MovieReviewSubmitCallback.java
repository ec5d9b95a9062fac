/*
 * Handles the reply to submitting a review. On 200 the body is parsed into a MovieReviewList. If
 * its first entry's id equals the constant string, an error message appears. Otherwise the list is
 * saved for the fragment's movie, the dialog is dismissed and the reviews are refreshed. A non-200
 * status cancels ajax work on the fragment's query object and leaves the dialog open with no
 * message.
 */
package unnamed;

import android.app.Dialog;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.list.MovieReviewList;
import com.pelvano.movplex.tools.General;

public final class MovieReviewSubmitCallback extends AjaxCallback<String>	    {

    public MovieReviewSubmitCallback(MovieReviewFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void callback(String url, String response, AjaxStatus status)
    {
        if(status.getCode() == 200)
        {
            // Date fields in the JSON must match this pattern, or Gson throws while parsing.
            Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            MovieReviewList reviewList = gson.fromJson(response, MovieReviewList.class);
            // An empty list, or an empty body (a null parse), leaves the dialog open and shows no
            // message.
            if(reviewList != null && reviewList.dataMovieReview.size() > 0)
            {
                // Only the first entry decides the outcome. When it passes, the later entries are
                // saved along with it.
                if(reviewList.dataMovieReview.get(0).getId().contentEquals("00000000-0000-0000-0000-000000000000"))
                {
                    General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034149), fragment.getActivity().getString(2131034235));
                } else
                {
                    MovieReviewController controller = new MovieReviewController();
                    // The list is saved before the dialog is dismissed and the view refreshed, and
                    // it is keyed by the movie id read at reply time.
                    controller.addAllData(reviewList, MovieReviewFragment.getMovieId(fragment));
                    dialog.dismiss();
                    MovieReviewFragment.refreshReviews(fragment);
                }
            }
        } else
        {
            // Nothing is stored, and the dialog stays open.
            MovieReviewFragment.getQuery(fragment).ajaxCancel();
        }
    }

    final MovieReviewFragment fragment;
    private final Dialog dialog;
}
