package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.fragments.metro.TheatersFragment;

public final class TheatersCityAjaxCallback extends AjaxCallback<String>
{
	final TheatersFragment fragment;
	private final String cityName;
	
	public TheatersCityAjaxCallback(TheatersFragment f, String cn)
	{
		super();
		fragment = f;
		cityName = cn;
	}
	
	@Override
	public final void callback(String url, String object, AjaxStatus status)
	{
		// Only a 200 reply is processed, in the background through CityChangeTask. Any other
		// status cancels the pending ajax work.
		if(status.getCode() == 200)
		{
			new CityChangeTask(fragment, object, cityName).execute();
		}
		else
			TheatersFragment.getQuery(fragment).ajaxCancel();
	}
}
