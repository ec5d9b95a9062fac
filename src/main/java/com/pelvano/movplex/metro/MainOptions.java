/*
 * Shows the options menu screen and carries out the chosen option. The options are an
 * automatic-sync on/off picker, a city picker that needs a connection, a theme picker, change-log
 * and sync-log screens, and a cache-clear confirmation. The dialogs hand each choice to a listener
 * class, which reaches back into the activity through the static accessors and helpers such as
 * applyTheme, loadOptionsMenu and startForceSync. A forced sync posts the local per-module sync
 * records with the city ID and keeps them in syncMods. decodeSyncData later unpacks the Base64
 * gzip response and merges each module whose server date is newer than the one in syncMods.
 */
package com.pelvano.movplex.metro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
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
import com.pelvano.movplex.tools.MetroColor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.OptionsItemClickListener2;
import unnamed.OptionsDialogListener;
import unnamed.AutoSyncDialogListener;
import unnamed.CityDialogListener;
import unnamed.CacheClearListener;
import unnamed.CityLoadCallback;
import unnamed.ReturnToMainTask;
import unnamed.RelaunchTask;

public class MainOptions extends Activity {
	private AQuery query;
	private ListView listView;
	private List<Options> optionsList;
	private Options selectedOptions;	
	/**
	 * Local sync records sent with the last forced sync, which parseSyncData compares the server
	 * dates against, so startForceSync must fill this before a response is parsed. It starts
	 * empty, so a parse before any forced sync treats every module as never synced.
	 */
	private List<SyncMod> syncMods = new ArrayList<SyncMod>();
	
	/**
	 * These static accessors give the listener classes, which only hold a MainOptions reference,
	 * access to the private query, list view and selected option.
	 */
	public static AQuery getQuery(MainOptions context)
	{
		return context.query;
	}
	
	public static void setSelectedOptions(MainOptions context, Options options)
	{
		context.selectedOptions = options;
	}
	
	public static Options getSelectedOptions(MainOptions context)
	{
		return context.selectedOptions;
	}
	
	public static ListView getListView(MainOptions context)
	{
		return context.listView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainoptions);
		
		query = new AQuery(MainOptions.this);
		listView = query.id(R.id.mainlistopt).getListView();
		
		// Must run after query and listView are set, because the menu rebuild uses both.
		loadOptionsMenu();
		
		query.id(R.id.mainlistopt).itemClicked(new OptionsItemClickListener2(MainOptions.this));
	
		query.id(R.id.mainoptionstitle).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
		query.id(R.id.mainoptionscolor).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
		
