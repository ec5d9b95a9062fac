/*
 * Click listener that opens the city dialog of the given TheaterListMyTheaters screen;
 * TheaterListFirstClickListener opens its theater type dialog instead.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class TheaterListSecondClickListener implements View.OnClickListener {
	
	final TheaterListMyTheaters theaters;
	
	@Override
	public final void onClick(View v) { TheaterListMyTheaters.showCityDialog(theaters); }
	
	public TheaterListSecondClickListener(TheaterListMyTheaters theaters) {
		this.theaters = theaters;
	}
	
}
