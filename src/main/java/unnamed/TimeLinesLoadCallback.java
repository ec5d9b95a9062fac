/*
 * Handles the reply to a time-lines load for the check-in screen. On HTTP 200 it parses the JSON
 * into a TimeLinesList with yyyy-MM-dd HH:mm:ss dates. It stores the entries for the fragment's
 * theater, or clears that theater's entries when the list is empty. It then marks the first load
 * as done and rebinds the fragment's view, while any other status cancels the fragment's ajax
 * work.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.list.TimeLinesList;
import com.pelvano.movplex.metro.MainTheaters;

public final class TimeLinesLoadCallback extends AjaxCallback<String> {
	final CheckinFragment fragment;
	
	public TimeLinesLoadCallback(CheckinFragment fragment) {
  	this.fragment = fragment;
  }

	@Override
	public final void callback(String url, String result, AjaxStatus status){
		if(status.getCode()==200){
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
	  	Gson gson = gsonb.create();
	  	
	  	TimeLinesList  timelines = gson.fromJson(result, TimeLinesList.class);
      
      if(timelines!=null)
      {
        TimeLinesController timelinecontrol = new TimeLinesController();
        if(timelines.dataTimeLines.size()>0)
        	timelinecontrol.addAllDataByTheaterId(timelines, CheckinFragment.getTheaterId(fragment));
        else
        	timelinecontrol.clearAllDataByTheaterId(CheckinFragment.getTheaterId(fragment));
        
        // Unlike CheckinInsertCallback, the flag reset and rebind happen only when parsing
        // produced a list, so a null parse leaves the view unchanged.
        MainTheaters.isFirstLoadWatching = false;
        CheckinFragment.rebindTimeLines(fragment);
      }
		}else
	  	CheckinFragment.getQuery(fragment).ajaxCancel();
	}
}
