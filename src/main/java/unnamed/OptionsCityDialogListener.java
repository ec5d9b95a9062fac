/*
 * Handles a pick in the city list dialog. With no connection it shows an alert whose only button
 * does nothing. Otherwise it starts syncing data for the chosen city.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.Connection;

import java.util.List;

public final class OptionsCityDialogListener
  implements DialogInterface.OnClickListener
{
  final OptionsFragment fragment;
  private final List cities;
  
  public OptionsCityDialogListener(OptionsFragment fragment, List cities)
  {
    this.fragment = fragment;
    this.cities = cities;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    if (!Connection.CekConn(fragment.getActivity()))
    {
      // The alert cannot be cancelled with the back button, so the user must press its button.
      new AlertDialog.Builder(fragment.getActivity()).setIcon(android.R.drawable.ic_dialog_alert).setTitle(2131034260).setMessage(2131034261).setCancelable(false).setPositiveButton(2131034257, new OptionsNoOpListener(this)).show();
      return;
    }
    // which is the index of the tapped row, so cities must follow the dialog's item order.
    // Example: which 2 syncs the city at cities.get(2).
    OptionsFragment.syncModulesForCity(fragment, ((Cities)cities.get(which)).getID());
  }
}
