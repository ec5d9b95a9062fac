package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.MyTheaters;

/**
 * Receives the city data response; id is passed on to CityChangeTask2 as the city name.
 */
public final class CityListCallback extends AjaxCallback<String> {
	
	final MyTheaters theaters;
	private final String id;
	
	@Override
	public final void callback(String url, String object, AjaxStatus status) {
		
		String data = (String) object;
		
		// Only HTTP 200 starts decoding; any other status calls ajaxCancel on the shared AQuery.
		if (status.getCode() == 200) {
			
			CityChangeTask2 task = new CityChangeTask2(theaters, data, id);
			task.execute();
			
		} else {
			
			MyTheaters.getAQuery(theaters).ajaxCancel();
			
		}
		
	}
	
	public CityListCallback(MyTheaters theaters, String id) {
		super();
		this.theaters = theaters;
		this.id = id;
	}
	

}
