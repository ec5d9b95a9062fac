/*
 * Button handler for the no-connection alert in OptionsConnectionDialogListener; its click does
 * nothing, so the alert simply closes.
 */
package unnamed;

import android.content.DialogInterface;

final class OptionsCancelListener
  implements DialogInterface.OnClickListener
{
  final OptionsConnectionDialogListener listener;
  
  OptionsCancelListener(OptionsConnectionDialogListener optionsconnectiondialoglistener)
  {
    listener = optionsconnectiondialoglistener;
  }
  
  public final void onClick(DialogInterface dialoginterface, int i) {}
}
