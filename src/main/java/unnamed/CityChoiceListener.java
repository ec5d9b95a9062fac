/*
 * Handles a tap on a city in a choice dialog. With no connection it shows a non-cancelable alert
 * whose OK button does nothing. Otherwise it asks the theater screen to sync data for the tapped
 * city.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.Connection;

import java.util.List;

public final class CityChoiceListener implements
		DialogInterface.OnClickListener {
	
	private final List cities;
	final TheaterListMyTheaters theaters;

	public CityChoiceListener(TheaterListMyTheaters theaterlistmytheaters, List list) {
		super();
		theaters = theaterlistmytheaters;
		cities = list;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		if (!Connection.CekConn(theaters)) {
			new AlertDialog.Builder(theaters)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.app_name_title)
					.setMessage(R.string.text_no_internet)
					.setCancelable(false)
					.setPositiveButton(R.string.text_OK,
							new NoOpClickListener(this))
					.show();
		} else {
			// which is the tapped row's index and is used directly on cities, so the list must be
			// in the same order as the dialog's items.
			TheaterListMyTheaters.syncFromServer(theaters, ((Cities) cities.get(which))
					.getID());
		}
		
	}

}
