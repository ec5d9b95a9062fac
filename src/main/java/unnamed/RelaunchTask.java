/*
 * Restarts into a main screen from the options screen behind a progress dialog that cannot be
 * cancelled. The dialog is shown before the work, then the new activity is started and the options
 * screen finished, and finally the dialog is dismissed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.MainOptions;

public final class RelaunchTask extends AsyncTask<Object, Object, Object>
{
  ProgressDialog dialog;
  final MainOptions options;
  /**
   * A positive target starts the MainActivity in the metro package; zero or a negative value
   * starts the MainActivity in the app's root package.
   */
  int target = 0;

  public RelaunchTask(MainOptions options, int target)
  {
    this.options = options;
    this.dialog = new ProgressDialog(options);
    this.target = target;
    this.dialog.setCancelable(false);
  }

  protected final Object doInBackground(Object[] params)
  {
    if (this.target > 0)
    {
      Intent intent = new Intent(MovPlex.getAppContext(), MainActivity.class);
      this.options.startActivity(intent);
    }
    else
    {
      Intent intent = new Intent(MovPlex.getAppContext(), com.pelvano.movplex.MainActivity.class);
      this.options.startActivity(intent);
    }
    // finish runs after either branch, so the options screen is closed whichever activity was
    // started.
    this.options.finish();

    return Boolean.valueOf(true);
  }

  protected final void onPostExecute(Object result)
  {
    this.dialog.dismiss();
  }

  protected final void onPreExecute()
  {
    this.dialog.setTitle(this.options.getString(2131034265));
    this.dialog.setMessage(this.options.getString(2131034266));
    this.dialog.show();
  }
}
