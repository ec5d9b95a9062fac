/*
 * Handles the HTTP reply to the city data request. A 200 status starts a new CityChangeTask2 with
 * the body and cityId; any other status cancels the theaters' AQuery ajax calls, so no city change
 * happens.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.MyTheaters;

/**
 * Receives the city data response; cityId is passed on to CityChangeTask2.
 */
public final class CityListCallback extends AjaxCallback<String> {
	
	final MyTheaters theaters;
	private final String cityId;
	
	@Override
	public final void callback(String url, String data, AjaxStatus status) {
		
		
		if (status.getCode() == 200) {
			
			CityChangeTask2 task = new CityChangeTask2(theaters, data, cityId);
			task.execute();
			
		} else {
			
			MyTheaters.getAQuery(theaters).ajaxCancel();
			
		}
		
	}
	
	public CityListCallback(MyTheaters theaters, String cityId) {
		super();
		this.theaters = theaters;
		this.cityId = cityId;
	}
	

}
