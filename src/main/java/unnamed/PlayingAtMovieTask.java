/*
 * AsyncTask that opens MainMovie for the movie of the theater fragment's selected showtime, then
 * finishes the current activity. The intent carries the movie id, the fragment's theater id, movie
 * type 1, a StartFrom tag and the tab position. A progress dialog is shown in onPreExecute and
 * dismissed in onPostExecute.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.metro.PlayingAtTheaterFragment;
import com.pelvano.movplex.metro.MainMovie;

public final class PlayingAtMovieTask extends AsyncTask {

	ProgressDialog progressDialog;
	final PlayingAtTheaterFragment fragment;

	public PlayingAtMovieTask(PlayingAtTheaterFragment fragment) {
		this.fragment = fragment;
		progressDialog = PlayingAtTheaterFragment
				.createProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(true);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		String movieId = PlayingAtTheaterFragment
				.getSelectedShowtime(fragment).getMovieId();
		// The two branches produce the same extras. "fromTheaters" is passed on as that literal,
		// and any other value is passed on as read, so "PlayingAt" stays "PlayingAt". MovieType is
		// always 1.
		if (PlayingAtTheaterFragment.getStartFrom(fragment).equals(
				"fromTheaters")) {
			// The intent is built on the application context rather than on the fragment's
			// activity.
			Intent intent = new Intent(MovPlex.getAppContext(),
					MainMovie.class);
			intent.putExtra("MovieId", movieId);
			intent.putExtra("TheaterId", PlayingAtTheaterFragment
					.getTheaterId(fragment));
			intent.putExtra("StartFrom", "fromTheaters");
			intent.putExtra("MovieType", 1);
			intent.putExtra("tabPositionBack", PlayingAtTheaterFragment
					.getTabPosition(fragment));
			fragment.getActivity().startActivity(intent);
			// finish() runs after startActivity, so this activity closes once the movie screen has
			// been requested.
			fragment.getActivity().finish();
		} else {
			Intent intent = new Intent(MovPlex.getAppContext(),
					MainMovie.class);
			intent.putExtra("MovieId", movieId);
			intent.putExtra("TheaterId", PlayingAtTheaterFragment
					.getTheaterId(fragment));
			intent.putExtra("MovieType", 1);
			intent.putExtra("StartFrom", PlayingAtTheaterFragment
					.getStartFrom(fragment));
			intent.putExtra("tabPositionBack", PlayingAtTheaterFragment
					.getTabPosition(fragment));
			fragment.getActivity().startActivity(intent);
			fragment.getActivity().finish();
		}
		return Boolean.valueOf(true);
	}

	@Override
	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.setTitle(MovPlex.getAppContext().getString(
				0x7f050099));
		progressDialog.setMessage(MovPlex.getAppContext()
				.getString(0x7f05009a));
		progressDialog.show();
	}
}
