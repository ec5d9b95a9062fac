package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.fragments.OptionsFragment;

/**
 * Receives the city data response as a string.
 */
public final class OptionsCityCallback extends AjaxCallback<String>
{
  final OptionsFragment fragment;
  private final String cityId;
  
  public OptionsCityCallback(OptionsFragment paramOptionsFragment, String paramString)
  {
    fragment = paramOptionsFragment;
    cityId = paramString;
  }
  
  public final void callback(String paramString, String paramObject, AjaxStatus paramAjaxStatus)
  {
    String str = (String)paramObject;
    // Only HTTP 200 saves the data; any other status cancels the fragment's pending queries.
    if (paramAjaxStatus.getCode() == 200)
    {
      new OptionsCitySaveTask(fragment, str, cityId).execute(new Void[0]);
      return;
    }
    OptionsFragment.getQuery(fragment).ajaxCancel();
  }
}
