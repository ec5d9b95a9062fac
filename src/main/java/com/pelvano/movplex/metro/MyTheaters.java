/*
 * Shows the signed-in user's saved theaters for the city stored in options, and lets the user
 * change the city, open the full theater list or download fresh data. onCreate resolves the user
 * id, wires the list and buttons, and fills the list through loadTheaters, which re-runs whenever
 * the city or saved theaters change. Listener classes in another package reach the private state
 * through the static accessors. syncData posts the local module sync records to the web service.
 * decodeResponse unzips the reply and passes it to parseSyncData, which compares each module's
 * server date with the records that syncData stored in syncMods.
 */
package com.pelvano.movplex.metro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.adapters.metro.MyTheatersAdapter;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.MyTheatersController;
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
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.widget.metro.IndexableListViewBlue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.TheaterItemClickListener2;
import unnamed.TheaterItemLongClickListener2;
import unnamed.TheaterMenuListener;
import unnamed.MyTheatersClickListener;
import unnamed.MyTheatersSecondClickListener;
import unnamed.CityPickerListener2;
import unnamed.CityListCallback;

public class MyTheaters extends FragmentActivity {

	/**
	 * Never null after onCreate: it falls back to an empty string when there is no profile or the
	 * profile has no id, and it is passed as is to the theater query.
	 */
	private String userId;
	private AQuery aQuery;
	private IndexableListViewBlue listView;
	private MyTheatersAdapter adapter;
	private List<com.pelvano.movplex.models.MyTheaters> theaters;
	private OptionsController optionsController;
	private MyTheatersController controller;
	private com.pelvano.movplex.models.MyTheaters selectedTheater;
	/**
	 * Built during field initialisation with this activity, so it exists before onCreate and is
	 * shared by every popup opened from the list.
	 */
	private PopupMenu.OnItemSelectedListener popupListener = new TheaterMenuListener(this);
	private String selectedCityKey;
	/**
	 * Starts empty so parseSyncData always has a list to loop over; syncData replaces it on each
	 * call.
	 */
	private List<SyncMod> syncMods = new ArrayList<SyncMod>();
	
