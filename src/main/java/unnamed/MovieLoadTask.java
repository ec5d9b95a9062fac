/*
 * Shows a progress dialog while starting the movie screen for a chosen list entry. The constructor
 * builds a cancelable dialog from the fragment's activity. onPreExecute sets the dialog's title
 * and message and shows it, doInBackground sends the id and type in an intent, and onPostExecute
 * dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.ListMovieFragment;

public final class MovieLoadTask extends AsyncTask {
	final ListMovieFragment fragment;
	ProgressDialog progressDialog;
	String movieId;
	int movieType;

	@Override
	protected final Object doInBackground(final Object... params) {
        Intent intent = new Intent(MovPlex.getAppContext(), MainMovie.class);
        intent.putExtra("MovieId", movieId);
        intent.putExtra("MovieType", movieType);
        // Type 1 marks the start as NowPlaying, and any other value, for example 2, becomes
        // ComingSoon.
        intent.putExtra("StartFrom", (movieType == 1) ? "NowPlaying" : "ComingSoon");
        fragment.startActivity(intent);
		// The result is not read, because onPostExecute only closes the dialog.
		return true;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		progressDialog.dismiss();
	}

	public MovieLoadTask(final ListMovieFragment fragment, final String id, final int type){
		this.fragment = fragment;
		// The dialog is created at construction but shown only in onPreExecute.
		this.progressDialog = ListMovieFragment.createProgressDialog(fragment.getActivity());
		this.progressDialog.setCancelable(true);
        this.movieId = id;
        this.movieType = type;
	}

	@Override
	protected final void onPreExecute() {	
		progressDialog.setTitle(fragment.getActivity().getString(2131034265));
		progressDialog.setMessage(fragment.getActivity().getString(2131034266));
		progressDialog.show();
	}
}
