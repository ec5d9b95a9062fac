/*
 * Receives the downloaded city data. On HTTP status 200 it hands the response body and the city to
 * CitySaveTask, which decodes and saves them in the background. Any other status cancels the
 * options screen's pending requests.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.MainOptions;

public final class CityLoadCallback extends AjaxCallback<String>
{
  private final String city;
  final MainOptions options;

  public CityLoadCallback(MainOptions options, String city)
  {
    this.options = options;
    this.city = city;
  }

  public final void callback(String url, String response, AjaxStatus status)
  {
    if (status.getCode() == 200)
      new CitySaveTask(this.options, response, this.city).execute(new Void[0]);
    else
      MainOptions.getQuery(this.options).ajaxCancel();
  }
}
