/*
 * Handles the timelines response for the current movie. On HTTP 200 it parses the JSON into a
 * TimeLinesList, then adds its entries to storage, or clears the stored ones, by movie id. It sets
 * fragment state 24 and replaces the content container with a WatchingThisMovieFragment. State 24
 * makes MovieWatchClickListener reload timelines rather than comments. Other statuses cancel the
 * query.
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
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.fragments.WatchingThisMovieFragment;
import com.pelvano.movplex.list.TimeLinesList;

public final class TimeLinesCallback extends AjaxCallback<String> {
	final MainMovie movie;
	private final AQuery query;

	public TimeLinesCallback(MainMovie movie, AQuery query) {
		this.movie = movie;
		this.query = query;
	}

	public final void callback(String url, String json, AjaxStatus status) {

		if (status.getCode() == 200) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonb.create();

			TimeLinesList result = gson.fromJson(json, TimeLinesList.class);
			// A null parse result skips every step, leaving state and screen as they were.
			if (result != null) {
				TimeLinesController controller = new TimeLinesController();
				if (result.dataTimeLines.size() > 0) {
					controller.addAllDataByMovieId(result,
							MainMovie.getMovieId(movie));
				} else {
					// An empty list clears the movie's stored timelines through the fresh
					// controller.
					controller
							.clearAllDataByMovieId(MainMovie.getMovieId(movie));
				}

				MainMovie.setFragmentState(movie, 24);
				MainMovie.clearWatchingFirst(movie);

				movie.textHeaderTitle.setText(2131034157);
				MainMovie.setSectionVisibility(movie, false, false, false, true, false);

				FragmentManager fragmentManager = movie
						.getSupportFragmentManager();

				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();

				WatchingThisMovieFragment fragmentWatchingThisMovie = new WatchingThisMovieFragment();
				fragmentTransaction.replace(2131165310,
						fragmentWatchingThisMovie
								.newInstance(MainMovie.getMovieId(movie)));
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// commitAllowingStateLoss avoids the exception commit throws once the activity has
				// saved its state; the change may then be lost on restore.
				fragmentTransaction.commitAllowingStateLoss();
			}
		} else {
			query.ajaxCancel();
		}
	}
}
