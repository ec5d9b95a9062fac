/*
 * Reacts to a city picked from a list dialog. Without a connection it shows an alert that cannot
 * be cancelled; otherwise it starts a forced sync for the chosen city's id.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.Connection;

import java.util.List;

public final class CityDialogListener
  implements DialogInterface.OnClickListener
{
  /**
   * Must be in the same order as the dialog's items, because the clicked index is used directly to
   * look up the city.
   */
  private final List cities;
  final MainOptions options;

  public CityDialogListener(MainOptions options, List cities)
  {
    this.options = options;
    this.cities = cities;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (!Connection.CekConn(this.options))
    {
      new AlertDialog.Builder(this.options).setIcon(android.R.drawable.ic_dialog_alert).setTitle(2131034260).setMessage(2131034261).setCancelable(false).setPositiveButton(2131034257, new CityCancelListener(this)).show();
    }
    else
    {
      // Each entry is cast to Cities, so the list may hold only that type; an index past its end
      // throws.
      MainOptions.startForceSync(this.options, ((Cities)this.cities.get(which)).getID());
    }
  }
}
