/*
 * Lists the theaters for the city stored in options and lets the user filter by type, search,
 * change city, add a theater to My Theaters and pull sync data from a web service. Listener
 * classes reach the fragment's private state through the public static methods, each taking the
 * fragment as its first argument. onCreateView must run first: it creates query and listView,
 * which displayTheaters, showCityName and filterByType all use. syncWithServer snapshots the local
 * sync dates into syncModList before sending its request. decompressData decodes and unzips a
 * response and passes its first line to applySyncData, which stores only modules newer than that
 * snapshot.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.AQuery;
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

import unnamed.TheatersActionListener;
import unnamed.TheatersClickListener;
import unnamed.TheatersCityAjaxCallback;
import unnamed.CityPickerListener;
import unnamed.TheatersItemClickListener;
import unnamed.TheatersLongClickListener;
import unnamed.TheatersDialogClickListener;
import unnamed.TheatersSearchWatcher;
import unnamed.TheatersMenuListener;

public class TheatersFragment extends Fragment {

	private AQuery query;

	/**
	 * Written to and restored from the bundle under "showtimeType".
	 */
	private	int showtimeType;
	private	TheatersAdapter adapter;
	private	TheatersController theatersController;
	/**
	 * Set only by loadTheatersForCity from OptionsController, and every type filter queries this
	 * city.
	 */
	private	String cityId;

	/**
	 * True only when a profile is loaded and its id is non-null.
	 */
	private boolean loggedIn;
	private Theaters selectedTheater;
	/**
	 * The current unfiltered-by-search list, replaced by loadTheatersForCity and filterByType;
	 * showTheaters displays other lists without touching this field.
	 */
	private List<Theaters> theaters = new ArrayList<Theaters>();
	private	IndexableListViewBlue listView;
	private PopupMenu.OnItemSelectedListener popupListener;

	/**
	 * Local module sync dates captured in syncWithServer and read by applySyncData; while empty,
	 * every module counts as never synced.
	 */
	private List<SyncMod> syncModList = new ArrayList<SyncMod>();

	/**
	 * Static accessors like this one are how the separate listener classes read and change the
	 * fragment's private state.
	 */
	public static PopupMenu.OnItemSelectedListener getPopupListener(TheatersFragment fragment) {
		return fragment.popupListener;
	}

	/**
	 * The popup listener is created once here and handed out through getPopupListener.
	 */
	public TheatersFragment()
	{
		this.theatersController = new TheatersController();
		this.popupListener = new TheatersMenuListener(this);
	}

	public static AQuery getQuery(TheatersFragment fragment) {
		return fragment.query;
	}

	public static boolean isLoggedIn(TheatersFragment fragment) {
		return fragment.loggedIn;
	}

	/**
	 * Only the type is set; the city is read from options when the view is created.
	 */
	public TheatersFragment newInstance(int showtimeType) {
		TheatersFragment fragment = new TheatersFragment();
		fragment.showtimeType = showtimeType;
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if(savedInstanceState != null) {

			showtimeType = savedInstanceState.getInt("showtimeType");

		}

		View view = inflater.inflate(R.layout.layout_theaters, container, false);
		query = new AQuery(view);
		Profiles user = General.loadProfile();
		if (user != null) {
			if (user.getId() != null) {
				loggedIn = true;
			} else { loggedIn = false; }
		} else { loggedIn = false; }

        listView = (IndexableListViewBlue) view.findViewById(R.id.listViewT);
        listView.setFastScrollEnabled(true);
	    
	    query.id(R.id.textTitle).text(getString(R.string.tabTheaters));
	    // This sets cityId, so it must come before showCityName, which looks that id up.
	    loadTheatersForCity();
        showCityName(cityId);

	    query.id(R.id.imgBtnRandom).clicked(new TheatersClickListener(this));
	    query.id(R.id.imgBtnMenu).clicked(new TheatersActionListener(this));

		query.id(R.id.txtSearchT).getEditText().addTextChangedListener(new TheatersSearchWatcher(this));
		
		listView.setOnItemClickListener(new TheatersItemClickListener(this));
		listView.setOnItemLongClickListener(new TheatersLongClickListener(this));

		return view;

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("showtimeType", showtimeType);
	}

	public static void setSelectedTheater(TheatersFragment fragment, Theaters selectedTheater) {
		fragment.selectedTheater = selectedTheater;
	}

	public static Theaters getSelectedTheater(TheatersFragment fragment) {
		return fragment.selectedTheater;
	}

	public static List<Theaters> getTheaterList(TheatersFragment fragment) {
		return fragment.theaters;
	}

	public static IndexableListViewBlue getListView(TheatersFragment fragment) {
		return fragment.listView;
	}

	/**
	 * Only redraws the subtitle; cityId and the list change only through reloadTheaters.
	 */
	public static void refreshCityName(TheatersFragment fragment, String cityId) {
        fragment.showCityName(cityId);
	}

	/**
	 * Re-reads the city from OptionsController, so a newly chosen city has to be saved there
	 * first.
	 */
	public static void reloadTheaters(TheatersFragment fragment) {
    	fragment.loadTheatersForCity();
	}

	private void showCityName(String cityId)
    {
    	// The city name is upper-cased for the subtitle, the same way TheaterInfoFragment shows
    	// its title.
    	CitiesController cController = new CitiesController();
    	String city = cController.getCity(cityId);
        query.id(R.id.textSubTitle).text(city.toUpperCase());
    }

    private void loadTheatersForCity()
    {
    	OptionsController optionsController = new OptionsController();
    	cityId = optionsController.getCity();
        // A fresh controller replaces the one from the constructor, and filterByType later uses
        // this one.
        theatersController = new TheatersController();
        theaters = theatersController.getAllByCityId(cityId);
        this.displayTheaters(theaters);
    }

	public static void showCityPicker(TheatersFragment fragment) {

		// Any failure while hiding the keyboard is swallowed so that the picker still opens.
		try {
		General.HideKeyboard(fragment.getActivity());
		} catch(Exception e) {;}

		CitiesController cController = new CitiesController();
		List<Cities> cities = cController.getAllOrder();

		CityListAdapter cityLinesAdapter = new CityListAdapter(fragment.getActivity(), R.layout.layout_city_item, cities, fragment.query);

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("SELECT CITY");
		// CityPickerListener gets the same ordered list that backs the adapter, so it can map a
		// clicked position to a city.
		builder.setAdapter(cityLinesAdapter, new CityPickerListener(fragment,cities));
		AlertDialog dialog = builder.create();
		dialog.getListView().setSmoothScrollbarEnabled(true);
		dialog.getListView().setCacheColorHint(Color.TRANSPARENT);
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * Needs selectedTheater to be set through setSelectedTheater and General.getProfile() to
	 * return a profile, since both are dereferenced. The theater's fields are copied into a
	 * MyTheaters record tagged with the user id.
	 */
	public static void addToMyTheaters(TheatersFragment fragment)
	{
		Profiles user = General.getProfile();

		MyTheatersController mtController = new MyTheatersController();

		MyTheaters mt = new MyTheaters();
		mt.setAddress(fragment.selectedTheater.getAddress());
		mt.setCitiesID(fragment.selectedTheater.getCitiesID());
		mt.setID(fragment.selectedTheater.getID());
		mt.setImageUrl(fragment.selectedTheater.getImageUrl());
		mt.setPhone(fragment.selectedTheater.getPhone());
		mt.setSmallImageUrl(fragment.selectedTheater.getSmallImageUrl());
		mt.setTheaterName(fragment.selectedTheater.getTheaterName());
		mt.setTheaterType(fragment.selectedTheater.getTheaterType());
		mt.setUserId(user.getId());

		mtController.addMyTheater(mt);

		// The toast shows whenever addMyTheater returns without throwing.
		Toast.makeText(fragment.getActivity(), "Theater has been successfully added in My Theaters"

				, Toast.LENGTH_LONG).show();

	}

	/**
	 * Offers the type names from R.array.theaters_types, and TheatersDialogClickListener receives
	 * the chosen position.
	 */
	public static void showTheaterPicker(TheatersFragment fragment)
	{
		try {
		General.HideKeyboard(fragment.getActivity());
		} catch(Exception e) {;}

		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(fragment.getActivity(), R.array.theaters_types,
						android.R.layout.select_dialog_item);

		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("Select Theater");
		builder.setAdapter(adapter,
				new TheatersDialogClickListener(fragment));
		builder.create().show();

	}

	/**
	 * 1 selects XXI, 2 selects 21 and 3 selects Blitz theaters for cityId; any other value, such
	 * as 0, shows all of them. For example, filterType 2 calls get21ByCityId.
	 */
	public static void filterByType(TheatersFragment fragment, int filterType)
	{
		switch(filterType)
		{
		case 1:
			fragment.theaters = fragment.theatersController.getXxiByCityId(fragment.cityId);
			break;
		case 2:
			fragment.theaters = fragment.theatersController.get21ByCityId(fragment.cityId);
			break;
		case 3:
			fragment.theaters = fragment.theatersController.getBlitzByCityId(fragment.cityId);
			break;
		default:
			fragment.theaters = fragment.theatersController.getAllByCityId(fragment.cityId);
			break;
		}

		fragment.displayTheaters(fragment.theaters);
		// The search box is emptied after the new list is shown, and setting its text runs the
		// TheatersSearchWatcher registered in onCreateView.
		fragment.query.id(R.id.txtSearchT).text("");
	}
	
	/**
	 * Takes a raw List so that search results can be shown without replacing the theaters field.
	 */
	public static void showTheaters(TheatersFragment fragment, List theaters) {
		fragment.displayTheaters(theaters);
	}

	/**
	 * Builds a new adapter on every call instead of updating the old one. An empty list hides the
	 * list view and shows the "no theaters" text, and any other size does the reverse.
	 */
	private void displayTheaters(List<Theaters> theaters)
	{
		adapter = new TheatersAdapter(getActivity(), R.layout.layout_theater_item, theaters, query);
		adapter.notifyDataSetChanged();

		listView.setAdapter(adapter);

		if (theaters.size() > 0) {
			query.id(R.id.txtNoTheaters).getView().setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			query.id(R.id.txtNoTheaters).getView().setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the default web-service parameters plus CityID. A progress dialog shows while the
	 * request runs, and the response goes as a String to TheatersCityAjaxCallback with the same
	 * city id.
	 */
	public static void syncWithServer(TheatersFragment fragment, final String cityId)
	{
		SyncModController syncController = new SyncModController();

		Map<String, Object> params = General.getDefaultWSParameters();
		
		params.put("CityID", cityId);

    	// The snapshot is kept in the field so that applySyncData later compares server dates
    	// against what was stored before this request.
    	fragment.syncModList = syncController.getForceSyncModList();
    	
    	// JsonString is sent only when local sync entries exist, so a first sync carries just the
    	// city id.
    	if (fragment.syncModList.size() > 0) {

    		Gson gson = new Gson();
    		params.put("JsonString", gson.toJson(fragment.syncModList));
    		
    	}
        
        ProgressDialog progress =  new ProgressDialog(fragment.getActivity());
        progress.setTitle(fragment.getString(R.string.dialog_sync_title));
        progress.setMessage(fragment.getString(R.string.menu_option_sync_title));
        
        fragment.query.progress(progress).ajax("https://service.example/WebServiceHD/GetSyncModAllCompressed.php",
						params,
						String.class,
						new TheatersCityAjaxCallback(fragment, cityId).header("Accept-Encoding", "gzip"));
	}
	
    /**
     * Public bridge to the private decompressResponse; any IOException from decoding or unzipping
     * passes to the caller.
     */
    public static String decompressData(TheatersFragment fragment, String response) throws IOException {
		
		return fragment.decompressResponse(response);
	}

	// The response is Base64-encoded gzip; its first line is applied as sync data and returned.
	private String decompressResponse(String response) throws IOException {
        // Base64.DEFAULT decoding tolerates line breaks in the response. A payload that is not
        // gzip makes the GZIPInputStream constructor throw IOException before any data is applied.
        byte[] decoded = Base64.decode(response, Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(decoded);
        GZIPInputStream gis = new GZIPInputStream(bis);
        String uncompressed;
        try{
	        InputStreamReader streamReader = new InputStreamReader(gis,"UTF-8");
	        try{
		        // Only the first line is read, so the whole JSON must be on one line. On an empty
		        // stream readLine gives null; Gson then returns null and the catch in
		        // applySyncData absorbs the failure that follows.
		        uncompressed = new BufferedReader(streamReader).readLine();
		        // Sync data is applied before the streams are closed, and the same string is then
		        // returned to the caller.
		        this.applySyncData(uncompressed);
	        }finally{
	            streamReader.close();
	        }
        }finally{
    	    gis.close();
        }
        return uncompressed;
	}
    
    /**
     * The single JSON string is parsed once as SyncModList and again as each module's list type,
     * each type picking its own field from the same payload. Every failure returns quietly without
     * throwing.
     */
    private void applySyncData(String uncompressed)
    {
    	
    	try {
    	
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates in the payload must use this pattern to be parsed as last-sync dates.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = gsonBuilder.create();
        SyncModController syncController = new SyncModController();
        SyncModList syncList = new SyncModList();
        
        try{
        	// Malformed JSON returns here, so nothing is stored and no sync dates change.
        	syncList = gson.fromJson(uncompressed, SyncModList.class);
        }
        catch(Exception ex) {
           return;
        }

        // With no server module entries, nothing is applied and no sync date is recorded.
        if (syncList.dataSyncMod.size()>0) {
	        // A module missing from the local list counts as never synced
	        Date lastSyncCities = new Date(0);
	        Date lastSyncTheaters = new Date(0);
	        Date lastSyncMovies = new Date(0);
	        Date lastSyncPlayingAt = new Date(0);
	        Date lastSyncTopBoxOffice = new Date(0);
	        Date lastSyncOpeningThisWeek = new Date(0);
	        Date lastSyncUpcoming = new Date(0);
	
	        // If a module name appears more than once, the last entry wins; "News" and unknown
	        // names leave the defaults untouched.
	        for(SyncMod syncMod : syncModList) {
	                if (syncMod.getModuleName().equals("Cities")) {                    
	                        lastSyncCities = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("Theaters")) {
	                        lastSyncTheaters = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("Movies")) {
	                        lastSyncMovies = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("PlayingAt")) {
	                        lastSyncPlayingAt = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("TopBoxOffice")) {
	                        lastSyncTopBoxOffice = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("OpeningThisWeek")) {
	                        lastSyncOpeningThisWeek = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("Upcoming")) {
	                        lastSyncUpcoming = syncMod.getLastSyncDate();
	                }
	                else if (syncMod.getModuleName().equals("News")) {
	                		
	                }
	        }
	        
	        
	        // A module is stored only when the server date is strictly later than the local one.
	        // If both are equal, compareTo gives 0 and the module is skipped; with no local entry
	        // the 1970 default lets any later server date through.
	        for(SyncMod syncMod : syncList.dataSyncMod) {
	                if (syncMod.getModuleName().equals("Movies")) {
	                        if (syncMod.getLastSyncDate().compareTo(lastSyncMovies) > 0) {
	                        	
	                        	try{

								// The whole payload is parsed again, and only its movie list field
								// is used.
								MoviesList movieList = gson.fromJson(uncompressed, MoviesList.class);
								if (movieList.dataMovies.size() > 0) {
									MoviesController movieController = new MoviesController();
									movieController.addNewData(movieList);
									movieList.dataMovies.clear();
								}
	                        	}
							  catch (Exception ex) {
									// Returning here skips the remaining modules and the
									// addNewData call at the end, so the local sync dates stay old
									// and the next sync sends them again.
									return;
								}
	                        }
	                }
	                else if (syncMod.getModuleName().equals("TopBoxOffice")) {
                        // Box office, opening-this-week and upcoming lists all go through
                        // ClientMoviesController, each behind the same date check and early
                        // return.
                        if (syncMod.getLastSyncDate().compareTo(lastSyncTopBoxOffice) > 0) {
                        	
                        	try{

								TopBoxOfficeList movieList = gson.fromJson(uncompressed, TopBoxOfficeList.class);
								if (movieList.dataTopBoxOffice.size() > 0) {
									ClientMoviesController movieController = new ClientMoviesController();
									movieController.addTopBoxOffice(movieList);
									movieList.dataTopBoxOffice.clear();
								}
                        	}
						  catch (Exception ex) {
								return;
							}
	                }
	    		}
	                else if (syncMod.getModuleName().equals("OpeningThisWeek")) {
	                        if (syncMod.getLastSyncDate().compareTo(lastSyncOpeningThisWeek) > 0) {
	                        	try{
	
								OpeningThisWeekList movieList = gson.fromJson(uncompressed, OpeningThisWeekList.class);
								if (movieList.dataOpeningThisWeek.size() > 0) {
									ClientMoviesController movieController = new ClientMoviesController();
									movieController.addOpeningThisWeek(movieList);
									movieList.dataOpeningThisWeek.clear();
								}
	                        	}
							  catch (Exception ex) {
									return;
								}
	
	                        }
	    		}
	                else if (syncMod.getModuleName().equals("Upcoming")) {
	                        if (syncMod.getLastSyncDate().compareTo(lastSyncUpcoming) > 0) {
	                        	try{
	
								UpcomingList movieList = gson.fromJson(uncompressed, UpcomingList.class);
								if (movieList.dataUpcoming.size() > 0) {
									ClientMoviesController movieController = new ClientMoviesController();
									movieController.addUpComing(movieList);
									movieList.dataUpcoming.clear();
								}
	        	            }
							  catch (Exception ex) {
									return;
								}
						}
		            }
	                else if (syncMod.getModuleName().equals("Theaters")) {
	                        // Theaters and cities are stored with addAllData on their own
	                        // controllers rather than with addNewData.
	                        if (syncMod.getLastSyncDate().compareTo(lastSyncTheaters) > 0) {

								try{

									TheatersList theaterList = gson.fromJson(uncompressed, TheatersList.class);
									if (theaterList.dataTheaters.size() > 0) {
										TheatersController theaterController = new TheatersController();
										theaterController.addAllData(theaterList);
										theaterList.dataTheaters.clear();
									}
	                        	}
							  catch (Exception ex) {
									return;
								}
	                        }
	                }
	                else if (syncMod.getModuleName().equals("Cities")) {
	                        if (syncMod.getLastSyncDate().compareTo(lastSyncCities) > 0) {
	                        	try{

								CitiesList cityList = gson.fromJson(uncompressed, CitiesList.class);
								if (cityList.dataCities.size() > 0) {
									CitiesController cityController = new CitiesController();
									cityController.addAllData(cityList);
									cityList.dataCities.clear();
								}
	                        	}
							  catch (Exception ex) {
									return;
								}

	                        }
	                }
	                else if (syncMod.getModuleName().equals("PlayingAt")) {
	                        // The playing-at list is stored through NewPlayingAtController under
	                        // the same newer-than-local rule.
	                        if (syncMod.getLastSyncDate().compareTo(lastSyncPlayingAt) > 0) {
	                        	try{

								NewPlayingAtList playingAtsList = gson.fromJson(uncompressed, NewPlayingAtList.class);
								if (playingAtsList.dataNewPlayingAt.size() > 0) {
									NewPlayingAtController playingAtController = new NewPlayingAtController();
									playingAtController.addAllData(playingAtsList);
									playingAtsList.dataNewPlayingAt.clear();
								}
	                        	}
							  catch (Exception ex) {
									return;
								}

	                        }
	                }
					
	        }
	        // Server sync dates are recorded only after every applicable module has been stored,
	        // so any failure above leaves them unrecorded.
	        syncController.addNewData(syncList);
            syncList.dataSyncMod.clear();
    	}
    	} catch(Exception  ex) {;}
        
    }

}
