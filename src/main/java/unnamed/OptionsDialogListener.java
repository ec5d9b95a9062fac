/*
 * Passes a dialog's clicked item index straight to the options screen's theme setter, so the order
 * of the dialog's items decides which theme index is applied.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.metro.MainOptions;

public final class OptionsDialogListener
  implements DialogInterface.OnClickListener
{
  final MainOptions options;

  public OptionsDialogListener(MainOptions options)
  {
    this.options = options;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    MainOptions.applyTheme(this.options, which);
  }
}
