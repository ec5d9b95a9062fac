package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

/**
 * Unpacks the downloaded city data in the background, then switches the fragment to the new city.
 */
public final class CityChangeTask extends AsyncTask<Object, Object, Object>
{
	final TheatersFragment fragment;
	String content;
	String cityId;
	
	@Override
	protected final Object doInBackground(Object... params) 
	{
		return processCityData();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		// The new city is stored before the theaters are reloaded and the name is refreshed. A
		// failed decompress keeps the old city.
		if ((Boolean) result)
		{
			General.setCity(cityId);
			TheatersFragment.reloadTheaters(fragment);
			TheatersFragment.refreshCityName(fragment, cityId);
		}
		TheatersFragment.getQuery(fragment).id(2131165307).getProgressBar().setVisibility(View.GONE);
		MainActivity.isChangeCity = true;
	}
	
	public CityChangeTask(TheatersFragment fragment, String content, String cityId)
	{
		super();
		this.fragment = fragment;
		this.content = content;
		this.cityId = cityId;
	}
	
	@Override
	protected final void onPreExecute()
	{
		TheatersFragment.getQuery(fragment).id(2131165307).getProgressBar().setVisibility(View.VISIBLE);
	}
	
	private Boolean processCityData()
	{
		try 
		{
			// A failed decompress is logged and returns false, so the city switch does not run.
			TheatersFragment.decompressData(fragment, content);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
