/*
 * Shows the options menu that OptionsController supplies as a list, and runs the action tied to
 * the clicked row's position through handleOption. Static accessors and helpers let the listener
 * and task classes built here reach the fragment's private state. For a city, syncModulesForCity
 * stores the local sync records in forceSyncModList and sends them with the city id to a
 * gzip-compressed web service. decodeSyncPayload turns Base64, gzip-compressed text into one line
 * of JSON and hands it to applySyncData. applySyncData imports each module whose server date is
 * newer than the matching entry in forceSyncModList; while that list is empty, every module counts
 * as never synced.
 */
package com.pelvano.movplex.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.ChangeLog;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.SyncLog;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.adapters.OptionsMenuAdapter;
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
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.Options;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.OptionsCacheCleanListener;
import unnamed.OptionsCityCallback;
import unnamed.OptionsCityDialogListener;
import unnamed.OptionsConnectionDialogListener;
import unnamed.OptionsDialogClickListener;
import unnamed.OptionsItemClickListener;
import unnamed.OptionsRestartTask;

public class OptionsFragment extends Fragment {
	
	/**
	 * Only setOption and getOption read or write this value; no other code in the class uses it.
	 */
	private Options option;
	/**
	 * The rows the list shows; loadOptionsMenu replaces the whole list on each call.
	 */
	private List<Options> optionsMenu;
	private AQuery query;
	private ListView listView;
	/**
	 * The local sync records, one per module with its last sync date. The list starts empty,
	 * syncModulesForCity replaces it, and applySyncData reads it to decide which modules to
	 * import.
	 */
	private List<SyncMod> forceSyncModList = new ArrayList<SyncMod>();

	/**
	 * These static accessors give code outside the class read or write access to the private
	 * fields.
	 */
	public static void setOption(OptionsFragment fragment, Options option) {
		fragment.option = option;
	}
	
	public static Options getOption(OptionsFragment fragment) {
		return fragment.option;
	}
	
	public static AQuery getQuery(OptionsFragment fragment) {
		return fragment.query;
	}
	
	public static ListView getListView(OptionsFragment fragment) {
		return fragment.listView;
	}

	/**
	 * This is an instance method that ignores its receiver and returns a new fragment with default
	 * fields.
	 */
	public OptionsFragment newInstance() {
		return new OptionsFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * query and listView are assigned only when the menu has entries. With an empty menu they stay
	 * null, and handleOption and reloadOptionsMenu dereference them.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The menu must be loaded before the size check below, which decides whether the list gets
		// an adapter and a click listener.
		loadOptionsMenu();
		final View view = inflater.inflate(R.layout.fragment_options, container, false);
		if (optionsMenu.size()>0) {
			query = new AQuery(view);
			OptionsMenuAdapter optionsMenuAdapter = new OptionsMenuAdapter(MovPlex.getAppContext(), R.layout.rowlayout_option, optionsMenu, query);
			// The ListView is kept so that reloadOptionsMenu can later replace its adapter.
			listView = query.id(R.id.list).getListView();
			query.id(R.id.list).adapter(optionsMenuAdapter);
			// Row clicks go to OptionsItemClickListener, which is given this fragment.
			query.id(R.id.list).itemClicked(new OptionsItemClickListener(this));
		}
		return view;
	}
	
	private void loadOptionsMenu() {
		optionsMenu = new OptionsController().getOptionsMenu();
	}
	
