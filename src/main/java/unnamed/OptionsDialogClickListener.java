/*
 * Passes the index of the item picked in a dialog to OptionsFragment.applyTheme, so the dialog's
 * item order must match the indexes applyTheme expects.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.OptionsFragment;

public final class OptionsDialogClickListener
  implements DialogInterface.OnClickListener
{
  final OptionsFragment fragment;
  
  public OptionsDialogClickListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    OptionsFragment.applyTheme(fragment, which);
  }
}
