package unnamed;

import android.os.AsyncTask;

import com.androidquery.AQuery;
import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

/**
 * Fetches the sync payload for a city in the background, showing a progress bar meanwhile.
 */
public final class OptionsCitySaveTask extends AsyncTask
{
  final OptionsFragment fragment;
  final AQuery query;
  String cityId;
  String cityName;
  
  public OptionsCitySaveTask(OptionsFragment fragment, String cityId, String cityName)
  {
    this.fragment = fragment;
    query = new AQuery(fragment.getActivity());
    this.cityId = cityId;
    this.cityName = cityName;
  }

  protected final Boolean doInBackground(Object[] p)
  {
    try {
      OptionsFragment.fetchSyncPayload(fragment, cityId);
    } catch (IOException e) {
      // A failed fetch is logged and returns false; onPostExecute keeps the old city and reloads
      // the menu.
      e.printStackTrace();
      return false;
    }
    return true;
  }
  
  protected final void onPostExecute(Object obj)
  {
    if ((Boolean) obj)
      General.setCity(cityName);
    OptionsFragment.reloadOptionsMenu(fragment);
    // 8 is View.GONE, hiding the bar that onPreExecute made visible with 0 (View.VISIBLE).
    query.id(2131165307).getProgressBar().setVisibility(8);
  }
  
  protected final void onPreExecute()
  {
    query.id(2131165307).getProgressBar().setVisibility(0);
  }
}
