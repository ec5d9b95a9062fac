/*
 * Shows, for each synced module, the time of its last sync as stored by SyncModController, with
 * each module name mapped to its own label. A module without a record leaves its label as the
 * layout defines it.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.DateTimeLib;

import java.util.List;

public class SyncLog extends Activity {
	private AQuery query;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sync_log);

		query = new AQuery(this);

        SyncModController sc = new SyncModController();
        List<SyncMod> dataMain = sc.getSyncModList();
        
        if (dataMain.size() > 0)
        {
            // Names not handled below, such as News, are not shown, and when a name appears twice
            // the later record's date is the one displayed.
            for (SyncMod mySyncMod : dataMain) 
            {
            	if (mySyncMod.getModuleName().equals("Cities"))
	            {
	            	query.id(R.id.cities).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            } else if (mySyncMod.getModuleName().equals("Theaters")) 
	            {
		    		query.id(R.id.theaters).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            } else if (mySyncMod.getModuleName().equals("Movies")) 
	            {
		    		query.id(R.id.movies).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            } else if (mySyncMod.getModuleName().equals("PlayingAt")) 
	            {
		    		query.id(R.id.playingat).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            } else if (mySyncMod.getModuleName().equals("OpeningThisWeek")) 
	            {
		    		query.id(R.id.openingth).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            } else if (mySyncMod.getModuleName().equals("TopBoxOffice")) 
	            {
		    		query.id(R.id.boxoffice).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            } else if (mySyncMod.getModuleName().equals("Upcoming")) 
	            {
		    		query.id(R.id.upcoming).text(DateTimeLib.GetIndonesiaFullDateFromDate(mySyncMod.getLastSyncDate()));
	            }

	        }
        }
  
		
	}
}
