package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class CityChangeCallback extends AjaxCallback<String> {

	private final String cityName;
	final TheaterListMyTheaters theaters;

	public CityChangeCallback(TheaterListMyTheaters theaterlistmytheaters,
			String s) {
		super();
		theaters = theaterlistmytheaters;
		cityName = s;
	}

	/**
	 * The result is cast to String, so this callback must be requested with a String type.
	 */
	public final void callback(String url, String obj, AjaxStatus status) {
		String response = (String) obj;
		// Only HTTP 200 goes on; anything else cancels pending requests with no message.
		if (status.getCode() == 200) {
			CityChangeTask3 task = new CityChangeTask3(theaters, response,
					cityName);
			task.execute(new Void[0]);
		} else {
			TheaterListMyTheaters.getAq(theaters).ajaxCancel();
		}
	}

}
