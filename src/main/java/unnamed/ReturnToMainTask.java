/*
 * Goes from the options screen back to the main activity behind a progress dialog that cannot be
 * cancelled, and asks for its first page.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.MainOptions;

public final class ReturnToMainTask extends AsyncTask<Object, Object, Object>
{
  ProgressDialog dialog;
  final MainOptions options;

  public ReturnToMainTask(MainOptions options)
  {
    this.options = options;
    this.dialog = new ProgressDialog(options);
    this.dialog.setCancelable(false);
  }

  protected final Object doInBackground(Object[] params)
  {
    Intent intent = new Intent(this.options, MainActivity.class);
    // Puts defaultPage 0 in the intent; MainPagerAdapter builds position 0 as the main menu page.
    intent.putExtra("defaultPage", 0);
    this.options.startActivity(intent);
    // The options screen is finished right after the start, so pressing Back does not return to
    // it.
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
