/*
 * Decodes a city data response on a background thread, then applies the new city. onPreExecute
 * shows the cityProbar progress bar and doInBackground hands the response to
 * MyTheaters.decodeResponse. When decoding returned true, onPostExecute stores cityId through
 * General.setCity and refreshes the theater list and the city label.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.MyTheaters;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

public final class CityChangeTask2 extends AsyncTask {
	
	final MyTheaters theaters;
	
	String response;
	String cityId;
	
	
	@Override
	protected final Object doInBackground(Object... params) { return saveCities(); }
	
	@Override
	protected final void onPostExecute(Object result) {
		
		// A failed decode keeps the old city.
		if ((Boolean) result) {
			General.setCity(cityId);
			MyTheaters.refreshList(theaters);
			MyTheaters.updateCityLabel(theaters, cityId);
		}
  		// The bar is hidden and isChangeCity is set whether or not decoding succeeded, so a failed
  		// decode still ends the spinner.
  		MyTheaters.getAQuery(theaters).id(R.id.cityProbar).getProgressBar().setVisibility(View.GONE);
  		
  		// make MainActivity refreshable
  		MainActivity.isChangeCity = true;
  			
	}
	
	public CityChangeTask2(MyTheaters theaters, String response, String cityId) {
		super();
		this.theaters = theaters;
		this.response = response;
		this.cityId = cityId;
	}
	
	@Override
	protected final void onPreExecute() {
		
		MyTheaters.getAQuery(theaters).id(R.id.cityProbar).getProgressBar().setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Returns false when decoding throws IOException, so onPostExecute keeps the old city.
	 */
	private Boolean saveCities() {
		
		try {
			
			MyTheaters.decodeResponse(theaters, response);
			
		} catch (IOException e) { e.printStackTrace(); return false; }
		
		return true;
		
	}
	
}
