package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.list.TimeLinesList;
import com.pelvano.movplex.metro.MainMovie;

/**
 * Stores the downloaded time lines for the fragment's movie and then refreshes the view.
 */
public final class WatchingTimeLinesCallback extends AjaxCallback<String> 
{
	final WatchingThisMovieFragment fragment;
	
	public WatchingTimeLinesCallback(WatchingThisMovieFragment f)
	{
		super();
		fragment = f;
	}
	
	@Override
	public final void callback(String url, String object, AjaxStatus status)
	{
		if(status.getCode() == 200)
		{
			GsonBuilder gsonbuilder = new GsonBuilder();
			gsonbuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonbuilder.create();
			TimeLinesList tll = gson.fromJson(object, TimeLinesList.class);
			if(tll != null)
			{
				final TimeLinesController tlc = new TimeLinesController();
				// An empty list clears the stored lines for this movie instead of keeping the old
				// ones.
				if(tll.dataTimeLines.size() > 0)
				{
					tlc.addAllDataByMovieId(tll, WatchingThisMovieFragment.getMovieId(fragment));
				}
				else
				{
					tlc.clearAllDataByMovieId(WatchingThisMovieFragment.getMovieId(fragment));
				}
				// Only a parsed reply ends the first-load state. A null parse leaves both the flag
				// and the view unchanged.
				MainMovie.isFirstLoadWatching = false;
				WatchingThisMovieFragment.refreshTimeLines(fragment);
			}
		}
		else
			WatchingThisMovieFragment.getQuery(fragment).ajaxCancel();
	}
}
