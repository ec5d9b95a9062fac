/*
 * Handles a pick from a city list dialog. When there is no connection, it shows a non-cancelable
 * alert whose button is handled by NoConnectionDialogClickListener. Otherwise it passes the picked
 * city's ID to MainActivity.selectCity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.Connection;

import java.util.List;

public final class CityItemClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final List cities;

	public CityItemClickListener(MainActivity activity, List cities) {
		this.activity = activity;
		this.cities = cities;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
		if (!Connection.CekConn(activity)) {
			new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(2131034260)
					.setMessage(2131034261)
					.setCancelable(false)
					.setPositiveButton(2131034257, new NoConnectionDialogClickListener(this)).show();
		}else{
			// which is the dialog row index, so the cities list must be in the same order as the
			// rows shown.
			MainActivity.selectCity(activity, ((Cities) cities.get(which)).getID());
		}
	}
}
