/*
 * Passes the index of the tapped dialog item to TheaterListMyTheaters.filterTheaters. Nothing else
 * is done with the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class TheaterChoiceListener implements
		android.content.DialogInterface.OnClickListener {

	final TheaterListMyTheaters theaters;

	public TheaterChoiceListener(TheaterListMyTheaters theaterlistmytheaters) {
		super();
		theaters = theaterlistmytheaters;
	}

	public final void onClick(DialogInterface dialog, int which) {

		TheaterListMyTheaters.filterTheaters(theaters, which);

	}

}
