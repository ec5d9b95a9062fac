/*
 * Click listener that opens the theater type dialog of the given TheaterListMyTheaters screen;
 * TheaterListSecondClickListener opens its city dialog instead.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class TheaterListFirstClickListener implements View.OnClickListener {
	
	final TheaterListMyTheaters theaters;
	
	@Override
	public final void onClick(View v) { TheaterListMyTheaters.showTheaterTypeDialog(theaters); }
	
	public TheaterListFirstClickListener(TheaterListMyTheaters theaters) {
		this.theaters = theaters;
	}
	
}
