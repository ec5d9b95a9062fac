/*
 * Button handler for the no-connection alert in OptionsCityDialogListener; its click does nothing,
 * so the alert simply closes.
 */
package unnamed;

import android.content.DialogInterface;

final class OptionsNoOpListener
  implements DialogInterface.OnClickListener
{
  final OptionsCityDialogListener listener;
  
  OptionsNoOpListener(OptionsCityDialogListener optionscitydialoglistener)
  {
    listener = optionscitydialoglistener;
  }
  
  public final void onClick(DialogInterface dialog, int which) {}
}
