/*
 * Receives the city request response and, on HTTP 200, hands the JSON to a new CitySelectTask; any
 * other status cancels the query instead.
 */
package unnamed;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.MainActivity;

public final class CitySelectCallback extends AjaxCallback<String> {
	final MainActivity activity;
	private final String cityId;
	private final AQuery query;

	public CitySelectCallback(MainActivity activity, String cityId, AQuery query) {
		this.activity = activity;
		this.cityId = cityId;
		this.query = query;
	}

	public final void callback(String url, String json, AjaxStatus status) {

		if (status.getCode() == 200) {
			// For the id "-" the task gets isCityChange false, so its onPostExecute skips
			// General.setCity and only reloads and refreshes.
			if (cityId.equals("-")) {
				new CitySelectTask(activity, json, false, cityId).execute();
			} else {
				new CitySelectTask(activity, json, true, cityId).execute();
			}
		} else {
			query.ajaxCancel();
		}
	}
}
