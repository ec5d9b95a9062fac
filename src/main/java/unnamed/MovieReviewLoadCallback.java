/*
 * Handles the reply that loads a movie's reviews. On 200 the body is parsed into a
 * MovieReviewList. A non-empty list is saved through MovieReviewController under the fragment's
 * movie id, unless its first entry's id equals the constant string. An empty list clears that
 * movie's stored reviews. In each of these cases the static first-load flag is then cleared and
 * the review view refreshed.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.list.MovieReviewList;
import com.pelvano.movplex.metro.MainMovie;

public final class MovieReviewLoadCallback extends AjaxCallback<String>		   
{
	public MovieReviewLoadCallback(MovieReviewFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public final void callback(String url, String response, AjaxStatus status)
    {
        if(status.getCode() == 200)
        {
            Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            MovieReviewList reviewList = gson.fromJson(response, MovieReviewList.class);
            if(reviewList != null)
            {
                MovieReviewController controller = new MovieReviewController();
                if(reviewList.dataMovieReview.size() > 0)
                {
                    // Only the first entry is checked. If its id matches, nothing is saved, but
                    // the flag is still cleared and the view refreshed.
                    if(!reviewList.dataMovieReview.get(0).getId().contentEquals("00000000-0000-0000-0000-000000000000"))
                        controller.addAllData(reviewList, MovieReviewFragment.getMovieId(fragment));
                } else
                {
                    controller.clearAllData(MovieReviewFragment.getMovieId(fragment));
                }
                // The flag is cleared only on a 200 reply that parses to a non-null list.
                MainMovie.isFirstLoadMovieReview = false;
                MovieReviewFragment.refreshReviews(fragment);
            }
        } else
        {
            // On a non-200 status the first-load flag keeps its value and the view is not
            // refreshed.
            MovieReviewFragment.getQuery(fragment).ajaxCancel();
        }
    }
    
    final MovieReviewFragment fragment;
}
