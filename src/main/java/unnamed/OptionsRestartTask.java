/*
 * Restarts into one of two main activities while a cancelable progress dialog is shown. A positive
 * launchMode starts the metro MainActivity, and zero or a negative value starts
 * com.pelvano.movplex.MainActivity. In both cases the fragment's activity is finished afterwards.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.metro.MainActivity;

public final class OptionsRestartTask extends AsyncTask
{
  final OptionsFragment fragment;
  ProgressDialog progressDialog;
  /**
   * Zero by default, but the constructor always overwrites it.
   */
  int launchMode = 0;
  
  public OptionsRestartTask(OptionsFragment fragment, int launchMode)
  {
    this.fragment = fragment;
    progressDialog = new ProgressDialog(fragment.getActivity());
    this.launchMode = launchMode;
    progressDialog.setCancelable(true);
  }
  
  protected final Boolean doInBackground(Object[] params)
  {
    if (launchMode > 0)
    {
      Intent intent = new Intent(MovPlex.getAppContext(), MainActivity.class);
      fragment.startActivity(intent);
    } else {
      Intent intent = new Intent(MovPlex.getAppContext(), com.pelvano.movplex.MainActivity.class);
      fragment.startActivity(intent);
    }
    // Finishing after the start removes the current activity, so it does not stay below the new
    // one.
    fragment.getActivity().finish();
    return true;
  }
  
  protected final void onPostExecute(Object result)
  {
    progressDialog.dismiss();
  }
  
  protected final void onPreExecute()
  {
    // The dialog is shown before doInBackground runs and is dismissed in onPostExecute.
    progressDialog.setTitle(fragment.getActivity().getString(2131034265));
    progressDialog.setMessage(fragment.getActivity().getString(2131034266));
    progressDialog.show();
  }
}