	/**
	 * Re-reads the menu from OptionsController and installs a new adapter over it, rather than
	 * changing the old adapter's data, so the list shows the current menu.
	 */
	public static void reloadOptionsMenu(OptionsFragment fragment) {
		fragment.loadOptionsMenu();
		OptionsMenuAdapter optionsMenuAdapter = new OptionsMenuAdapter(MovPlex.getAppContext(), R.layout.rowlayout_option, fragment.optionsMenu, fragment.query);
		optionsMenuAdapter.notifyDataSetChanged();
		fragment.listView.setAdapter(optionsMenuAdapter);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * The theme is stored through General.setAppTheme before OptionsRestartTask runs, so the task
	 * starts after the new value is saved.
	 */
	public static void applyTheme(OptionsFragment fragment, int theme) {
		General.setAppTheme(theme);
		new OptionsRestartTask(fragment, theme).execute();
	}
	
	/**
	 * position follows the menu order, with 0 to 5 mapped below. Any other value does nothing,
	 * so reordering the menu changes which action a row runs.
	 */
	public static void handleOption(OptionsFragment that, int position) {
		switch (position) {
		case 0: // Automatic sync
			// Two Cities objects stand in as dialog rows so that CityListAdapter's row layout can
			// be reused. "Off" is at index 0 and "On" at index 1, and
			// OptionsConnectionDialogListener receives those indexes when a row is clicked.
			List<Cities> cityAutoSyncList = new ArrayList<Cities>();
			Cities cityAutoSyncOff = new Cities();
			cityAutoSyncOff.set_id(0);
			cityAutoSyncOff.setCityName("Off");
			cityAutoSyncList.add(cityAutoSyncOff);
			Cities cityAutoSyncOn = new Cities();
			cityAutoSyncOn.set_id(1);
			cityAutoSyncOn.setCityName("On");
			cityAutoSyncList.add(cityAutoSyncOn);
			
			
			CityListAdapter cityAutoSyncAdapter = new CityListAdapter(MovPlex.getAppContext(), R.layout.rowlayout_city, cityAutoSyncList, that.query);
			
			AlertDialog.Builder cityAutoSyncBuilder = new AlertDialog.Builder(that.getActivity());
			cityAutoSyncBuilder.setTitle("AUTOMATIC SYNC");
			cityAutoSyncBuilder.setAdapter(cityAutoSyncAdapter, new OptionsConnectionDialogListener(that));
			
			AlertDialog cityAutoSyncBuilderDialog = cityAutoSyncBuilder.create();
			cityAutoSyncBuilderDialog.getListView().setSmoothScrollbarEnabled(true);
			// A transparent cache colour hint keeps the list from painting a solid
			// background while it scrolls.
			cityAutoSyncBuilderDialog.getListView().setCacheColorHint(Color.TRANSPARENT);
			cityAutoSyncBuilderDialog.setCancelable(true);
		
			cityAutoSyncBuilderDialog.show();
			
			break; 
		case 1: // Select City
			// The city dialog opens only when Connection.CekConn reports a connection; otherwise
			// the need-connection dialog is shown and no list is loaded.
			if (Connection.CekConn(that.getActivity())) {
				List<Cities> cityList = new CitiesController().getAllOrder();
				
				CityListAdapter cityAdapter = new CityListAdapter(MovPlex.getAppContext(), R.layout.rowlayout_city, cityList, that.query);
				
				AlertDialog.Builder cityBuilder = new AlertDialog.Builder(that.getActivity());
				cityBuilder.setTitle("SELECT CITY");
				// The listener gets the same ordered list the adapter shows, so a clicked position
				// points to the same Cities entry.
				cityBuilder.setAdapter(cityAdapter, new OptionsCityDialogListener(that, cityList));
				
				AlertDialog cityBuilderDialog = cityBuilder.create();
				cityBuilderDialog.getListView().setSmoothScrollbarEnabled(true);
				cityBuilderDialog.getListView().setCacheColorHint(Color.TRANSPARENT);
				cityBuilderDialog.setCancelable(true);
			
				cityBuilderDialog.show();
			} else {
				Connection.showNeedConnDialog(that.getActivity());
			}
			break; 
		case 2: // Select Theme
			// The theme names come from R.array.theme_array, and OptionsDialogClickListener
			// receives the index of the chosen entry.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(that.getActivity(), R.array.theme_array, android.R.layout.select_dialog_item);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(that.getActivity());
			builder.setTitle("Select an Theme");
			builder.setAdapter(adapter, new OptionsDialogClickListener(that));
			
			AlertDialog alert = builder.create();
			alert.show();
			break; 
		case 3: // What's News
			that.startActivity(new Intent(MovPlex.getAppContext(), ChangeLog.class));
			break;
		case 4: // Sync Log
			that.startActivity(new Intent(MovPlex.getAppContext(), SyncLog.class));
			break;
		case 5: // Reset Cache
			// The cache is cleared only through the positive button's OptionsCacheCleanListener.
			// The negative button has no listener, so it just closes the dialog.
			new AlertDialog.Builder(that.getActivity())
    		.setIcon(android.R.drawable.ic_dialog_alert)
    		.setTitle(R.string.dialog_title)
    		.setMessage(R.string.dialog_message)
    		.setPositiveButton(R.string.btn_ok, new OptionsCacheCleanListener(that))
    		.setNegativeButton(R.string.btn_cancel, null)
    		.show();
			break;
		}
	}
	
	/**
	 * Builds the default web-service parameters plus CityID and adds the local sync records as
	 * JSON. It then starts the request through the fragment's AQuery, with a progress dialog, and
	 * OptionsCityCallback, which carries cityId, receives the result.
	 */
	public static void syncModulesForCity(OptionsFragment that, String cityId) {
		SyncModController syncModController = new SyncModController();
		
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("CityID", cityId);    
	
		// The records are stored on the fragment rather than in a local variable because
		// applySyncData compares the server's module dates against them later.
		that.forceSyncModList = syncModController.getForceSyncModList(); 
		// When there are no local records, the JsonString parameter is left out entirely rather
		// than sent as an empty array.
		if (that.forceSyncModList.size() > 0) {
			Gson gson = new Gson();
			params.put("JsonString", gson.toJson(that.forceSyncModList));
		}
		
		ProgressDialog progressDialog = new ProgressDialog(that.getActivity());
		progressDialog.setTitle(that.getString(R.string.loading_string));
		progressDialog.setMessage(that.getString(R.string.txt_state_city));
		// The gzip Accept-Encoding header is set on the callback object, which carries the request
		// options for AQuery.
		that.query.progress(progressDialog).ajax("https://api.example/WebServiceHD/GetSyncModAllCompressed.php", params, String.class, new OptionsCityCallback(that, cityId).header("Accept-Encoding", "gzip"));
	}
	
	/**
	 * This static wrapper exposes the private decodeSyncData. It returns the decoded JSON line
	 * after that line has already been applied.
	 */
	public static String decodeSyncPayload(OptionsFragment that, String data) throws IOException {
		return that.decodeSyncData(data);
	}
	
	/**
	 * Base64-decodes the text, unzips it and reads it as UTF-8. If the bytes are not gzip data,
	 * the GZIPInputStream constructor throws IOException before the try block, so neither
	 * applySyncData nor the return is reached.
	 */
	private String decodeSyncData(String data) throws IOException {
		byte[] decoded = Base64.decode(data, Base64.DEFAULT);
		InputStream inputStream = new ByteArrayInputStream(decoded);
		GZIPInputStream zippedInputStream = new GZIPInputStream(inputStream);
		
		String output = null;
		// The nested finally blocks close the reader first and the gzip stream after it, even when
		// reading throws.
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(zippedInputStream, "UTF-8");
			try {
				BufferedReader responseReader = new BufferedReader(inputStreamReader);
				// Only the first line is read, so the payload must be a single line. With empty
				// content, readLine returns null, and applySyncData then fails inside its own
				// catch without importing anything.
				output = responseReader.readLine();
				applySyncData(output);
			} finally {
				inputStreamReader.close();
			}
		} finally {
			zippedInputStream.close();
		}
		return output;
	}
	
