/*
 * Opens the MainTheater screen for one theater ID while a cancelable progress dialog is shown. The
 * constructor builds the dialog, onPreExecute sets its text and shows it, and onPostExecute
 * dismisses it. doInBackground starts the activity with the ID and StartFrom extras and always
 * returns true.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.MyTheatersFragment;

public final class MyTheatersLoadTask extends AsyncTask
{
  final MyTheatersFragment fragment;
  ProgressDialog progressDialog;
  String theaterId;
  
  public MyTheatersLoadTask(MyTheatersFragment fragment, String theaterId)
  {
    this.fragment = fragment;
    // The dialog is built from the fragment's activity, so the task should be created while the
    // fragment has one.
    progressDialog = MyTheatersFragment.createProgressDialog(fragment.getActivity());
    progressDialog.setCancelable(true);
    this.theaterId = theaterId;
  }
  
  protected final Boolean doInBackground(Object[] params)
  {
    Intent intent = new Intent(MovPlex.getAppContext(), MainTheater.class);
    intent.putExtra("TheaterId", theaterId);
    // fromTheaters is the same string that PlayingAtSelectTask compares StartFrom against.
    intent.putExtra("StartFrom", "fromTheaters");
    fragment.startActivity(intent);
    return Boolean.valueOf(true);
  }
  
  protected final void onPostExecute(Object result)
  {
    progressDialog.dismiss();
  }
  
  protected final void onPreExecute()
  {
    progressDialog.setTitle(fragment.getActivity().getString(2131034265));
    progressDialog.setMessage(fragment.getActivity().getString(2131034266));
    progressDialog.show();
  }
}
