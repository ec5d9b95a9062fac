/*
 * AsyncTask that opens MainMovie for one movie, passing its id, type and a StartFrom tag. A
 * progress dialog is shown in onPreExecute and dismissed in onPostExecute. The dialog is built in
 * the constructor, so the fragment must already be attached when the task is created.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;
import com.pelvano.movplex.metro.MainMovie;

public final class MovieDetailTask extends AsyncTask {

	ProgressDialog progressDialog;
	String movieId;
	int movieType;
	final PosterMovieMetroFragment fragment;

	public MovieDetailTask(PosterMovieMetroFragment fragment,
			String movieId, int movieType) {
		this.fragment = fragment;
		progressDialog = PosterMovieMetroFragment
				.createProgressDialog(fragment.getActivity());
		// Being cancelable lets the user dismiss the dialog with back; that does not stop the
		// task.
		progressDialog.setCancelable(true);
		this.movieId = movieId;
		this.movieType = movieType;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		Intent intent = new Intent(fragment.getActivity(),
				MainMovie.class);
		intent.putExtra("MovieId", movieId);
		intent.putExtra("MovieType", movieType);
		String startFrom;
		// Type 1 maps to "NowPlaying"; every other value, for example 0 or 2, maps to
		// "ComingSoon".
		if (movieType == 1)
			startFrom = "NowPlaying";
		else
			startFrom = "ComingSoon";
		intent.putExtra("StartFrom", startFrom);
		fragment.startActivity(intent);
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