	/**
	 * Parses the payload as a SyncModList, with dates in "yyyy-MM-dd HH:mm:ss" form, and imports
	 * each due module from the same JSON. If the first parse fails or any module import fails, the
	 * method returns early without saving sync records. Modules already stored by then stay
	 * stored. All other exceptions are caught and ignored.
	 */
	private void applySyncData(String data) {
		try {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonb.create();
			SyncModList syncModList;
			
			SyncModController sc = new SyncModController();
			
			SyncModList syncModsList = new SyncModList();
			try {
				syncModList = gson.fromJson(data, SyncModList.class);
			} catch (Exception e) {
				return;
			}
			// An empty server module list means nothing is imported and no sync records are
			// written.
			if (syncModList.dataSyncMod.size() > 0) {												
				// A module that has no entry in forceSyncModList is compared against the epoch, so
				// it counts as never synced and is imported.
				Date citiesSyncDate = new Date(0);
				Date theatersSyncDate = new Date(0);
				Date moviesSyncDate = new Date(0);
				Date playingAtSyncDate = new Date(0);
				Date topBoxOfficeSyncDate = new Date(0);
				Date openingThisWeekSyncDate = new Date(0);
				Date upcomingSyncDate = new Date(0);
				
				// If two local records share a module name, the later one's date wins. Names not
				// listed here are ignored.
				for (SyncMod syncMod : forceSyncModList) {
					if (syncMod.getModuleName().equals("Cities")) {
						citiesSyncDate = syncMod.getLastSyncDate();
					} else if (syncMod.getModuleName().equals("Theaters")) {
						theatersSyncDate = syncMod.getLastSyncDate();
					} else if (syncMod.getModuleName().equals("Movies")) {
						moviesSyncDate = syncMod.getLastSyncDate();
					} else if (syncMod.getModuleName().equals("PlayingAt")) {
						playingAtSyncDate = syncMod.getLastSyncDate();
					} else if (syncMod.getModuleName().equals("TopBoxOffice")) {
						topBoxOfficeSyncDate = syncMod.getLastSyncDate();
					} else if (syncMod.getModuleName().equals("OpeningThisWeek")) {
						openingThisWeekSyncDate = syncMod.getLastSyncDate();
					} else if (syncMod.getModuleName().equals("Upcoming")) {
						upcomingSyncDate = syncMod.getLastSyncDate();
					}
				}
				
				// A module is imported only when the server date is strictly later than the local
				// one. With equal dates, compareTo returns 0 and the module is skipped. Against
				// the epoch default, any server date after it qualifies.
				for (SyncMod syncMod : syncModList.dataSyncMod) {
					if (syncMod.getModuleName().equals("Movies")) {
						if (syncMod.getLastSyncDate().compareTo(moviesSyncDate)>0) {
							try {
								// The whole payload is parsed again as a MoviesList, so one JSON
								// object carries every module's array. Each list class reads its
								// own field, and Gson skips the other fields.
								MoviesList moviesList = gson.fromJson(data, MoviesList.class);
								if (moviesList.dataMovies.size() > 0) {	
									MoviesController mc = new MoviesController();
									mc.addNewData(moviesList);
									// The list is emptied once its rows have been passed to the
									// controller.
									moviesList.dataMovies.clear();
								}
							} catch (Exception e) {
								// Returning here skips sc.addNewData below, so no module's sync
								// date is updated in this run.
								return;
							}
						}
					} else if (syncMod.getModuleName().equals("TopBoxOffice")) {
						if (syncMod.getLastSyncDate().compareTo(topBoxOfficeSyncDate)>0) {
							try {
								TopBoxOfficeList topBoxOfficeList = gson.fromJson(data, TopBoxOfficeList.class);
								if (topBoxOfficeList.dataTopBoxOffice.size() > 0) {	
									ClientMoviesController cmc = new ClientMoviesController();
									cmc.addTopBoxOffice(topBoxOfficeList);
									topBoxOfficeList.dataTopBoxOffice.clear();
								}
							} catch (Exception e) {
								return;
							}
						}
					} else if (syncMod.getModuleName().equals("OpeningThisWeek")) {
						if (syncMod.getLastSyncDate().compareTo(openingThisWeekSyncDate)>0) {
							try {
								OpeningThisWeekList openingThisWeekList = gson.fromJson(data, OpeningThisWeekList.class);
								if (openingThisWeekList.dataOpeningThisWeek.size() > 0) {	
									ClientMoviesController cmc = new ClientMoviesController();
									cmc.addOpeningThisWeek(openingThisWeekList);
									openingThisWeekList.dataOpeningThisWeek.clear();
								}
							} catch (Exception e) {
								return;
							}
						}
					} else if (syncMod.getModuleName().equals("Upcoming")) {
						if (syncMod.getLastSyncDate().compareTo(upcomingSyncDate)>0) {
							try {
								UpcomingList upcomingList = gson.fromJson(data, UpcomingList.class);
								if (upcomingList.dataUpcoming.size() > 0) {	
									ClientMoviesController cmc = new ClientMoviesController();
									cmc.addUpComing(upcomingList);
									upcomingList.dataUpcoming.clear();
								}
							} catch (Exception e) {
								return;
							}
						}
					} else if (syncMod.getModuleName().equals("Theaters")) {
						if (syncMod.getLastSyncDate().compareTo(theatersSyncDate)>0) {
							try {
								TheatersList theatersList = gson.fromJson(data, TheatersList.class);
								if (theatersList.dataTheaters.size() > 0) {	
									TheatersController tc = new TheatersController();
									tc.addAllData(theatersList);
									theatersList.dataTheaters.clear();
								}
							} catch (Exception e) {
								return;
							}
						}
					} else if (syncMod.getModuleName().equals("Cities")) {
						if (syncMod.getLastSyncDate().compareTo(citiesSyncDate)>0) {
							try {
								CitiesList citiesList = gson.fromJson(data, CitiesList.class);
								if (citiesList.dataCities.size() > 0) {	
									CitiesController cc = new CitiesController();
									cc.addAllData(citiesList);
									citiesList.dataCities.clear();
								}
							} catch (Exception e) {
								return;
							}
						}
					} else if (syncMod.getModuleName().equals("PlayingAt")) {
						if (syncMod.getLastSyncDate().compareTo(playingAtSyncDate)>0) {
							try {
								NewPlayingAtList playingAtList = gson.fromJson(data, NewPlayingAtList.class);
								if (playingAtList.dataNewPlayingAt.size() > 0) {	
									NewPlayingAtController pac = new NewPlayingAtController();
									pac.addAllData(playingAtList);
									playingAtList.dataNewPlayingAt.clear();
								}
							} catch (Exception e) {
								return;
							}
						}
					} 
				}
				// Sync records are saved only after every due module has imported without an
				// exception, so any failure above leaves the stored dates unchanged.
				sc.addNewData(syncModList);
				syncModList.dataSyncMod.clear();
			}
		} catch (Exception e) {
			
		}
	}
}
