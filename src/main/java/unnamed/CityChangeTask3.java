/*
 * Decodes the server response for a newly chosen city off the main thread and, if that works,
 * applies the city to the theater screen. onPreExecute shows the city progress bar, doInBackground
 * runs the decode through loadTheaters, and onPostExecute reads the Boolean it returns to decide
 * whether to store the city, refresh the theaters and show the city.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

public final class CityChangeTask3 extends AsyncTask {

	String cityId;
	final TheaterListMyTheaters theaters;
	String response;

	public CityChangeTask3(TheaterListMyTheaters theaters,
			String response, String cityId) {
		super();
		this.theaters = theaters;
		this.response = response;
		this.cityId = cityId;
	}

	protected final Object doInBackground(Object params[]) {
		return loadTheaters();
	}

	/**
	 * Runs after decoding whether or not it failed, and hides the bar shown in onPreExecute. A
	 * failed decode keeps the old city.
	 */
	protected final void onPostExecute(Object result) {
		if ((Boolean) result) {
			General.setCity(cityId);
			TheaterListMyTheaters.refreshTheaters(theaters);
			TheaterListMyTheaters.showCityFromString(theaters, cityId);
		}
		TheaterListMyTheaters.getAq(theaters).id(R.id.progressCity).getProgressBar()
				.setVisibility(View.GONE);
		// This flag is set after every decode, whether it succeeded or failed.
		MainActivity.isChangeCity = true;
	}

	protected final void onPreExecute() {
		TheaterListMyTheaters.getAq(theaters).id(R.id.progressCity).getProgressBar()
				.setVisibility(View.VISIBLE);
	}

	/* private methods */
	private Boolean loadTheaters() {
		try {
			TheaterListMyTheaters.decodeSyncData(theaters, response);
		} catch (IOException e) {
			e.printStackTrace();
			// Only an IOException is caught here. Its stack trace is printed and false goes back
			// to onPostExecute.
			return false;
		}
		return true;
	}
}
