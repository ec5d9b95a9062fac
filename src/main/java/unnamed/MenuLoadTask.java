package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.metro.MainActivity;

import java.io.IOException;

/**
 * Decodes the menu response off the UI thread.
 */
public final class MenuLoadTask extends AsyncTask
{

    public MenuLoadTask(MainMenuFragment fragment, String response)
    {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return decodeResponse();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // The bar is hidden and isRefresh set even when decoding threw.
        MainMenuFragment.getQuery(fragment).id(2131165307).getProgressBar().setVisibility(View.GONE);
        MainActivity.isRefresh = true;
    }

    @Override
    protected final void onPreExecute()
    {
        // This runs on the UI thread before the background work starts.
        MainMenuFragment.getQuery(fragment).id(2131165307).getProgressBar().setVisibility(View.VISIBLE);
    }

    private Boolean decodeResponse()
    {
        try
        {
        	// An IOException is only printed, so the result is always true.
        	MainMenuFragment.decodeResponse(fragment, response);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return Boolean.valueOf(true);
    }
    
    final MainMenuFragment fragment;
    String response;
}
