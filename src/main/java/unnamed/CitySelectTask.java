package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.androidquery.AQuery;
import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

/**
 * Loads city data off the UI thread behind a progress dialog, then refreshes MainActivity.
 */
public final class CitySelectTask extends AsyncTask<Object, Integer, Object> {
	final MainActivity activity;
	final AQuery query;
	ProgressDialog progressDialog;
	String response;
	boolean isCityChange;
	String cityId;

	protected final Object doInBackground(Object[] params) {
		return updateCity();
	}

	/**
	 * Runs on the UI thread. setCity is skipped when the city-change flag is off or loading failed.
	 */
	protected final void onPostExecute(Object result) {
		if (this.isCityChange && (Boolean) result) {
			General.setCity(this.cityId);
		}
		this.progressDialog.dismiss();
		if (this.activity.mLayout.isOpening()) {
			this.activity.mLayout.closeSidebar();
		}
		MainActivity.refreshData(this.activity);
	}

	/**
	 * Must be built on the UI thread, since it creates a ProgressDialog and an AQuery from the
	 * activity.
	 */
	public CitySelectTask(MainActivity activity, String response, boolean isCityChange, String cityId) {
		this.activity = activity;
		this.query = new AQuery(this.activity);
		this.progressDialog = new ProgressDialog(this.activity);
		this.response = response;
		this.isCityChange = isCityChange;
		this.cityId = cityId;
	}

	protected final void onPreExecute() {
		this.progressDialog.setTitle(this.activity.getString(2131034265));
		this.progressDialog.setMessage(this.activity.getString(2131034244));
		this.progressDialog.show();
	}

	/**
	 * Returns false after an IOException, so onPostExecute keeps the old city; it still dismisses
	 * the dialog and refreshes.
	 */
	private Boolean updateCity() {
		try {
			MainActivity.loadCityData(this.activity, this.response);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
