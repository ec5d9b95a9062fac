/*
 * Handles the reply to a city request. On a 200 reply, the raw response and the city id go to a
 * new CityChangeTask. Any other status cancels the fragment's AQuery work, and the stored city is
 * left unchanged.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.fragments.metro.TheatersFragment;

public final class TheatersCityAjaxCallback extends AjaxCallback<String>
{
	final TheatersFragment fragment;
	private final String cityId;
	
	public TheatersCityAjaxCallback(TheatersFragment fragment, String cityId)
	{
		super();
		this.fragment = fragment;
		this.cityId = cityId;
	}
	
	@Override
	public final void callback(String url, String response, AjaxStatus status)
	{
		if(status.getCode() == 200)
		{
			new CityChangeTask(fragment, response, cityId).execute();
		}
		else
			TheatersFragment.getQuery(fragment).ajaxCancel();
	}
}
