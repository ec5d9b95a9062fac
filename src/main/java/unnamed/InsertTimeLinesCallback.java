/*
 * Handles the reply to a timeline insert started by InsertTimeLinesDialogListener. A 200 response
 * is parsed with Gson into a TimeLinesList. Entries are then added through TimeLinesController for
 * the fragment's movie, or that movie's data is cleared when the list is empty. Any other status
 * cancels the fragment's AQuery requests.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.list.TimeLinesList;

final class InsertTimeLinesCallback extends AjaxCallback<String>
{
	/**
	 * The fragment and movie id are reached through this parent listener rather than stored here.
	 */
	final InsertTimeLinesDialogListener parent;
	
	InsertTimeLinesCallback(InsertTimeLinesDialogListener parent)
	{
		super();
		this.parent = parent;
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
					controller.addAllDataByMovieId(timeLines, WatchingThisMovieFragment.getMovieId(parent.fragment));
				}
				else
				{
					controller.clearAllDataByMovieId(WatchingThisMovieFragment.getMovieId(parent.fragment));
				}
			}
			// Runs on every 200 reply, even when Gson yields null; this differs from
			// WatchingTimeLinesCallback, which refreshes only when a list was parsed.
			WatchingThisMovieFragment.refreshTimeLines(parent.fragment);
		}
		else
			WatchingThisMovieFragment.getQuery(parent.fragment).ajaxCancel();
	}
}
