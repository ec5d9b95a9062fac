/*
 * Shows the theaters of the city saved in the options, read from the local database, and lets the
 * user filter them by theater type, search them by name, pick another city and add one to the
 * user's saved theaters. onCreate loads and displays the list; picking a city saves it and starts
 * a server sync whose callback decodes a Base64, gzip-compressed JSON payload, stores each module
 * that is newer on the server than locally, then reloads the list. The fields theaters, cityId,
 * selectedTheater and syncMods are shared between these steps, and cityId is set only by
 * loadTheaters, so filtering always queries the city of the last load. Static accessors let
 * separate listener and task classes reach this private state.
 */
package com.pelvano.movplex.metro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.adapters.metro.TheatersAdapter;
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
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.models.Theaters;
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

import unnamed.OpenTheaterTask2;
import unnamed.TheaterItemLongClickListener3;
import unnamed.TheaterMenuListener2;

public class TheaterListMyTheaters extends FragmentActivity {
	/**
	 * Written only through setSelectedTheater and read by addToMyTheaters, so it must be set
	 * before an add is requested or the copy fails on null.
	 */
	private Theaters selectedTheater;

	private AQuery aq;
	private TheatersAdapter adapter;
	private boolean loggedIn;
	private IndexableListViewBlue listView;
	/**
	 * Holds the list from the last load or filter; displayTheaters through showTheaters can put
	 * another list on screen without replacing this one.
	 */
	private List<Theaters> theaters = new ArrayList<Theaters>();
	/**
	 * Set only in loadTheaters from the saved option; filterTheaters queries whatever city this
	 * held at that time.
	 */
	private String cityId;
	private TheatersController theatersController = new TheatersController();
	
	/**
	 * Filled by syncFromServer with the locally forced sync records and read afterwards by
	 * applySyncData as the local sync dates, so the two must run in that order for the same
	 * request.
	 */
	private List<SyncMod> syncMods = new ArrayList<SyncMod>();

	/**
	 * These static helpers let the unnamed listeners, callbacks and tasks of this screen reach its
	 * private state and methods.
	 */
	public static AQuery getAq(TheaterListMyTheaters owner) {
		return owner.aq;
	}

	public static IndexableListViewBlue getListView(TheaterListMyTheaters owner) {
		return owner.listView;
	}

	public static boolean isLoggedIn(TheaterListMyTheaters owner) {
		return owner.loggedIn;
	}

	/**
	 * Shared with the unnamed listener classes, which pass the theater they act on through
	 * setSelectedTheater.
	 */
	public static Theaters getSelectedTheater(TheaterListMyTheaters owner) {
		return owner.selectedTheater;
	}

	public static void setSelectedTheater(TheaterListMyTheaters owner, Theaters theater) {
		owner.selectedTheater = theater;
	}

	public static PopupMenu.OnItemSelectedListener getPopupListener(TheaterListMyTheaters owner) {
		return owner.popupListener;
	}

	public static List<Theaters> getTheaters(TheaterListMyTheaters owner) {
		return owner.theaters;
	}

	/** Shows the given theaters without storing them as the list's theaters. */
	public static void showTheaters(TheaterListMyTheaters owner, List<Theaters> theaters) {
		owner.displayTheaters(theaters);
	}

	/**
	 * Reloads from the saved city, replacing the stored list and the cityId used by filtering.
	 */
	public static void refreshTheaters(TheaterListMyTheaters owner) {
		owner.loadTheaters();
	}

	/** Shows the name of the city with this id in the header. */
	public static void showCityFromString(TheaterListMyTheaters owner, String cityId) {
		owner.showCity(cityId);
	}

	public static void addToMyTheaters(TheaterListMyTheaters owner) {
		owner.addToMyTheaters();
	}

	public static void filterTheaters(TheaterListMyTheaters owner, int theaterTypeId) {
		owner.filterTheaters(theaterTypeId);
	}

	public static void showTheaterTypeDialog(TheaterListMyTheaters owner) {
		owner.showTheaterTypeDialog();
	}

	public static void showCityDialog(TheaterListMyTheaters owner) {
		owner.showCityDialog();
	}

	public static void syncFromServer(TheaterListMyTheaters owner, String cityId) {
		owner.syncFromServer(cityId);
	}

	/**
	 * Besides returning the decoded text, this also writes every newer module into the database
	 * through applySyncData.
	 */
	public static String decodeSyncData(TheaterListMyTheaters owner, String result) throws IOException {
		return owner.decodeSyncData(result);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theaters_list);

