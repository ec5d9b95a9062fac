/*
 * Dialog click handler for a list of cities. A tap either shows an alert, when Connection.CekConn
 * reports no connection, or passes the tapped city's ID to TheatersFragment.syncWithServer.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.Connection;

import java.util.List;

public final class CityPickerListener implements
		android.content.DialogInterface.OnClickListener {

	private final List cities;
	final TheatersFragment fragment;

	public CityPickerListener(TheatersFragment theatersfragment, List list) {
		fragment = theatersfragment;
		cities = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Without a connection no sync is attempted. The alert takes its title, message and button
		// text from resource ids, and it is not cancelable, so only its button closes it.
		if (!Connection.CekConn(fragment.getActivity())) {
			(new AlertDialog.Builder(fragment.getActivity()))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(0x7f050094)
					.setMessage(0x7f050095)
					.setCancelable(false)
					.setPositiveButton(0x7f050091,
							new NoOpDialogListener(this)).show();
		} else {
			// The dialog position indexes the cities list directly, so the dialog and the list
			// must share the same order.
			TheatersFragment.syncWithServer(fragment, ((Cities) cities.get(which)).getID());
		}
	}
}
