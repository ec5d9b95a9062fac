/*
 * Receives the AQuery response to a city sync request and passes it on for saving only on success.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.fragments.OptionsFragment;

public final class OptionsCityCallback extends AjaxCallback<String>
{
  final OptionsFragment fragment;
  private final String cityId;
  
  public OptionsCityCallback(OptionsFragment fragment, String cityId)
  {
    this.fragment = fragment;
    this.cityId = cityId;
  }
  
  public final void callback(String url, String response, AjaxStatus status)
  {
    // Only HTTP 200 hands the body and the city ID to OptionsCitySaveTask. Any other code cancels
    // the fragment's AQuery requests, and the city setting is not touched here.
    if (status.getCode() == 200)
    {
      new OptionsCitySaveTask(fragment, response, cityId).execute(new Void[0]);
      return;
    }
    OptionsFragment.getQuery(fragment).ajaxCancel();
  }
}