		aq = new AQuery(this);
		General.setCacheToExternalStorage();
		
		// loggedIn is true only when a profile exists and its id is non-null; both other cases
		// give false.
		Profiles profile = General.loadProfile();
		if (profile != null) {
			if(profile.getId() != null) {
				loggedIn = true;
			}
			else {
				loggedIn = false;
			}
		}
		else {
			loggedIn = false;
		}

		listView = (IndexableListViewBlue) findViewById(R.id.CustomListView);
		listView.setFastScrollEnabled(true);
		aq.id(R.id.TitleTextView).text(getString(R.string.title_my_theaters));

		// Must run before showCity, because loadTheaters is what reads the saved city into cityId.
		loadTheaters();

		showCity(cityId);
		
		aq.id(R.id.BtnCityPicker).clicked(new cityPickerClick());
		aq.id(R.id.BtnFilter).clicked(new theaterTypeClick());
		aq.id(R.id.SearchEditText).getEditText().addTextChangedListener(searchText());
		listView.setOnItemClickListener(theatersListItemClick());
		listView.setOnItemLongClickListener(new TheaterItemLongClickListener3(this));
	}

	@Override
	public void onBackPressed() {
		// Hands back a result marked with StartFrom set to fromTheatersList, so the caller can
		// tell which screen closed.
		Bundle bundle = new Bundle();
		bundle.putString("StartFrom", "fromTheatersList");
		Intent i = new Intent();
		i.putExtras(bundle);
		setResult(RESULT_OK, i);
		finish();
	}

	private void showCity(String cityId) {
		// Looks the name up by id through CitiesController and shows it upper-cased in the address
		// header.
		CitiesController citiesController = new CitiesController();
		String cityName = citiesController.getCity(cityId);
		aq.id(R.id.AddressTextView).text(cityName.toUpperCase());
	}

	// Loads the theaters of the saved city from the database
	private void loadTheaters() {

		// Reads the city from the stored options instead of a parameter, so a city saved by
		// General.setCity is picked up on the next call.
		OptionsController optionsController = new OptionsController();
		cityId = optionsController.getCity();
		theatersController = new TheatersController();
		theaters = theatersController.getAllByCityId(cityId);

		displayTheaters(theaters);
	}

	private void showCityDialog() {
		
		// Keyboard hiding is best effort; any exception it throws is ignored so the dialog still
		// opens.
		try {
			General.HideKeyboard(TheaterListMyTheaters.this);
		} catch (Exception e) {

		}
		
		CitiesController citiesController = new CitiesController();
		// The dialog adapter is built on this same list, so the clicked index which maps straight
		// to cities.get(which).
		final List<Cities> cities = citiesController.getAllOrder();
		CityListAdapter adapter = new CityListAdapter(TheaterListMyTheaters.this,
				R.layout.city_picker_list_item, cities, aq);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("SELECT CITY");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Cities selectedCity;

				selectedCity = cities.get(which);
				String selectedCityId = selectedCity.getID();
				// Saving the city first matters: loadTheaters in the sync callback reads the city
				// back from the options, not from this variable.
				General.setCity(selectedCityId);

				// The header changes at once, while the theater list only changes when the sync
				// request answers.
				aq.id(R.id.AddressTextView).text(
						selectedCity.getCityName().toUpperCase());

				// Sync the data of the selected city, then reload its theaters
				syncFromServer(selectedCityId);

				dialog.cancel();
			}
		});

		AlertDialog dialog = builder.create();

		// The list view of the dialog exists only after create, so these settings sit between
		// create and show.
		dialog.getListView().setSmoothScrollbarEnabled(true);

		dialog.getListView().setCacheColorHint(Color.TRANSPARENT);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	/**
	 * Built at construction with this activity as owner and handed out through getPopupListener.
	 */
	private PopupMenu.OnItemSelectedListener popupListener = new TheaterMenuListener2(this);

	private void addToMyTheaters() {
		// The profile supplies the user id stored with the theater, so a profile must exist here.
		Profiles profiles = General.getProfile();
		
		
		MyTheatersController controller = new MyTheatersController();
		// Copies each field of the selected theater into a MyTheaters record for the controller;
		// the toast follows once addMyTheater returns, with no check of its outcome.
		MyTheaters dataTheaters = new MyTheaters();
		dataTheaters.setAddress(selectedTheater.getAddress());
		dataTheaters.setCitiesID(selectedTheater.getCitiesID());
		dataTheaters.setID(selectedTheater.getID());
		dataTheaters.setImageUrl(selectedTheater.getImageUrl());
		dataTheaters.setPhone(selectedTheater.getPhone());
		dataTheaters.setSmallImageUrl(selectedTheater.getSmallImageUrl());
		dataTheaters.setTheaterName(selectedTheater.getTheaterName());
		dataTheaters.setTheaterType(selectedTheater.getTheaterType());
		dataTheaters.setUserId(profiles.getId());
		controller.addMyTheater(dataTheaters);		
		
		Toast.makeText(TheaterListMyTheaters.this, "Theater has been successfully added in My Theaters", Toast.LENGTH_LONG).show();
	}
	
	//////////////// THEATER TYPE ///////////////////
	private class theaterTypeClick implements
			android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			showTheaterTypeDialog();
		}
	}

	private void showTheaterTypeDialog() {
		try {
			General.HideKeyboard(TheaterListMyTheaters.this);
		} catch (Exception e) {

		}
		
		// The dialog index which is the position in theater_type_array, and filterTheaters maps it
		// to a query.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.theater_type_array,
				android.R.layout.select_dialog_item); // Get the string array

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Theater");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				filterTheaters(which);

			}
		});
		builder.create().show();
	}

	private void filterTheaters(int theaterTypeId) {
		// Positions 1, 2 and 3 pick the typed queries; position 0 and any other value fall to
		// default and load every theater of the city. For example, choosing the item at position 2
		// calls get21ByCityId(cityId).
		switch (theaterTypeId) {
		default:
			theaters = theatersController.getAllByCityId(cityId);
			break;
		case 1:
			theaters = theatersController.getXxiByCityId(cityId);
			break;
		case 2:
			theaters = theatersController.get21ByCityId(cityId);
			break;
		case 3:
			theaters = theatersController.getBlitzByCityId(cityId);
			break;
		}

		displayTheaters(theaters);
		
		// Clearing the search box also fires the search watcher with empty text, so no name filter
		// carries over to the new list.
		aq.id(R.id.SearchEditText).text(""); // Clear the text field for searching theaters by name
	}

	private void displayTheaters(List<Theaters> TheaterList) {
		// A new adapter is built on each call, which discards any name filter of the old one; the
		// search watcher always filters the list view's current adapter.
		adapter = new TheatersAdapter(this,
				R.layout.theaters_list_item, TheaterList, aq);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		
		/////////////////////// Shows label text when returning empty list
		if (TheaterList.size() > 0) { // If the list is not empty
			aq.id(R.id.TxtNoData).getView().setVisibility(View.GONE); // Hides label text
			listView.setVisibility(View.VISIBLE);
		} else { // If the list is empty
			aq.id(R.id.TxtNoData).getView().setVisibility(View.VISIBLE); // Shows label text
			listView.setVisibility(View.GONE);
		}
		
	}
	///////////////////// SYNCING DATA FROM THE SERVER
	private void syncFromServer(final String selectedCityId) {
		SyncModController controller = new SyncModController();
		// Starts from the default web service parameters and adds the chosen city as CityID.
		Map<String,Object> params  = General.getDefaultWSParameters();
		params.put("CityID", selectedCityId);
		
		
		// Sync list to force, sent along with the request
		syncMods  = controller.getForceSyncModList();
    	if(syncMods.size() > 0) {
    		params.put("JsonString", new Gson().toJson(syncMods));
    	}
	
    	// AQuery shows this dialog while the request runs and dismisses it when the call ends.
    	ProgressDialog progDialog = new ProgressDialog(this);
		progDialog.setTitle(getString(R.string.progress_movie_data_title));
		progDialog.setMessage(getString(R.string.progress_movie_data_text));
		
		// The String response is expected to be Base64 text of gzip data, which decodeSyncData
		// unpacks; the Accept-Encoding header asks for gzip transfer as well.
		aq.progress(progDialog).ajax("https://cinema-sync.example/WebServiceHD/GetSyncModAllCompressed.php",
				params, String.class,
				new AjaxCallback<String>() {
					@Override
					public void callback(final String url, String response,
						final AjaxStatus status) {
							try {
								
								
								// Decoding also stores the data, so the header and list are
								// refreshed only after the database holds the new rows; an
								// IOException skips both refreshes and is only printed.
								decodeSyncData(response);
								
								showCity(selectedCityId);
								loadTheaters();
							} catch (IOException e) {
								e.printStackTrace();
							}												
									
					}
		}.header("Accept-Encoding", "gzip"));	
	}
	////////////////////// UNZIP THE RESPONSE DATA
	private String decodeSyncData(String result) throws IOException {
		// Base64 text is turned back into bytes, which are read as a gzip stream.
		byte[]  decodedString = Base64.decode(result, android.util.Base64.DEFAULT);
		ByteArrayInputStream bis = new ByteArrayInputStream(decodedString);
		GZIPInputStream gzipInputStream = new GZIPInputStream(bis);

		String resultData = null;
		try {
			InputStreamReader reader = new InputStreamReader(gzipInputStream,"UTF-8");
			BufferedReader in = new BufferedReader(reader);
				
			// Only the first line of the UTF-8 text is read, so the whole JSON payload must sit on
			// one line; an empty stream gives null.
			resultData = in.readLine();
			
			reader.close();
		} finally {
		    // The gzip stream is closed in finally, so it is released even when reading fails.
		    gzipInputStream.close();
		}	
		
		applySyncData(resultData);
		
		return resultData;
	}
	/////////////////////// APPLY DATA FROM JSON RESPONSE
	private void applySyncData(String jsonString) {
		try{
			// Dates in the payload must match this pattern, for example 2000-01-31 08:15:00; the
			// same Gson is used for every module list below.
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonBuilder.create();
	
			SyncModController controller = new SyncModController();
			
			SyncModList syncModList = new SyncModList();
			try{
				// A payload that does not parse as SyncModList ends the method silently with
				// nothing stored.
				syncModList = gson.fromJson(jsonString, SyncModList.class);
			}
			catch(Exception e) {
				return;
			}
			
			
			if(syncModList.dataSyncMod.size() > 0) {
				// Each local date starts at the epoch, so a module with no local record is applied
				// whenever the server sends any later date for it.
				Date citiesDate = new Date(0);
				Date theatersDate = new Date(0);
				Date moviesDate = new Date(0);
				Date PlayingAtDate = new Date(0);
				Date topBoxOfficeDate = new Date(0);
				Date openingThisWeek = new Date(0);
				Date upcomingDate = new Date(0);
				
		    	
				// A module with no local record counts as never synced. News has no date of its own
				// and is not applied below.
				for (SyncMod syncMod : syncMods) {
					if(syncMod.getModuleName().equals("Cities")) {
						citiesDate = syncMod.getLastSyncDate();
					}
					else if(syncMod.getModuleName().equals("Theaters")) {
						theatersDate = syncMod.getLastSyncDate();
					}  
					else if(syncMod.getModuleName().equals("Movies")) {
						moviesDate = syncMod.getLastSyncDate();
					}
					else if(syncMod.getModuleName().equals("PlayingAt")) {
						PlayingAtDate = syncMod.getLastSyncDate();
					}
					else if(syncMod.getModuleName().equals("TopBoxOffice")) {
						topBoxOfficeDate = syncMod.getLastSyncDate();
					}
					else if(syncMod.getModuleName().equals("OpeningThisWeek")) {
						openingThisWeek = syncMod.getLastSyncDate();
					}
					else if(syncMod.getModuleName().equals("Upcoming")) {
						upcomingDate = syncMod.getLastSyncDate();
					}
					else if(syncMod.getModuleName().equals("News")) {						
					}	
			    	
				}

				// Each server module is applied only when its date is strictly later than the
				// local one: a local Movies date of 10:00 and a server date of 10:05 store the
				// movies, while equal dates skip them. Each module reparses the whole JSON text as
				// its own list type. Names not matched here, such as News, are ignored.
				for (SyncMod syncMod : syncModList.dataSyncMod) {
					if(syncMod.getModuleName().equals("Movies")) {
						if(syncMod.getLastSyncDate().compareTo(moviesDate) > 0) {
							try{
								MoviesList movieList = gson.fromJson(jsonString, MoviesList.class);
								if(movieList.dataMovies.size() > 0) {
									MoviesController moviesController = new MoviesController();
									moviesController.addNewData(movieList);
									movieList.dataMovies.clear();
								}
							}
							catch(Exception e) {
								// A parse failure in any module returns before the sync records
								// are saved, so modules stored earlier in this loop keep their
								// rows while the new dates are not recorded.
								return;
							}
						}
					}
					else if(syncMod.getModuleName().equals("TopBoxOffice")) {
						if(syncMod.getLastSyncDate().compareTo(topBoxOfficeDate) > 0) {
							try{
								TopBoxOfficeList topBoxOfficeList = gson.fromJson(jsonString, TopBoxOfficeList.class);
								if(topBoxOfficeList.dataTopBoxOffice.size() > 0) {
									ClientMoviesController clientMoviesController = new ClientMoviesController();
									clientMoviesController.addTopBoxOffice(topBoxOfficeList);
									topBoxOfficeList.dataTopBoxOffice.clear();
								}
							}
							catch(Exception e) {
								return;
							}
						}
					}
					else if(syncMod.getModuleName().equals("OpeningThisWeek")) {
						if(syncMod.getLastSyncDate().compareTo(openingThisWeek) > 0) {
							try{
								OpeningThisWeekList openingThisWeekList = gson.fromJson(jsonString, OpeningThisWeekList.class);
								if(openingThisWeekList.dataOpeningThisWeek.size() > 0) {
									ClientMoviesController clientMoviesController = new ClientMoviesController();
									clientMoviesController.addOpeningThisWeek(openingThisWeekList);
									openingThisWeekList.dataOpeningThisWeek.clear();
								}
							}
							catch(Exception e) {
								return;
							}
						}
					}
					else if(syncMod.getModuleName().equals("Upcoming")) {
						if(syncMod.getLastSyncDate().compareTo(upcomingDate) > 0) {
							try{
								UpcomingList upcomingList = gson.fromJson(jsonString, UpcomingList.class);
								if(upcomingList.dataUpcoming.size() > 0) {
									ClientMoviesController clientMoviesController = new ClientMoviesController();
									clientMoviesController.addUpComing(upcomingList);
									upcomingList.dataUpcoming.clear();
								}
							}
							catch(Exception e) {
								return;
							}
						}
					}
					else if(syncMod.getModuleName().equals("Theaters")) {
						if(syncMod.getLastSyncDate().compareTo(theatersDate) > 0) {
							try{
								TheatersList theaterList = gson.fromJson(jsonString, TheatersList.class);
								if(theaterList.dataTheaters.size() > 0) {
									TheatersController theatersController = new TheatersController();
									theatersController.addAllData(theaterList);
									theaterList.dataTheaters.clear();
								}
							}
							catch(Exception e) {
								return;
							}
						}
					}
					else if(syncMod.getModuleName().equals("Cities")) {
						if(syncMod.getLastSyncDate().compareTo(citiesDate) > 0) {
							try{
								CitiesList citiesList = gson.fromJson(jsonString, CitiesList.class);
								if(citiesList.dataCities.size() > 0) {
									CitiesController citiesController = new CitiesController();
									citiesController.addAllData(citiesList);
									citiesList.dataCities.clear();
								}
							}
							catch(Exception e) {
								return;
							}
						}
					}
					else if(syncMod.getModuleName().equals("PlayingAt")) {
						if(syncMod.getLastSyncDate().compareTo(PlayingAtDate) > 0) {
							try{
								NewPlayingAtList playingAtList = gson.fromJson(jsonString, NewPlayingAtList.class);
								if(playingAtList.dataNewPlayingAt.size() > 0) {
									NewPlayingAtController playingAtController = new NewPlayingAtController();
									playingAtController.addAllData(playingAtList);
									playingAtList.dataNewPlayingAt.clear();
								}
							}
							catch(Exception e) {
								return;
							}
						}
					}

				}

				// Saves the server sync records last, so the next sync compares against the dates
				// of this one.
				controller.addNewData(syncModList);
				syncModList.dataSyncMod.clear();			
			}		
			
		}
		catch (Exception e){
			
		}
	}
	/////////////////// SEARCH THEATERS BY NAME
	private TextWatcher searchText() {
		return new TextWatcher() {
			@Override
			public void afterTextChanged(Editable searchText) {
				((TheatersAdapter) listView.getAdapter()).getFilter().filter(searchText); // Filter's the name.
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		};
	}
	////////////////// LISTVIEW ITEM CLICK EVENT
	private OnItemClickListener theatersListItemClick() {
		return new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the theater through the parent's item at the clicked position, which
				// follows the filtered list, and opens it by id in a background task.
				new OpenTheaterTask2(TheaterListMyTheaters.this,
						((Theaters) parent.getItemAtPosition(position)).getID()).execute();
			}
		};
	}
	/////////////////// CITY SELECT CLICK EVENT
	private class cityPickerClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Opens the same city dialog that the static showCityDialog helper opens.
			showCityDialog();
		}
	};
}
