/*
 * Handles the reply to the request sent by WatchThisMovieClickListener, reaching MainMovie through
 * that listener. It follows the same steps as TimeLinesCallback: parse a TimeLinesList, add or
 * clear the movie's stored timelines, set fragment state 24 and show a WatchingThisMovieFragment.
 * It differs by closing an open sidebar first. Other statuses cancel the query passed in.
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

final class WatchThisMovieCallback extends AjaxCallback<String> {
	final WatchThisMovieClickListener listener;
	/**
	 * The AQuery that ran the request, kept so a failed status can cancel it.
	 */
	private final AQuery query;

	WatchThisMovieCallback(WatchThisMovieClickListener listener, AQuery query) {
		this.listener = listener;
		this.query = query;
	}

	public final void callback(String url, String json, AjaxStatus status) {

		if (status.getCode() == 200) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonb.create();

			TimeLinesList result = gson.fromJson(json, TimeLinesList.class);
			if (result != null) {
				TimeLinesController controller = new TimeLinesController();
				// Entries are added by movie id when present; an empty list clears that movie's
				// stored timelines.
				if (result.dataTimeLines.size() > 0) {
					controller.addAllDataByMovieId(result,
							MainMovie.getMovieId(listener.movie));
				} else {
					controller
							.clearAllDataByMovieId(MainMovie.getMovieId(listener.movie));
				}

				// State 24 makes MovieWatchClickListener reload timelines instead of comments.
				MainMovie.setFragmentState(listener.movie, 24);
				MainMovie.clearWatchingFirst(listener.movie);

				if (listener.movie.mLayout.isOpening()) {
					listener.movie.mLayout.closeSidebar();
				}
				listener.movie.textHeaderTitle.setText(2131034157);
				MainMovie.setSectionVisibility(listener.movie, false, false, false, true, false);

				FragmentManager fragmentManager = listener.movie
						.getSupportFragmentManager();

				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();

				WatchingThisMovieFragment fragmentWatchingThisMovie = new WatchingThisMovieFragment();
				fragmentTransaction.replace(2131165310,
						fragmentWatchingThisMovie
								.newInstance(MainMovie.getMovieId(listener.movie)));
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// commitAllowingStateLoss lets the fragment swap proceed after the activity has
				// saved its state.
				fragmentTransaction.commitAllowingStateLoss();
			}
		} else {
			query.ajaxCancel();
		}
	}
}
