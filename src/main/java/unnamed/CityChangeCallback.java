package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class CityChangeCallback extends AjaxCallback<String> {

	private final String cityId;
	final TheaterListMyTheaters theaters;

	public CityChangeCallback(TheaterListMyTheaters theaters,
			String cityId) {
		super();
		this.theaters = theaters;
		this.cityId = cityId;
	}

	/**
	 * The result arrives as a String, so this callback must be requested with a String type.
	 */
	public final void callback(String url, String response, AjaxStatus status) {
		// Only HTTP 200 goes on; anything else cancels pending requests with no message.
		if (status.getCode() == 200) {
			CityChangeTask3 task = new CityChangeTask3(theaters, response,
					cityId);
			task.execute(new Void[0]);
		} else {
			TheaterListMyTheaters.getAq(theaters).ajaxCancel();
		}
	}

}
