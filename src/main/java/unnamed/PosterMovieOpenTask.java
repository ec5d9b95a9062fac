/*
 * Starts MainMovie for one movie behind a cancelable wait dialog. The constructor creates the
 * dialog through the fragment's createProgressDialog and keeps the id and type, and onPreExecute
 * sets the dialog's texts and shows it. doInBackground builds the intent and starts it from the
 * fragment, and onPostExecute dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.PosterMovieFragment;

public final class PosterMovieOpenTask extends AsyncTask<Object, Void, Object> {
	final PosterMovieFragment fragment;
	String movieId;
	int movieType;
	ProgressDialog progressDialog;
	@Override
	protected final Object doInBackground(Object... params) {
		Intent intent = new Intent(MovPlex.getAppContext(), com.pelvano.movplex.MainMovie.class);
    intent.putExtra("MovieId", movieId);
    intent.putExtra("MovieType", movieType);
    // Type 1 is reported as NowPlaying, and every other type, for example 2 or 0, is reported as
    // ComingSoon.
    intent.putExtra("StartFrom", (movieType==1)?"NowPlaying":"ComingSoon");
    fragment.startActivity(intent);
		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
	}

	public PosterMovieOpenTask(PosterMovieFragment fragment, String id, int type) {
		this.fragment = fragment;
		progressDialog = PosterMovieFragment.createProgressDialog(this.fragment.getActivity());
		progressDialog.setCancelable(true);
		movieId = id;
		movieType = type;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.setTitle(fragment.getActivity().getString(R.string.warning_please_wait));
		progressDialog.setMessage(fragment.getActivity().getString(R.string.warning_loading));
		progressDialog.show();
	}
}
