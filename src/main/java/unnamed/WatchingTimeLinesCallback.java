/*
 * Handles the timeline list reply for the watching screen. A 200 response is parsed by Gson into a
 * TimeLinesList. Its entries are then added for the fragment's movie through TimeLinesController,
 * or that movie's stored data is cleared when the list is empty. Other statuses cancel the
 * fragment's AQuery work.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.list.TimeLinesList;
import com.pelvano.movplex.metro.MainMovie;

public final class WatchingTimeLinesCallback extends AjaxCallback<String> 
{
	final WatchingThisMovieFragment fragment;
	
	public WatchingTimeLinesCallback(WatchingThisMovieFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void callback(String url, String response, AjaxStatus status)
	{
		if(status.getCode() == 200)
		{
			GsonBuilder builder = new GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = builder.create();
			TimeLinesList timeLines = gson.fromJson(response, TimeLinesList.class);
			if(timeLines != null)
			{
				final TimeLinesController controller = new TimeLinesController();
				if(timeLines.dataTimeLines.size() > 0)
				{
					controller.addAllDataByMovieId(timeLines, WatchingThisMovieFragment.getMovieId(fragment));
				}
				else
				{
					controller.clearAllDataByMovieId(WatchingThisMovieFragment.getMovieId(fragment));
				}
				// The first-load flag is cleared and the view refreshed only when parsing produced
				// a list, so a null parse leaves both as they were.
				MainMovie.isFirstLoadWatching = false;
				WatchingThisMovieFragment.refreshTimeLines(fragment);
			}
		}
		else
			WatchingThisMovieFragment.getQuery(fragment).ajaxCancel();
	}
}
