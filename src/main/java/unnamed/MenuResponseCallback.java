/*
 * Receives the menu data reply. A non-200 status cancels ajax work on the fragment's query object.
 * A 200 body is handed to a new MenuLoadTask, which decodes it in the background.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.fragments.metro.MainMenuFragment;

public final class MenuResponseCallback extends AjaxCallback<String>
{

	public MenuResponseCallback(MainMenuFragment fragment)
    {
        this.fragment = fragment;
    }
	
	@Override
	public final void callback(String url, String response, AjaxStatus status)
    {
        // A new task is created for each successful reply, because an AsyncTask instance can
        // execute only once.
        if(status.getCode() != 200)
        {
            MainMenuFragment.getQuery(fragment).ajaxCancel();
            return;
        } else
        {
            (new MenuLoadTask(fragment, response)).execute(new Void[0]);
            
            return;
        }
    }
	final MainMenuFragment fragment;
}
