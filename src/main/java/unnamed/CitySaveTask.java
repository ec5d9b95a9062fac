package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.androidquery.AQuery;
import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.tools.General;

import java.io.IOException;

public final class CitySaveTask extends AsyncTask<Object, Object, Object>
{
  private String city;
  final MainOptions options;
  private final AQuery query;
  private String response;

  /**
   * When created from CityLoadCallback, response holds the response text, which is passed to
   * decodeSyncData.
   */
  public CitySaveTask(MainOptions options, String response, String city)
  {
    this.options = options;
    this.query = new AQuery(options);

    this.response = response;
    this.city = city;
  }

  /**
   * An IOException is printed and the result is false, so the city is not saved afterwards.
   */
  private Boolean decodeSyncData()
  {
    try
    {
      MainOptions.decodeSyncData(this.options, this.response);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return Boolean.valueOf(false);
    }

    return Boolean.valueOf(true);
  }

  protected final Object doInBackground(Object[] params)
  {
    return decodeSyncData();
  }

  /**
   * Runs whether or not decoding failed. It saves the city only when decoding succeeded, reloads
   * the menu and hides the progress bar shown in onPreExecute.
   */
  protected final void onPostExecute(Object result)
  {
    if (((Boolean)result).booleanValue())
      General.setCity(this.city);
    MainOptions.loadOptionsMenu(this.options);
    this.query.id(2131165307).getProgressBar().setVisibility(View.GONE);
  }

  protected final void onPreExecute()
  {
    this.query.id(2131165307).getProgressBar().setVisibility(View.VISIBLE);
  }
}
