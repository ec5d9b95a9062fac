/*
 * A click handler that does nothing; it closes the no-connection alert raised by
 * CityDialogListener and ignores its parent.
 */
package unnamed;

import android.content.DialogInterface;

final class CityCancelListener
  implements DialogInterface.OnClickListener
{
  CityCancelListener(CityDialogListener parent)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
