/*
 * A click handler that does nothing; it closes the no-connection alert raised by
 * AutoSyncDialogListener and ignores its parent argument.
 */
package unnamed;

import android.content.DialogInterface;

final class AutoSyncCancelListener
  implements DialogInterface.OnClickListener
{
  AutoSyncCancelListener(AutoSyncDialogListener parent)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
