/*
 * Closes the main activity by calling finish on it when the exit dialog's button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.metro.MainActivity;

public final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  public ExitDialogListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
