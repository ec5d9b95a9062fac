/*
 * Handles a choice in the auto-sync dialog. With no connection it shows an alert that cannot be
 * cancelled and changes nothing. Otherwise it stores the auto-sync setting and reloads the options
 * menu.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class AutoSyncDialogListener
  implements DialogInterface.OnClickListener
{
  final MainOptions options;

  public AutoSyncDialogListener(MainOptions options)
  {
    this.options = options;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (!Connection.CekConn(this.options))
    {
      // The alert can only be closed through its single button, whose handler does nothing, so the
      // setting stays as it was.
      new AlertDialog.Builder(this.options).setIcon(android.R.drawable.ic_dialog_alert).setTitle(2131034260).setMessage(2131034261).setCancelable(false).setPositiveButton(2131034257, new AutoSyncCancelListener(this)).show();
    }
    else
    {
      // Index 0 turns auto-sync off; any other value, for example 1, turns it on.
      if (which == 0)
        General.setAutoSync(false);
      else
        General.setAutoSync(true);

      MainOptions.loadOptionsMenu(this.options);
    }
  }
}
