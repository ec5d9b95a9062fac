/*
 * Handles the reviews response for the current movie. On HTTP 200 it parses the JSON into a
 * MovieReviewList, stores it on MainMovie and syncs the movie's stored reviews. It then sets
 * fragment state 0 and replaces the content container with a MovieReviewFragment. Any state other
 * than 24 makes MovieWatchClickListener refresh comments. Other statuses cancel the query.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.fragments.MovieReviewFragment;
import com.pelvano.movplex.list.MovieReviewList;

public final class MovieReviewsCallback extends AjaxCallback<String> {
	final MainMovie movie;
	private final AQuery query;

	public MovieReviewsCallback(MainMovie movie, AQuery query) {
		this.movie = movie;
		this.query = query;
	}

	public final void callback(String url, String json, AjaxStatus status) {

		if (status.getCode() == 200) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonb.create();

			MainMovie.setReviewList(movie, gson.fromJson(json,
					MovieReviewList.class));
			if (MainMovie.getReviewList(movie) != null) {
				// A new controller replaces the earlier one on every successful response.
				MainMovie.setReviewController(movie, new MovieReviewController());
				if (MainMovie.getReviewList(movie).dataMovieReview.size() > 0) {
					// When the first review carries the all-zero GUID id, nothing is added or
					// cleared, yet the review fragment is still shown.
					if (!(MainMovie.getReviewList(movie).dataMovieReview
							.get(0).getId())
							.contentEquals("00000000-0000-0000-0000-000000000000")) {
						MainMovie.getReviewController(movie).addAllData(MainMovie.getReviewList(movie),
								MainMovie.getMovieId(movie));
					}
				} else {
					// An empty list clears the movie's stored reviews through the controller.
					MainMovie.getReviewController(movie).clearAllData(MainMovie.getMovieId(movie));
				}

				MainMovie.setFragmentState(movie, 0);
				MainMovie.clearReviewsFirst(movie);
				FragmentManager fragmentManager = movie.getSupportFragmentManager();

				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();

				MovieReviewFragment fragmentReview = new MovieReviewFragment();

				movie.textHeaderTitle.setText(2131034140);
				MainMovie.setSectionVisibility(movie, false, false, true, true, false);
				fragmentTransaction.replace(2131165310, fragmentReview
						.newInstance(MainMovie.getMovieId(movie)));
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// commitAllowingStateLoss lets the replace go through even after the activity has
				// saved its state, where commit would throw.
				fragmentTransaction.commitAllowingStateLoss();
			}
		} else {
			query.ajaxCancel();
		}
	}
}