		query.id(R.id.mainoptionstitle).text(getString(R.string.mainmenu_options));
		
	}
	
	/**
	 * Maps a menu row position to its action; a position outside 0 to 5 does nothing.
	 */
	public static void openOption(MainOptions context, int position)
	{
		switch(position)
		{
			case 0:
				{
					// The Off and On choices are built as Cities items so the city list adapter
					// can draw them; id 0 is Off and id 1 is On, and AutoSyncDialogListener
					// receives the tapped row.
					List<Cities> listCitiesAct = new ArrayList<Cities>();
					
					Cities tcities = new Cities();
					tcities.set_id(0);
					tcities.setCityName("Off");
					
					listCitiesAct.add(tcities);
					
					tcities = new Cities();
					tcities.set_id(1);					
					tcities.setCityName("On");
					
					listCitiesAct.add(tcities);
				
					CityListAdapter adapter = new CityListAdapter( MovPlex.getAppContext(), 
							R.layout.citylistitem, listCitiesAct, context.query );
					
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("AUTOMATIC SYNC");
					
					builder.setAdapter( adapter , new AutoSyncDialogListener(context) );
					
					AlertDialog alert = builder.create();
					alert.getListView().setSmoothScrollbarEnabled(true);
					// A transparent cache hint keeps the list background from being painted with a
					// solid colour while the list scrolls.
					alert.getListView().setCacheColorHint(Color.TRANSPARENT);
					
					alert.setCancelable(true);
					alert.show();
				}
				break;
		
			case 1:
				{
					// Without a connection, the city picker is not built at all and a
					// needs-connection dialog appears instead.
					if(Connection.CekConn(context))
					{					
						List<Cities> listCitiesAct = new CitiesController().getAllOrder();
						
						CityListAdapter adapter = new CityListAdapter( MovPlex.getAppContext(), 
								R.layout.citylistitem, listCitiesAct, context.query );

						
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle("SELECT CITY");
						
						// The listener gets the same list the adapter shows, so a tapped position
						// maps to the same city.
						builder.setAdapter( adapter , new CityDialogListener(context,listCitiesAct) );
						
						AlertDialog alert = builder.create();
						alert.getListView().setSmoothScrollbarEnabled(true);
						alert.getListView().setCacheColorHint(Color.TRANSPARENT);

						alert.setCancelable(true);
						alert.show();
						
					}else
						Connection.showNeedConnDialog(context);
	
				}
				break;
						
			case 2:
				{
					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, 
							R.array.theme_array, android.R.layout.select_dialog_item);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("Select an Theme");
					
					// The entries come from the theme_array resource, and OptionsDialogListener
					// receives the index of the tapped entry.
					builder.setAdapter(adapter, new OptionsDialogListener(context));
					
					
					builder.create().show();
				}
				break;
			
			case 3:
				{
					Intent i = new Intent(MovPlex.getAppContext(), ChangeLog.class);
					context.startActivity(i);
				}
				break;
			
			case 4:
				{
					Intent i = new Intent(MovPlex.getAppContext(), SyncLog.class);
					context.startActivity(i);
				}
				break;
			
			case 5:
				{
					// Only the positive button has a listener; the negative button just dismisses
					// the dialog and nothing is cleared.
					new AlertDialog.Builder(context)
			            .setIcon(android.R.drawable.ic_dialog_alert)
			            .setTitle(R.string.alert_msg)
			            .setMessage(R.string.clear_warning)
			            .setPositiveButton(R.string.alert_ok, new CacheClearListener(context) )
			            .setNegativeButton(R.string.alert_no, null)
			            .show();
				}
				break;

		}
		
		
	}
	
	public static void applyTheme(MainOptions context, int theme_id)
	{ 
		// The theme setting is stored before RelaunchTask runs, so it is already in place when the
		// task executes.
		General.setAppTheme(theme_id);
		
		RelaunchTask task = new RelaunchTask(context,theme_id);
		task.execute();
		
	}
	
	@Override
	public void onBackPressed()
	{
		// Replaces the default back handling and does not call super, so this method does not
		// finish the activity itself.
		ReturnToMainTask task = new ReturnToMainTask(MainOptions.this);
		task.execute();		
	}
	
	/**
	 * Static entry to the private rebuild, so code that only holds a MainOptions reference can
	 * refresh the list and the last-update label.
	 */
	public static void loadOptionsMenu(MainOptions context)
	{
		context.loadOptionsMenu();
	}
	
	private void loadOptionsMenu()
	{	
		OptionsController optionsctrl = new OptionsController();
		// Each call fetches a new menu list and builds a new adapter, replacing optionsList rather
		// than updating the old list in place.
		optionsList = optionsctrl.getOptionsMenu();
		OptionsMenuAdapter adapter = new OptionsMenuAdapter( MovPlex.getAppContext(), 
				R.layout.optionscategory, optionsList, this.query );

		adapter.notifyDataSetChanged();
		this.listView.setAdapter(adapter);
		
		query.id(R.id.lastupdatelabel).text("LAST UPDATE: " + General.getLastUpdatePlayingAt().toUpperCase() );
		
	}
	
	
	/* MESSAGE PROCESS */
	public static void startForceSync(MainOptions context, String cityId) {
		// The local module sync records are saved into syncMods for the later merge. When any
		// exist, they are also sent as JSON in JsonString; with none, only the default parameters
		// and CityID are posted.
		SyncModController syncctrl = new SyncModController();
		
		String ws_url = "https://api.example/WebServiceHD/GetSyncModAllCompressed.php";
		Map<String,Object> params = General.getDefaultWSParameters();
		params.put("CityID", cityId);
		
		context.syncMods = syncctrl.getForceSyncModList();
		if(context.syncMods.size()>0)
		{
			params.put("JsonString", new Gson().toJson(context.syncMods) );
		}
		
		ProgressDialog pd = new ProgressDialog(context);
		pd.setTitle(context.getString(R.string.loading_wait_title));
		pd.setMessage(context.getString(R.string.loading_wait_message));
		
		// AQuery shows the progress dialog while the request runs. The response string goes to
		// CityLoadCallback, which is also given the city ID, and the request asks for gzip
		// transfer encoding.
		context.query.progress(pd).ajax( ws_url, params,
				String.class, new CityLoadCallback(context,cityId).header("Accept-Encoding", "gzip") );
	}
	
	public static String decodeSyncData(MainOptions context,String data) throws IOException
	{
		// Returns the decoded text, and also merges that data into local storage as a side effect
		// of decoding.
		return context.decompressBase64(data);
	}
	
	// Decodes the Base64 gzip payload, stores its first line and returns it
	private String decompressBase64(String input) throws IOException {
		byte[] compressed = Base64.decode(input, Base64.DEFAULT);
		
		ByteArrayInputStream bytein = new ByteArrayInputStream(compressed);
	    GZIPInputStream gzin = new GZIPInputStream(bytein);	    
	    String dec = "";
	    
	    try {

	        InputStreamReader reader = new InputStreamReader(gzin, "UTF-8");

	        try {
	            BufferedReader in = new BufferedReader(reader);
	            // Only the first line is read, so the whole JSON must be on one line; anything
	            // after the first line break is dropped. An empty stream gives null, and the parse
	            // then ends without writing anything.
	            dec = in.readLine();	           
	            this.parseSyncData(dec);
	        } finally {
	            // The nested finally blocks close the reader and then the gzip stream, so both are
	            // closed even when reading throws.
	            reader.close();
	        }

	    } finally {
	        gzin.close();
	    }

	    return dec;
	}
	
	/**
	 * The same JSON text is read once as the module list and again as each module's data list, so
	 * one object carries the dataSyncMod array next to the per-module data arrays. Any exception
	 * outside the per-module handlers is swallowed by the outer catch.
	 */
	private void parseSyncData(String data) {
		try{
			GsonBuilder gsonb = new GsonBuilder();
			// Server dates must match this pattern; if they don't, the first parse fails and the
			// method returns before writing anything.
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson dataJSON = gsonb.create();
			
			SyncModController syncctrl = new SyncModController();
			SyncModList syncmodList = new SyncModList();

			try {
				syncmodList = dataJSON.fromJson(data, SyncModList.class);
			}catch(Exception ignore){
				return;
			}
			
				
			if (syncmodList.dataSyncMod.size() > 0) {
				
				// A module with no local sync record counts as never synced, so it is applied.
				Date lastSyncCities = new Date(0), lastSyncTheaters = new Date(0), lastSyncMovies = new Date(0), 
						lastSyncPlayingAt = new Date(0), lastSyncTopBoxOffice = new Date(0), lastSyncOpeningThisWeek = new Date(0),
						lastSyncUpcoming = new Date(0);
				
				// Names are matched exactly and by case, and unknown names are ignored; if a
				// module name repeats, the later record's date wins.
				for (SyncMod s : this.syncMods) {
					if (s.getModuleName().equals("Cities")) {
						lastSyncCities = s.getLastSyncDate();
					} else if (s.getModuleName().equals("Theaters")) {
						lastSyncTheaters = s.getLastSyncDate();
					} else if (s.getModuleName().equals("Movies")) {
						lastSyncMovies = s.getLastSyncDate();
					} else if (s.getModuleName().equals("PlayingAt")){
						lastSyncPlayingAt = s.getLastSyncDate();	
					}else if (s.getModuleName().equals("TopBoxOffice")) {
						lastSyncTopBoxOffice = s.getLastSyncDate();
					} else if (s.getModuleName().equals("OpeningThisWeek")) {
						lastSyncOpeningThisWeek = s.getLastSyncDate();
					}else if (s.getModuleName().equals("Upcoming")) {
						lastSyncUpcoming = s.getLastSyncDate();	
					}
					
				}

				
				// Modules are handled in the order the server lists them. A module is merged only
				// when the server date is strictly later than the local one. Equal dates give
				// compareTo 0, so that module is skipped. A module with no local record is
				// compared against the epoch, so any later server date passes.
				for (SyncMod ws : syncmodList.dataSyncMod) {
					if (ws.getModuleName().equals("Movies")) {
						if (ws.getLastSyncDate().compareTo(lastSyncMovies) > 0) {
							
							try {
								MoviesList wsMoviesList = dataJSON.fromJson(data, MoviesList.class);
								
								if (wsMoviesList.dataMovies.size() > 0) {
	
									MoviesController moviesctrl = new MoviesController();
									moviesctrl.addNewData(wsMoviesList);
									wsMoviesList.dataMovies.clear();
	
								}
							} catch(Exception ignore){
								// A failed parse here, or in any other module branch, returns at
								// once. Modules merged earlier stay written, later modules are not
								// applied, and the sync records are not updated.
								return;
							}
						}
					}else if (ws.getModuleName().equals("TopBoxOffice")) {
						if (ws.getLastSyncDate().compareTo(lastSyncTopBoxOffice) > 0) {
							
							try {
								TopBoxOfficeList wsTopBoxOfficeList = dataJSON.fromJson(data, TopBoxOfficeList.class);
								
								if (wsTopBoxOfficeList.dataTopBoxOffice.size() > 0) {
	
									ClientMoviesController clientmoivectrl = new ClientMoviesController();
									clientmoivectrl.addTopBoxOffice(wsTopBoxOfficeList);
									wsTopBoxOfficeList.dataTopBoxOffice.clear();
	
								}
							}catch(Exception ignore){
								return;
							}							
						}
					}else if (ws.getModuleName().equals("OpeningThisWeek")) {
						if (ws.getLastSyncDate().compareTo(lastSyncOpeningThisWeek) > 0) {
							
							try {
								OpeningThisWeekList wsOpeningThisWeekList = dataJSON.fromJson(data, OpeningThisWeekList.class);
								
								if (wsOpeningThisWeekList.dataOpeningThisWeek.size() > 0) {
	
									ClientMoviesController clientmoivectrl = new ClientMoviesController();
									clientmoivectrl.addOpeningThisWeek(wsOpeningThisWeekList);
									wsOpeningThisWeekList.dataOpeningThisWeek.clear();
	
								}
							}catch(Exception ignore){
								return;
							}							
						}
					}else if (ws.getModuleName().equals("Upcoming")) {
						if (ws.getLastSyncDate().compareTo(lastSyncUpcoming) > 0) {
							
							try {
								UpcomingList wsUpcomingList = dataJSON.fromJson(data, UpcomingList.class);
								
								if (wsUpcomingList.dataUpcoming.size() > 0) {
	
									ClientMoviesController clientmoivectrl = new ClientMoviesController();
									clientmoivectrl.addUpComing(wsUpcomingList);
									wsUpcomingList.dataUpcoming.clear();
	
								}
							}catch(Exception ignore){
								return;
							}							
						}
					}else if (ws.getModuleName().equals("Theaters")) {
						if (ws.getLastSyncDate().compareTo(lastSyncTheaters) > 0) {
							
							try {
								TheatersList wsTheatersList = dataJSON.fromJson(data, TheatersList.class);
								
								if (wsTheatersList.dataTheaters.size() > 0) {
	
									TheatersController theatersctrl = new TheatersController();
									theatersctrl.addAllData(wsTheatersList);
									wsTheatersList.dataTheaters.clear();
	
								}
							}catch(Exception ignore){
								return;
							}
						}
					} else if (ws.getModuleName().equals("Cities")) {
						if (ws.getLastSyncDate().compareTo(lastSyncCities) > 0) {
							
							try {
								CitiesList wsCitiesList = dataJSON.fromJson(data, CitiesList.class);
								
								if (wsCitiesList.dataCities.size() > 0) {
	
									CitiesController citiesctrl = new CitiesController();
									citiesctrl.addAllData(wsCitiesList);
									wsCitiesList.dataCities.clear();
	
								}
							} catch(Exception ignore){
								return;
							}
						}
					} else if (ws.getModuleName().equals("PlayingAt")){
						if (ws.getLastSyncDate().compareTo(lastSyncPlayingAt) > 0) {
							
							try {
								NewPlayingAtList wsNewPlayingAtList = dataJSON.fromJson(data, NewPlayingAtList.class);
								
								if (wsNewPlayingAtList.dataNewPlayingAt.size() > 0) {
	
									NewPlayingAtController pgctrl = new NewPlayingAtController();
									pgctrl.addAllData(wsNewPlayingAtList);
									wsNewPlayingAtList.dataNewPlayingAt.clear();
	
								}
							} catch(Exception ignore){
								return;
							}
						}
					}
				}
				
				// The sync records are written only after every due module has merged without an
				// exception, so a failed run leaves the stored dates unchanged.
				syncctrl.addNewData(syncmodList);
				syncmodList.dataSyncMod.clear();
	
			}
		} catch(Exception ignore){
			
		}
	}
	
}
