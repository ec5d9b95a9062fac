/*
 * Shows the splash screen and, when auto sync is on, asks the sync web service for data that is
 * newer than what is stored locally; otherwise it opens the main screen at once. onCreate sends
 * the city and the local sync records, and the reply goes to SplashCallback. decodeSyncData
 * unpacks a Base64, gzip-compressed JSON line and hands it to applySyncData. applySyncData
 * compares each module's server date with the local one, stores the lists of newer modules and
 * then saves the server sync records. The static forms of decodeSyncData and openMainScreen take
 * the activity so that code outside it can call them.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.list.CitiesList;
import com.pelvano.movplex.list.MoviesList;
import com.pelvano.movplex.list.NewPlayingAtList;
import com.pelvano.movplex.list.OpeningThisWeekList;
import com.pelvano.movplex.list.SyncModList;
import com.pelvano.movplex.list.TheatersList;
import com.pelvano.movplex.list.TopBoxOfficeList;
import com.pelvano.movplex.list.UpcomingList;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.General;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.SplashCallback;

public class SplashScreen extends Activity {
	/**
	 * Set in onCreate only when auto sync is on; applySyncData reads it as the local last-sync
	 * dates, so it can only run after that request was sent.
	 */
	private SyncModController syncModController = new SyncModController();
	private OptionsController optionsController = new OptionsController();
	private List<SyncMod> syncMods;
	/**
	 * A value above 0 selects the metro main activity; anything else selects the default one.
	 */
	private int appTheme = 0;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		
		String autoSync = optionsController.getAutoSync();
		
		appTheme = General.getAppTheme();
		General.setCacheToExternalStorage();
		
		if (autoSync.equals("On"))
		{
			AQuery query = new AQuery(this);

			// Caps AQuery's concurrent network requests at 8; the setting is static, so it applies
			// across the app.
			AbstractAjaxCallback.setNetworkLimit(8);

			Map<String, Object> params = General.getDefaultWSParameters();
			params.put("CityID", optionsController.getCity());
			
			syncMods = syncModController.getSyncModList();
			// With no local sync records, the JsonString parameter is left out entirely.
			if (syncMods.size() > 0) {
		        Gson gson = new Gson();
		        params.put("JsonString", gson.toJson(syncMods));                    	
			} 
		        
		    query.ajax("https://ws.example/WebServiceHD/GetSyncModAllCompressed.php", params, String.class, new SplashCallback(this, query).header("Accept-Encoding", "gzip")); 

		} else {	
			this.openMainScreen();
		}
	}
	
	public static void openMainScreen(SplashScreen splashScreen) {
		splashScreen.openMainScreen();
	}
	
	private void openMainScreen()
	{
		Intent i = new Intent();
		if (appTheme > 0)
		{
			i.setClass(this, com.pelvano.movplex.metro.MainActivity.class);
		} else
		{
			i.setClass(this, MainActivity.class);
		}
		startActivity(i);
		// Finishing the splash means going back from the main screen does not return here.
		finish();
	}

	
	public static String decodeSyncData(SplashScreen splashScreen, String responseString) throws IOException {		
		return splashScreen.decodeSyncData(responseString);
	}
	
	/**
	 * Only the first line of the decompressed text is read, and it is both applied and returned.
	 * An empty payload gives a null line, which is returned, and applySyncData then stores
	 * nothing.
	 */
	private String decodeSyncData(String responseString) throws IOException {		
		String resultString = null;

		byte[] decodedBytes = Base64.decode(responseString, Base64.DEFAULT);
		//Create an InputStream from that byte[]
		ByteArrayInputStream is = new ByteArrayInputStream(decodedBytes);
					
		// Create an InputStream that uncompresses gzip:
		GZIPInputStream zipis = new GZIPInputStream(is);
		try
		{						
			InputStreamReader reader = new InputStreamReader(zipis, "UTF-8");
					
			try						
			{
				BufferedReader in = new BufferedReader(reader);
				String line = in.readLine();
						
				resultString = line;
						
				this.applySyncData(line);
			}
			finally
			{
				// Closing the reader also closes the gzip stream under it; the outer finally still
				// closes the gzip stream when the reader could not be created.
				reader.close();
			}
		}
		finally 
		{
			zipis.close(); 
		}
		
		return resultString;
	}
	

	private void applySyncData(String jsonData)
	{
		try {
			// These epoch defaults make any server date count as newer for a module that has no
			// local record, so that module is always applied.
			java.util.Date citiesSyncDate = new Date(0);
			java.util.Date theatersSyncDate = new Date(0);
			java.util.Date moviesSyncDate = new Date(0);
			java.util.Date playingAtSyncDate = new Date(0);
			java.util.Date topBoxOfficeSyncDate = new Date(0);
			java.util.Date openingThisWeekSyncDate = new Date(0);
			java.util.Date upcomingSyncDate = new Date(0);
			
            GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonb.create();
			
			SyncModList dataMain = new SyncModList();
			try 
			{
				// A payload that does not parse as SyncModList ends the method here, and nothing
				// is stored.
				dataMain = gson.fromJson(jsonData, SyncModList.class);
			} catch (Exception e)
			{
				return;
			}

			
			if (dataMain.dataSyncMod.size() > 0) {
				
				// last local sync date per module
				for (SyncMod mySyncMod : syncMods)
				{
					// If a module name appears twice locally, the later record's date wins; News
					// is matched but its date is not used.
					if (mySyncMod.getModuleName().equals("Cities")) {
						citiesSyncDate = mySyncMod.getLastSyncDate();
					} else if (mySyncMod.getModuleName().equals("Theaters")) {
						theatersSyncDate = mySyncMod.getLastSyncDate();
					}  else if (mySyncMod.getModuleName().equals("Movies")) {
						moviesSyncDate = mySyncMod.getLastSyncDate();
					} else if (mySyncMod.getModuleName().equals("PlayingAt")) {
						playingAtSyncDate = mySyncMod.getLastSyncDate();
					} else if (mySyncMod.getModuleName().equals("TopBoxOffice")) {
						topBoxOfficeSyncDate = mySyncMod.getLastSyncDate();
					} else if (mySyncMod.getModuleName().equals("OpeningThisWeek")) {
						openingThisWeekSyncDate = mySyncMod.getLastSyncDate();
					} else if (mySyncMod.getModuleName().equals("Upcoming")) {
						upcomingSyncDate = mySyncMod.getLastSyncDate();
					} else if (mySyncMod.getModuleName().equals("News")) {
						
					}
				}

				// here we check the sync
				for (SyncMod mySyncMod : dataMain.dataSyncMod)
				{
					// Each newer module parses the same whole payload again into its own list
					// class, so one response carries every module's list. A server date equal to
					// the local one is skipped.
					if (mySyncMod.getModuleName().equals("Movies")) {

						if (mySyncMod.getLastSyncDate().compareTo(moviesSyncDate) > 0) {
							MoviesList ml = new MoviesList();
							try {
								ml = gson.fromJson(jsonData, MoviesList.class);
							} catch (Exception e)
							{
								// A parse failure returns at once, skipping the remaining modules
								// and the saving of server sync records, so the local dates keep
								// their old values.
								return;
							}
							
							if (ml.dataMovies.size() > 0) {
								new MoviesController().addNewData(ml);
								ml.dataMovies.clear();
							}
						}

					}  else if (mySyncMod.getModuleName().equals("TopBoxOffice")) {
						if (mySyncMod.getLastSyncDate().compareTo(topBoxOfficeSyncDate) > 0) {

							TopBoxOfficeList ml = new TopBoxOfficeList();
							try {
								ml = gson.fromJson(jsonData, TopBoxOfficeList.class);
							} catch (Exception e)
							{
								return;
							}
							
							if (ml.dataTopBoxOffice.size() > 0) {
								new ClientMoviesController().addTopBoxOffice(ml);
								ml.dataTopBoxOffice.clear();
							}
						}

					}  else if (mySyncMod.getModuleName().equals("OpeningThisWeek")) {
						if (mySyncMod.getLastSyncDate().compareTo(openingThisWeekSyncDate) > 0) {

							OpeningThisWeekList ml = new OpeningThisWeekList();
							try {
								ml = gson.fromJson(jsonData, OpeningThisWeekList.class);
							} catch (Exception e)
							{
								return;
							}
							
							if (ml.dataOpeningThisWeek.size() > 0) {
								new ClientMoviesController().addOpeningThisWeek(ml);
								ml.dataOpeningThisWeek.clear();
							}
						}

					} else if (mySyncMod.getModuleName().equals("Upcoming")) {
						if (mySyncMod.getLastSyncDate().compareTo(upcomingSyncDate) > 0) {

							UpcomingList ml = new UpcomingList();
							try {
								ml = gson.fromJson(jsonData, UpcomingList.class);
							} catch (Exception e)
							{
								return;
							}
							
							if (ml.dataUpcoming.size() > 0) {
								new ClientMoviesController().addUpComing(ml);
								ml.dataUpcoming.clear();
							}
						}

					} else if (mySyncMod.getModuleName().equals("Theaters")) {
						if (mySyncMod.getLastSyncDate().compareTo(theatersSyncDate) > 0) {
							
							
							TheatersList tl = new TheatersList();
							try 
							{
								tl = gson.fromJson(jsonData, TheatersList.class);
							} catch (Exception e)
							{
								return;
							}
							
							if (tl.dataTheaters.size() > 0)
							{
								new TheatersController().addAllData(tl);
								tl.dataTheaters.clear();
							}
						}
					}  else if (mySyncMod.getModuleName().equals("Cities")) {
						
						if (mySyncMod.getLastSyncDate().compareTo(citiesSyncDate) > 0)
						{
                                        
							CitiesList citiesList = new CitiesList();
							try 
							{
								citiesList = gson.fromJson(jsonData, CitiesList.class);
							} catch (Exception e)
							{
								return;
							}
							
							if (citiesList.dataCities.size() > 0)
							{
								new CitiesController().addAllData(citiesList);
								citiesList.dataCities.clear();
							}
						}

					}  else if (mySyncMod.getModuleName().equals("PlayingAt")) {
						if (mySyncMod.getLastSyncDate().compareTo(playingAtSyncDate) > 0) {
							
							NewPlayingAtList npa = new NewPlayingAtList();
							try {
								npa = gson.fromJson(jsonData, NewPlayingAtList.class);
							} catch (Exception e)
							{
								return;
							}
							
							if (npa.dataNewPlayingAt.size() > 0) {
								new NewPlayingAtController().addAllData(npa);
								npa.dataNewPlayingAt.clear();
							}
						}
					}
				}
				
		        // The server sync records are saved only after every newer module has been
		        // applied, and they become the dates the next run compares against.
		        syncModController.addNewData(dataMain);
		        dataMain.dataSyncMod.clear();
			}
			
		} catch (Exception e)
		{
			// do nothing;
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back closes the splash and returns true so the key is consumed; other keys get the
            // default handling.
            boolean state = false;
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                state = true;
            } else {
                    state = super.onKeyDown(keyCode, event);
            }
            
            return state;
    }


}
