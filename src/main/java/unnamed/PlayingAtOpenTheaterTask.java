/*
 * AsyncTask that opens MainTheaters for the theater of PlayingAtFragment's selected showtime,
 * passing the fragment's movie id and tab position, then finishes the current activity. A progress
 * dialog is shown before the work and dismissed after it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.fragments.metro.PlayingAtFragment;
import com.pelvano.movplex.metro.MainTheaters;

public final class PlayingAtOpenTheaterTask extends AsyncTask {

	ProgressDialog progressDialog;
	final PlayingAtFragment fragment;

	public PlayingAtOpenTheaterTask(PlayingAtFragment fragment) {
		this.fragment = fragment;
		// The dialog is created directly from the fragment's activity, so the fragment must be
		// attached when the task is constructed.
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(true);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		String theaterId = PlayingAtFragment
				.getSelectedShowtime(fragment).getTheaterId();
		// "fromTheaters" is forwarded as is, and every other origin is rewritten to "PlayingAt";
		// for example, "NowPlaying" becomes "PlayingAt".
		if (PlayingAtFragment.getStartFrom(fragment).equals("fromTheaters")) {
			Intent intent = new Intent(fragment.getActivity(),
					MainTheaters.class);
			intent.putExtra("TheaterId", theaterId);
			intent.putExtra("StartFrom", "fromTheaters");
			// The key here is the lowercase "movieId", while the movie tasks send "MovieId". A
			// receiver has to read the exact spelling.
			intent.putExtra("movieId", PlayingAtFragment
					.getMovieId(fragment));
			intent.putExtra("tabPositionBack", PlayingAtFragment
					.getTabPosition(fragment));
			fragment.getActivity().startActivity(intent);
			fragment.getActivity().finish();
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					MainTheaters.class);
			intent.putExtra("TheaterId", theaterId);
			intent.putExtra("StartFrom", "PlayingAt");
			intent.putExtra("movieId", PlayingAtFragment
					.getMovieId(fragment));
			intent.putExtra("tabPositionBack", PlayingAtFragment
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
		progressDialog.setTitle(fragment.getActivity().getString(
				0x7f050099));
		progressDialog.setMessage(fragment.getActivity()
				.getString(0x7f05009a));
		progressDialog.show();
	}
}
