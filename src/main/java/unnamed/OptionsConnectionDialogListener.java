/*
 * Applies an auto sync choice from a dialog, but only when a connection is available. With no
 * connection it shows a non-cancelable alert and leaves the setting unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class OptionsConnectionDialogListener
  implements DialogInterface.OnClickListener
{
  final OptionsFragment fragment;
  
  public OptionsConnectionDialogListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    if (!Connection.CekConn(fragment.getActivity()))
    {
      // The OptionsCancelListener button only closes the alert.
      new AlertDialog.Builder(fragment.getActivity()).setIcon(android.R.drawable.ic_dialog_alert).setTitle(2131034260).setMessage(2131034261).setCancelable(false).setPositiveButton(2131034257, new OptionsCancelListener(this)).show();
      return;
    }
    // the first choice turns auto sync off, any other turns it on
    if (which == 0) {
      General.setAutoSync(false);
    } else {
      General.setAutoSync(true);
    }
    // The options menu is reloaded only after the setting is stored, so any read during the reload
    // sees the new value.
    OptionsFragment.reloadOptionsMenu(fragment);
  }
}
