/*
 * Acts on the selected showtime entry while a cancelable progress dialog is shown. doInBackground
 * reads the entry's theater ID. Depending on the fragment's StartFrom value, it either returns the
 * ID to the caller or opens MainTheater for that theater and waits for its result. It returns true
 * in both cases.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.PlayingAtFragment;

public final class PlayingAtSelectTask extends AsyncTask
{
  ProgressDialog progressDialog;
  final PlayingAtFragment fragment;
  
  public PlayingAtSelectTask(PlayingAtFragment fragment)
  {
    this.fragment = fragment;
    // The dialog is built here, so onPreExecute only sets its text and shows it.
    progressDialog = PlayingAtFragment.createProgressDialog(fragment.getActivity());
    progressDialog.setCancelable(true);
  }
  
  protected final Boolean doInBackground(Object[] params)
  {
    String theaterId = PlayingAtFragment.getSelectedPlaying(fragment).getTheaterId();
    // When this screen was opened from the theaters list, the theater ID goes back as an OK result
    // and this activity closes instead of stacking another theater screen.
    if (PlayingAtFragment.getStartFrom(fragment).equals("fromTheaters"))
    {
      Bundle bundle = new Bundle();
      bundle.putString("TheaterId", theaterId);
      bundle.putString("StartFrom", "fromTheaters");
      Intent resultData = new Intent();
      resultData.putExtras(bundle);
      fragment.getActivity().setResult(Activity.RESULT_OK, resultData);
      fragment.getActivity().finish();
    } else {
      Intent intent = new Intent(MovPlex.getAppContext(), MainTheater.class);
      intent.putExtra("TheaterId", theaterId);
      // StartFrom PlayingAt marks the theater screen as opened from here, unlike the fromTheaters
      // value set by MyTheatersLoadTask.
      intent.putExtra("StartFrom", "PlayingAt");
      // Request code 0 sends the theater screen's result back to this activity's onActivityResult.
      fragment.getActivity().startActivityForResult(intent, 0);
    }
    return true;
  }
  
  protected final void onPostExecute(Object result)
  {
    progressDialog.dismiss();
  }
  
  protected final void onPreExecute()
  {
    // The text comes from the application context, not from the fragment's activity as in
    // MyTheatersLoadTask.
    progressDialog.setTitle(MovPlex.getAppContext().getString(2131034265));
    progressDialog.setMessage(MovPlex.getAppContext().getString(2131034266));
    progressDialog.show();
  }
}
