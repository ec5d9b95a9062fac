package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.MyTheaters;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.Connection;

import java.util.List;

/**
 * Handles a tap in the city picker; which is the tapped position and indexes cities directly.
 */
public final class CityPickerListener2 implements DialogInterface.OnClickListener {
	
	final MyTheaters theaters;
	private final List cities;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// check connection first
		// Without a connection nothing is synced and the city stays as it was; the OK button only
		// closes the dialog.
		if (Connection.CekConn(theaters)){
			
			// Assumes cities is in the same order as the items the dialog shows.
			MyTheaters.syncData(theaters, ((Cities)cities.get(which)).getID());
			
		}else{
			
			new AlertDialog.Builder(theaters)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.error_con_title)
			.setMessage(R.string.error_con_desc)
			.setCancelable(false)
			.setPositiveButton(R.string.action_ok, new CityPickerCancelListener2(this))
			.show();
			
		}
		
	}
	
	public CityPickerListener2(MyTheaters theaters, List cities) {
		this.theaters = theaters;
		this.cities = cities;
	}
	
}
