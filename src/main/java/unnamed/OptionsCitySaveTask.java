package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.androidquery.AQuery;
import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

/**
 * Decodes the sync payload for a city in the background, showing a progress bar meanwhile.
 */
public final class OptionsCitySaveTask extends AsyncTask
{
  final OptionsFragment fragment;
  final AQuery query;
  String response;
  String cityId;
  
  public OptionsCitySaveTask(OptionsFragment fragment, String response, String cityId)
  {
    this.fragment = fragment;
    query = new AQuery(fragment.getActivity());
    this.response = response;
    this.cityId = cityId;
  }

  protected final Boolean doInBackground(Object[] params)
  {
    try {
      OptionsFragment.decodeSyncPayload(fragment, response);
    } catch (IOException e) {
      // A failed decode is logged and returns false; onPostExecute keeps the old city and reloads
      // the menu.
      e.printStackTrace();
      return false;
    }
    return true;
  }
  
  protected final void onPostExecute(Object result)
  {
    if ((Boolean) result)
      General.setCity(cityId);
    OptionsFragment.reloadOptionsMenu(fragment);
    // Hides the bar that onPreExecute made visible.
    query.id(2131165307).getProgressBar().setVisibility(View.GONE);
  }
  
  protected final void onPreExecute()
  {
    query.id(2131165307).getProgressBar().setVisibility(View.VISIBLE);
  }
}
