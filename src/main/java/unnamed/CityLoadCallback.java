package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.MainOptions;

public final class CityLoadCallback extends AjaxCallback<String>
{
  private final String city;
  final MainOptions options;

  public CityLoadCallback(MainOptions paramMainOptions, String paramString)
  {
    this.options = paramMainOptions;
    this.city = paramString;
  }

  public final void callback(String paramString1, String paramString2, AjaxStatus paramAjaxStatus)
  {
    // Only status 200 starts saving. The response text goes to CitySaveTask. Any other status
    // cancels the query and leaves the city unchanged.
    if (paramAjaxStatus.getCode() == 200)
      new CitySaveTask(this.options, paramString2, this.city).execute(new Void[0]);
    else
      MainOptions.getQuery(this.options).ajaxCancel();
  }
}
