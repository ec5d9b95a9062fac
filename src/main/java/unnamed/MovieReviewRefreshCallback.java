/*
 * Handles a review-list reply tied to a dialog. On 200 the parsed list replaces or clears the
 * movie's stored reviews, then the dialog closes and the view refreshes. If the first entry's id
 * equals the constant string, an error shows instead, and the store and the dialog are left
 * untouched.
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

public final class MovieReviewRefreshCallback extends AjaxCallback<String>	   
{

    public MovieReviewRefreshCallback(MovieReviewFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void callback(String url, String response, AjaxStatus status)
    {
	    if(status.getCode() == 200)
	    {
	        Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	        MovieReviewList reviewList = gson.fromJson(response, MovieReviewList.class);
	        // An empty body parses to null: nothing is stored or cleared and the dialog stays open.
	        if(reviewList == null)
	            return;
	        MovieReviewController controller = new MovieReviewController();
	        // Here a matching first entry is treated as an error and returns early. The load
	        // callback instead skips it silently.
	        if(reviewList.dataMovieReview.size() > 0)
	        {
	            if(reviewList.dataMovieReview.get(0).getId().contentEquals("00000000-0000-0000-0000-000000000000"))
	            {
	                General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034149), fragment.getActivity().getString(2131034236));
	                return;
	            }
	            // The whole list is saved under the movie id read from the fragment when the reply
	            // arrives.
	            controller.addAllData(reviewList, MovieReviewFragment.getMovieId(fragment));
	        } else
	        {
	            controller.clearAllData(MovieReviewFragment.getMovieId(fragment));
	        }
	        // The store is written before the dialog closes and the view refreshes.
	        dialog.dismiss();
	        MovieReviewFragment.refreshReviews(fragment);
	    } else
	    {
	        // On a non-200 status the dialog stays open and no message is shown.
	        MovieReviewFragment.getQuery(fragment).ajaxCancel();
	    }
	}

	final MovieReviewFragment fragment;
	private final Dialog dialog;
}
