package unnamed;

import android.os.AsyncTask;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.metro.MainActivity;

import java.io.IOException;

/**
 * Decodes the menu response off the UI thread. The url field holds the response body.
 */
public final class MenuLoadTask extends AsyncTask
{

    public MenuLoadTask(MainMenuFragment mainmenufragment, String s)
    {
        fragment = mainmenufragment;
        url = s;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return sendRequest();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // 8 is View.GONE. The bar is hidden and isRefresh set even when decoding threw.
        MainMenuFragment.getQuery(fragment).id(2131165307).getProgressBar().setVisibility(8);
        MainActivity.isRefresh = true;
    }

    @Override
    protected final void onPreExecute()
    {
        // 0 is View.VISIBLE. This runs on the UI thread before the background work starts.
        MainMenuFragment.getQuery(fragment).id(2131165307).getProgressBar().setVisibility(0);
    }

    private Boolean sendRequest()
    {
        try
        {
        	// An IOException is only printed, so the result is always true.
        	MainMenuFragment.decodeResponse(fragment, url);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return Boolean.valueOf(true);
    }
    
    final MainMenuFragment fragment;
    String url;
}
