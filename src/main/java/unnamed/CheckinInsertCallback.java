/*
 * Handles the web service's reply to a check-in insert. On HTTP 200 it parses the JSON body into a
 * TimeLinesList with dates in yyyy-MM-dd HH:mm:ss form. It then stores the returned entries for
 * the fragment's theater, or clears that theater's stored entries when the list is empty, and
 * finally rebinds the fragment's time lines. Any other status cancels the fragment's pending ajax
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

final class CheckinInsertCallback extends AjaxCallback<String> {
	final CheckinConfirmListener owner;
	
	CheckinInsertCallback(CheckinConfirmListener owner) {
  	this.owner = owner;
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
        	timelinecontrol.addAllDataByTheaterId(timelines, CheckinFragment.getTheaterId(owner.fragment));
        else
        	timelinecontrol.clearAllDataByTheaterId(CheckinFragment.getTheaterId(owner.fragment));
      }
			// This runs even when parsing yields null, so the view is rebound from whatever was
			// already stored.
			CheckinFragment.rebindTimeLines(owner.fragment);
		}else
	  	CheckinFragment.getQuery(owner.fragment).ajaxCancel();
	}
}
