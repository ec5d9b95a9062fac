/*
 * Opens or hands back the movie selected in the playing-at-theater list, behind a cancelable wait
 * dialog. The constructor gets the dialog from the fragment's createProgressDialog, onPreExecute
 * titles and shows it, and onPostExecute dismisses it. doInBackground reads the selected movie's
 * id and branches on the fragment's start-from value. For fromTheaters it starts MainMovie for a
 * result; otherwise it returns the id to the activity that started this one and finishes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.PlayingAtTheaterFragment;

public final class PlayingMovieOpenTask extends AsyncTask<Object, Void, Object> {
	final PlayingAtTheaterFragment fragment;
	ProgressDialog progressDialog;
	@Override
  protected final Object doInBackground(Object... params) {
		String movieId = PlayingAtTheaterFragment.getSelectedPlaying(fragment).getMovieId();
		
		// equals is called on the returned start-from value, so it must not be null. Both branches
		// tag the movie with type 1, the value PosterMovieOpenTask reports as NowPlaying.
		if(PlayingAtTheaterFragment.getStartFrom(fragment).equals("fromTheaters")){
			Intent intent = new Intent(MovPlex.getAppContext(), MainMovie.class);
			intent.putExtra("MovieId", movieId);
			intent.putExtra("StartFrom", "fromTheaters");
			intent.putExtra("MovieType", 1);
			fragment.getActivity().startActivityForResult(intent,0);
		}else{
			Bundle movieinfo = new Bundle();
			movieinfo.putString("MovieId", movieId);
			movieinfo.putInt("MovieType",1);
			// The received start-from value is passed back unchanged, so the receiving activity
			// can tell where the pick began.
			movieinfo.putString("StartFrom", PlayingAtTheaterFragment.getStartFrom(fragment));
			
			Intent resultData = new Intent();
			resultData.putExtras(movieinfo);
			fragment.getActivity().setResult(fragment.getActivity().RESULT_OK, resultData);
			fragment.getActivity().finish();
		}
		
		return true;
  }

  @Override
  protected final void onPostExecute(Object result) {
  	progressDialog.dismiss();
  }

  public PlayingMovieOpenTask(PlayingAtTheaterFragment fragment) {
	  this.fragment = fragment;
	  progressDialog = PlayingAtTheaterFragment.createProgressDialog(this.fragment.getActivity());
	  progressDialog.setCancelable(true);
  }

  @Override
  protected final void onPreExecute() {
	  progressDialog.setTitle(MovPlex.getAppContext().getString(R.string.warning_please_wait));
	  progressDialog.setMessage(MovPlex.getAppContext().getString(R.string.warning_loading));
  	progressDialog.show();
  }
}