	public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.mytheaters);

         aQuery = new AQuery(this);
         
         General.setCacheToExternalStorage();
         Profiles profile = General.loadProfile();
		 // Both null cases collapse to the same empty id, so later code never has to null-check
		 // userId.
		 if (profile != null) {
			 if (profile.getId() != null) {
				 userId = profile.getId();
			 } else {
				 userId = "";
			 }
		 } else {
			 userId = "";			 
		 }
         
         listView = (IndexableListViewBlue) findViewById(R.id.theatersMyTheatersList);
         listView.setFastScrollEnabled(true);
     	 listView.setOnItemClickListener(new TheaterItemClickListener2(this));
     	 listView.setOnItemLongClickListener(new TheaterItemLongClickListener2(this));
     	
     	aQuery.id(R.id.ListHeaderText).text(getString(R.string.Common_MyTheaters));
     	     	
     	optionsController = new OptionsController();
     	// loadTheaters reads the city again a few lines later, so the label is set twice during
     	// startup; the first call only matters if loading fails.
     	selectedCityKey = optionsController.getCity();
     	showCityName(selectedCityKey);
     	
     	aQuery.id(R.id.cityBarButton).clicked(new MyTheatersClickListener(this));
     	
     	aQuery.id(R.id.updateData).clicked(new MyTheatersSecondClickListener(this));
     	
     	loadTheaters();
	}
	
    /**
     * The request code is not checked; a reload needs both RESULT_OK and a "StartFrom" extra equal
     * to "fromTheatersList".
     */
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (data.getStringExtra("StartFrom").equals("fromTheatersList")) { 
            	 loadTheaters();
            }
        }
    }
    
    /**
     * These static accessors take the activity explicitly and read or write its private fields
     * directly, with no copying.
     */
    public static PopupMenu.OnItemSelectedListener getPopupListener(MyTheaters activity) {
    	return activity.popupListener;
    }
    
	public static AQuery getAQuery(MyTheaters activity) {
		return activity.aQuery;
	}
	
	public static com.pelvano.movplex.models.MyTheaters getSelectedTheater(MyTheaters activity) {
		return activity.selectedTheater;
	}
	
	public static void setSelectedTheater(MyTheaters activity, com.pelvano.movplex.models.MyTheaters selectedTheater) {
		activity.selectedTheater = selectedTheater;
	}

	public static MyTheatersController getController(MyTheaters activity) {
		return activity.controller;
	}	

	public static IndexableListViewBlue getListView(MyTheaters activity) {
		return activity.listView;
	}

	/**
	 * Uses request code 0; the result comes back through onActivityResult, which decides whether
	 * to reload from the returned extra.
	 */
	public static void startTheaterList(MyTheaters activity) {
        Intent intent = new Intent(activity, TheaterListMyTheaters.class);
        activity.startActivityForResult(intent, 0);    	
	}
	
	/**
	 * Changes only the header label; the list stays as it is until refreshList or loadTheaters
	 * runs.
	 */
	public static void updateCityLabel(MyTheaters activity, String selectedCity) {
         activity.showCityName(selectedCity);
	}
	
	/**
	 * Looks up the display name for the city key and shows it upper-cased in the default locale.
	 */
	private void showCityName(String id) {
		
		CitiesController controller = new CitiesController();
		String cityName = controller.getCity(id);

		aQuery.id(R.id.cityName).text(cityName.toUpperCase());
		
	}
	
	public static void refreshList(MyTheaters activity) {
		 activity.loadTheaters();
	}

	/**
	 * Reads the city from options rather than the field, so a city saved elsewhere takes effect.
	 * Each call builds a new controller and adapter, so getController returns the one from the
	 * latest load.
	 */
	private void loadTheaters() {
		
		selectedCityKey = optionsController.getCity();
		 
     	showCityName(selectedCityKey);
     	
		controller = new MyTheatersController();
		theaters = controller.getAllByCityAndUserId(selectedCityKey, userId);
		adapter = new MyTheatersAdapter(this, R.layout.mytheater_list_item, theaters, aQuery);
		adapter.notifyDataSetChanged();

		listView.setAdapter(adapter);
		// Shows either the list or the "none found" view, never both; an empty result hides the
		// list entirely.
		if (theaters.size() > 0) {
		     aQuery.id(R.id.noMyTheatersFound).getView().setVisibility(View.GONE);
		     listView.setVisibility(View.VISIBLE);
		} else {
		     aQuery.id(R.id.noMyTheatersFound).getView().setVisibility(View.VISIBLE);
		     listView.setVisibility(View.GONE);
		}
	     
	}
	
	/**
	 * Lists all cities from getAllOrder and hands the same list to the pick listener, so the
	 * adapter and listener see the same entries. The dialog can be dismissed with Back without
	 * choosing a city.
	 */
	public static void showCityDialog(MyTheaters activity) {
		
		CitiesController controller = new CitiesController();
		final List<Cities> citiesList = controller.getAllOrder();

		final CityListAdapter adapter = new CityListAdapter(activity, R.layout.citylist_item, citiesList, activity.aQuery);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("SELECT CITY");
		
		builder.setAdapter(adapter, new CityPickerListener2(activity, citiesList));
		final AlertDialog dialog = builder.create();

		// With setAdapter, create() already builds the dialog's ListView, so it can be styled
		// before show().
		dialog.getListView().setSmoothScrollbarEnabled(true);
		dialog.getListView().setCacheColorHint(Color.TRANSPARENT);

		dialog.setCancelable(true);
		
		dialog.show();
		
	}
	
	/**
	 * Sends the city id plus the default web-service parameters. The response string is delivered
	 * asynchronously to the callback built with the same city id.
	 */
	public static void syncData(MyTheaters activity, String CityID) {

		SyncModController controller = new SyncModController();
		
		Map<String,Object> params = General.getDefaultWSParameters();
		// Replaces the stored records on every call, so parseSyncData compares against the records
		// from the most recent request.
		params.put("CityID", CityID);
		
		// parseSyncData compares against this field, so it has to be filled here before the
		// response arrives. If the list is empty, every module counts as never synced.
		activity.syncMods = controller.getForceSyncModList();
		// With no local records, the JsonString parameter is left out of the request entirely.
		if (activity.syncMods.size() > 0) {
			params.put("JsonString", new Gson().toJson(activity.syncMods));
			
		}		

		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setTitle(activity.getString(R.string.Common_AnnouncementUpdate));
		dialog.setMessage(activity.getString(R.string.UpdateProgress_HelpText));
        
		// AQuery shows the progress dialog while the request runs. The gzip header covers
		// transport compression only; the body itself is still Base64 text that decompressResponse
		// must unpack.
		activity.aQuery.progress(dialog).ajax("https://api.example/WebServiceHD/GetSyncModAllCompressed.php", params, String.class, new CityListCallback(activity, CityID).header("Accept-Encoding", "gzip"));
		
	}
	
	/**
	 * Besides returning the JSON text, this stores any newer module data as a side effect, because
	 * decompressResponse calls parseSyncData.
	 */
	public static String decodeResponse(MyTheaters activity, String response) throws IOException {
		return activity.decompressResponse(response);
	}
	
	// The response is Base64-encoded gzip data holding one line of JSON.
	private String decompressResponse(String response) throws IOException {
	    // The bytes are Base64 text, which is plain ASCII, so the platform default charset is
	    // enough here.
	    byte[] encodedCompressed = response.getBytes();

	    byte[] compressed = Base64.decode(encodedCompressed, Base64.DEFAULT);

	    final String CHARSET = "UTF-8";

	    ByteArrayInputStream bais = new ByteArrayInputStream(compressed);

	    // The constructor reads the gzip header right away and throws IOException to the caller if
	    // the decoded bytes are not gzip.
	    GZIPInputStream gis = new GZIPInputStream(bais);

	    String outStr;
	    try {
	        InputStreamReader isr = new InputStreamReader(gis, CHARSET);
	        try {
	            // Only the first line is read; an empty stream gives null, and parseSyncData then
	            // stores nothing because its outer catch swallows the resulting failure.
	            outStr = new BufferedReader(isr).readLine();
	            // Parsing happens before the return, so by the time the caller gets the JSON the
	            // newer data has already been stored; an IOException during the read skips
	            // parsing.
	            parseSyncData(outStr);
	        } finally {
	            // Closing the reader also closes the gzip stream; the outer finally still closes
	            // gis if building the reader throws.
	            isr.close();
	        }
	    } finally {
	        gis.close();
	    }
	    return outStr;
	}
	
	/**
	 * One JSON document carries every module. The same string is parsed again into each module's
	 * list class, and each class picks out only its own field.
	 */
	private void parseSyncData(String jsonString) {
		
		try {
		
			GsonBuilder builder = new GsonBuilder();
	    	// The same pattern applies to every date in the reply, including each module's
	    	// LastSyncDate used in the comparisons below.
	    	builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
	    	Gson gson;
	    	gson = builder.create();
	    	
	    	SyncModController controller = new SyncModController();
	    	SyncModList dataSyncMod = new SyncModList();
	    	
	    	try {
	    		// Malformed JSON ends the method without storing anything, including the sync
	    		// records.
	    		dataSyncMod = gson.fromJson(jsonString, SyncModList.class);
	    	} catch (Exception e) {
	    		return;
	    	}
	    	
			// An empty module list from the server means nothing is applied and the local sync
			// records are left unchanged.
			if (dataSyncMod.dataSyncMod.size() > 0) {
				
				// Local last sync dates per module, compared against the server's below
				Date citiesDate = new Date(0);
				Date theatersDate = new Date(0);
				Date moviesDate = new Date(0);
				Date newPlayingAtDate = new Date(0);
				Date topBoxOfficeDate = new Date(0);
				Date openingThisWeekDate = new Date(0);
				// Date(0) is the epoch, so a module missing from the local records compares as
				// older than any real server date.
				Date upcomingDate = new Date(0);
				
				// A module listed twice keeps the date of its last entry. A module with no local
				// entry counts as never synced, so its data is applied.
				for(SyncMod mod : syncMods) {
					
					if (mod.getModuleName().equals("Cities")) {
						citiesDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("Theaters")) {
						theatersDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("Movies")) {
						moviesDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("PlayingAt")) {
						newPlayingAtDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("TopBoxOffice")) {
						topBoxOfficeDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("OpeningThisWeek")) {
						openingThisWeekDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("Upcoming")) {
						upcomingDate = mod.getLastSyncDate();
					} else if (mod.getModuleName().equals("News")) {
						// news is not synced here
					}									
					
				}
				
				// Modules are applied in the order the server lists them. Names that are not
				// handled, such as News, are skipped.
				for(SyncMod mod : dataSyncMod.dataSyncMod) {
				
					if (mod.getModuleName().equals("Movies")) {
						
						// The comparison is strict: if the server date equals the local date,
						// compareTo gives 0 and the module is skipped. If there is no local entry,
						// the local side is the epoch, so any later server date gives a positive
						// result and the data is stored.
						if (mod.getLastSyncDate().compareTo(moviesDate) > 0) {
							
							try {
								MoviesList movieList = gson.fromJson(jsonString, MoviesList.class);					
		    		    		if (movieList.dataMovies.size() > 0) {
		    		    			MoviesController controllerSub = new MoviesController();
		    		    			controllerSub.addNewData(movieList);
		    		    			movieList.dataMovies.clear();
		    		    		}
							} catch (Exception e) {
								// Returning here skips the remaining modules and the sync record
								// update below. Modules stored before the failure stay stored.
								return;
							}							
							
						}
						
					} else if (mod.getModuleName().equals("TopBoxOffice")) {
						
						if (mod.getLastSyncDate().compareTo(topBoxOfficeDate) > 0) {

							try {
								
								TopBoxOfficeList topBoxOfficeList = gson.fromJson(jsonString, TopBoxOfficeList.class);					
		
		    		    		if (topBoxOfficeList.dataTopBoxOffice.size() > 0) {
		    		    			ClientMoviesController controllerSub = new ClientMoviesController();
		    		    			controllerSub.addTopBoxOffice(topBoxOfficeList);
		    		    			topBoxOfficeList.dataTopBoxOffice.clear();
		    		    		}

							} catch (Exception e) {
								return;
							}							
							
						}						
						
					} else if (mod.getModuleName().equals("OpeningThisWeek")) {

						if (mod.getLastSyncDate().compareTo(openingThisWeekDate) > 0) {
							
							try {
								
								OpeningThisWeekList openingThisWeekList = gson.fromJson(jsonString, OpeningThisWeekList.class);
			
			    		    	if (openingThisWeekList.dataOpeningThisWeek.size() > 0) {
			    		    		ClientMoviesController controllerSub = new ClientMoviesController();
			    		    		controllerSub.addOpeningThisWeek(openingThisWeekList);
			    		    		openingThisWeekList.dataOpeningThisWeek.clear();
			    		    	}
								
							} catch (Exception e) {
								return;
							}							
							
						}
					
					} else if (mod.getModuleName().equals("Upcoming")) {
	
						if (mod.getLastSyncDate().compareTo(upcomingDate) > 0) {
							
							try {
								
								UpcomingList upComingList = gson.fromJson(jsonString, UpcomingList.class);					
				
				    		    if (upComingList.dataUpcoming.size() > 0) {
				    		    	ClientMoviesController controllerSub = new ClientMoviesController();
				    		    	controllerSub.addUpComing(upComingList);
				    		    	upComingList.dataUpcoming.clear();
				    		    }
								
							} catch (Exception e) {
								return;
							}

						}		
					
					} else if (mod.getModuleName().equals("Theaters")) {
					
						if (mod.getLastSyncDate().compareTo(theatersDate) > 0) {					

							try {
								TheatersList theaterList = gson.fromJson(jsonString, TheatersList.class);
						
			    		        if (theaterList.dataTheaters.size() > 0) {
			    			    	TheatersController controllerSub = new TheatersController();
			    			    	controllerSub.addAllData(theaterList);
			    			    	theaterList.dataTheaters.clear();
			    			    }
							} catch (Exception e) {
								return;
							}
						}							
						
					} else if (mod.getModuleName().equals("Cities")) {
											
						if (mod.getLastSyncDate().compareTo(citiesDate) > 0) {
							
							try {
								CitiesList citiesList = gson.fromJson(jsonString, CitiesList.class);
					
			    		        if (citiesList.dataCities.size() > 0) {
			    			    	CitiesController controllerSub = new CitiesController();
			    			    	controllerSub.addAllData(citiesList);
			    			    	citiesList.dataCities.clear();	
			    			    }
							} catch (Exception e) {
								return;
							}
				    		    
						}					

					} else if (mod.getModuleName().equals("PlayingAt")) {

						if (mod.getLastSyncDate().compareTo(newPlayingAtDate) > 0) {
							
							try {
								NewPlayingAtList newPlayingAtList = gson.fromJson(jsonString, NewPlayingAtList.class);	
			
			    		    	if (newPlayingAtList.dataNewPlayingAt.size() > 0) {
			    		    		NewPlayingAtController controllerSub = new NewPlayingAtController();
			    		    		controllerSub.addAllData(newPlayingAtList);
			    		    		newPlayingAtList.dataNewPlayingAt.clear();
			    		    	}
							} catch (Exception e) {
								return;
							}
		
						}							
					
					}
						
				}
				
				// The server's module dates are saved only after every module step has succeeded,
				// so a partial failure leaves the old records in place.
				controller.addNewData(dataSyncMod);
				dataSyncMod.dataSyncMod.clear();
				
			}
			
		} catch (Exception e) {
			// sync errors are ignored
		}		
		
	}
	
}
