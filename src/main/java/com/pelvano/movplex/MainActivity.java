/*
 * Runs the app's main screen: a sliding sidebar menu (AnimationLayout) beside a content area whose
 * fragment depends on the selected menu id. Other classes set selectedMenu and pendingFragment
 * through the public static helpers, and onSidebarClosed then swaps in the matching fragment and
 * sets the toolbar buttons through updateToolbarControls. Login state comes from the stored
 * profile in onCreate and onResume, and from activity results, and it decides which menu list the
 * sidebar shows. Choosing a city sends the local per-module sync dates to a web service; the reply
 * comes back through loadCityData, which unpacks it and stores each module the server reports as
 * newer.
 */
package com.pelvano.movplex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.adapters.MainMenuAdapter;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.controllers.MainMenuController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.fragments.AboutMovPlexFragment;
import com.pelvano.movplex.fragments.BoxOfficeMovieFragment;
import com.pelvano.movplex.fragments.ListMovieFragment;
import com.pelvano.movplex.fragments.MyTheatersFragment;
import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.fragments.PosterMovieFragment;
import com.pelvano.movplex.fragments.TheatersFragment;
import com.pelvano.movplex.list.CitiesList;
import com.pelvano.movplex.list.MoviesList;
import com.pelvano.movplex.list.NewPlayingAtList;
import com.pelvano.movplex.list.OpeningThisWeekList;
import com.pelvano.movplex.list.SyncModList;
import com.pelvano.movplex.list.TheatersList;
import com.pelvano.movplex.list.TopBoxOfficeList;
import com.pelvano.movplex.list.UpcomingList;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.widget.AnimationLayout;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.MainMenuItemClickListener;
import unnamed.SearchToggleClickListener;
import unnamed.GalleryToggleClickListener;
import unnamed.ShowDialogClickListener;
import unnamed.MainActivityActionClickListener;
import unnamed.OptionDialogClickListener;
import unnamed.ExitDialogClickListener;
import unnamed.CityItemClickListener;
import unnamed.CitySelectCallback;

/**
 * Implements AnimationLayout.Listener so the layout can report sidebar open and close events and
 * touches on the content area.
 */
public class MainActivity extends FragmentActivity implements AnimationLayout.Listener {

	protected Button buttonFilter;
	protected Button buttonChangeCity;
	public AnimationLayout mLayout;
	public ListView mList;
	public ToggleButton checkBoxSeacrh;
	public ToggleButton checkBoxGalleyList;
	
	/**
	 * Static, so it holds the search box of the most recently created instance; each onCreate
	 * reassigns it.
	 */
	public static EditText editTextSearch;	
	protected FrameLayout frameSearch;
	
	protected TextView textHeaderTitle;
	private Profiles profile;
	private AQuery query;
	
	private String cityId;

	/**
	 * -1 means nothing has been chosen yet, so showFragmentForMenu falls to its default and shows
	 * the upcoming posters. onSidebarClosed also matches the literal ids 1, 3, 4, 5, 13, 15 and 17
	 * besides the named constants.
	 */
	private int selectedMenu = -1;
	private final int menuHome = 0;
	private final int menuUpcoming = 10;
	/**
	 * When a login started from the main menu returns while this id is selected, onActivityResult
	 * replaces it with menuHome and queues the home fragment.
	 */
	private final int menuReturnHome = 11;	
	private final int menuOptions = 14;
	private final int menuAbout = 16;
	private final int menuTheaters = 7;
	private final int menuMyTheaters = 8; 
	/**
	 * When true, the next onSidebarClosed replaces the content fragment and then clears the flag;
	 * when false, closing the sidebar leaves the content as it is.
	 */
	private boolean pendingFragment = false;
	/**
	 * True while the upcoming posters are shown (home and the startup default), false after the
	 * now-showing entry (id 1); other classes read it through getDisplayedItems.
	 */
	private boolean posterMode = true;	
	private boolean loggedIn = false;
	/**
	 * Local per-module sync dates loaded by selectCity before the request goes out;
	 * applySyncPayload reads them when the reply arrives, so they must be set first.
	 */
	private List<SyncMod> syncMods = new ArrayList<SyncMod>();

	/**
	 * Only records the id; nothing is shown until onSidebarClosed runs with pendingFragment set,
	 * or refreshData is called.
	 */
	public static void setMenuSelection(MainActivity owner, int menu){
		owner.selectedMenu = menu;
	}

	public static void markPendingFragment(MainActivity owner){
		owner.pendingFragment = true;
	}

	public static boolean getDisplayedItems(MainActivity owner){
		return owner.posterMode;
	}

	public static boolean isLoggedIn(MainActivity owner){
		return owner.loggedIn;
	}

	public static void clearLoggedIn(MainActivity owner){
		owner.loggedIn = false;
	}

	/**
	 * The views are looked up before updateToolbarControls runs, because that method changes the
	 * visibility of all five toolbar controls.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		query = new AQuery(this);
		
		General.setCacheToExternalStorage();		

		mLayout = (AnimationLayout) findViewById(R.id.content);
		// The stored city id is later passed to MyTheatersFragment; selectCity replaces it.
		cityId = new OptionsController().getCity();
		
		checkBoxSeacrh = (ToggleButton)findViewById(R.id.buttonSeacrh);
		checkBoxSeacrh.setOnClickListener(new SearchToggleClickListener(this));		

		checkBoxGalleyList = (ToggleButton)findViewById(R.id.buttonGalleyList);
		checkBoxGalleyList.setOnClickListener(new GalleryToggleClickListener(this));		

		buttonFilter = (Button)findViewById(R.id.buttonFilter);
		buttonFilter.setOnClickListener(new ShowDialogClickListener(this));		

		buttonChangeCity = (Button)findViewById(R.id.buttonChangeCity);
		buttonChangeCity.setOnClickListener(new MainActivityActionClickListener(this));
		
		editTextSearch = (EditText)findViewById(R.id.editTextSearch);
		
		frameSearch = (FrameLayout)findViewById(R.id.frameSearchBar);
				
		mLayout.setListener(this);

		textHeaderTitle = (TextView)findViewById(R.id.textHeaderTitle);
		
		profile = General.loadProfile();

		// The user counts as logged in only when a profile is stored and its id is not null.
		if(profile != null){
			if(profile.getId() != null){
				loggedIn = true;
			}
		}
		
		// The initial toolbar shows only the gallery/list toggle, which matches the upcoming
		// posters shown below.
		updateToolbarControls(true, false, false, false, false);

		MainMenuController mainMenuController = new MainMenuController(this);
		
		List<MainMenu> menuList = new ArrayList<MainMenu>();
		if (loggedIn) menuList = mainMenuController.GetLoginMainMenu();
		else menuList = mainMenuController.GetNormalMainMenu();
		
		MainMenuAdapter adapter = new MainMenuAdapter(this, R.layout.main_menu_item, menuList, query);

		mList = (ListView) findViewById(R.id.list);
		mList.setAdapter(adapter);
		mList.setOnItemClickListener(mainMenuClickListener);	

		// selectedMenu is still -1 here, so this always opens the default upcoming poster view.
		showFragmentForMenu();
	}

	/**
	 * A field initializer runs while the activity is constructed, so this listener already exists
	 * when onCreate attaches it to the menu list.
	 */
	private AdapterView.OnItemClickListener mainMenuClickListener = new MainMenuItemClickListener(this);

	/**
	 * Always hides the gallery toggle and shows the search toggle; the caller chooses the search
	 * bar, the filter button and the city button.
	 */
	public static void setSearchVisibility(MainActivity owner, boolean frameSearch, boolean filterControl,
											boolean cityControl){
		owner.updateToolbarControls(false, true, frameSearch, filterControl, cityControl);
	}

	/**
	 * Each flag maps to one control, with true giving VISIBLE and false giving GONE; for example
	 * (false, true, false, true, true) shows the search toggle, the filter button and the city
	 * button for the theaters screen.
	 */
	private void updateToolbarControls(boolean gallery, boolean search, boolean frame, boolean filter, boolean city){

		if(search == true)checkBoxSeacrh.setVisibility(View.VISIBLE);
		else checkBoxSeacrh.setVisibility(View.GONE);
		
		if(gallery == true){
			// The gallery toggle is unchecked in both branches, so every toolbar change resets it
			// to its unchecked state.
			checkBoxGalleyList.setChecked(false);
			checkBoxGalleyList.setVisibility(View.VISIBLE);
		}
		else{
			checkBoxGalleyList.setChecked(false);
			checkBoxGalleyList.setVisibility(View.GONE);
		}
		
		if(frame == true){
			frameSearch.setVisibility(View.VISIBLE);
			// When the search bar opens, the text field takes focus and the soft keyboard is shown
			// so the user can type straight away.
			editTextSearch.requestFocusFromTouch();
			General.ShowKeyboard(editTextSearch);
		}
		else{
			frameSearch.setVisibility(View.GONE);
		}
		
		if(filter == true)buttonFilter.setVisibility(View.VISIBLE);
		else buttonFilter.setVisibility(View.GONE);		
		
		if(city == true)buttonChangeCity.setVisibility(View.VISIBLE);
		else buttonChangeCity.setVisibility(View.GONE);
	}
	
	/**
	 * Builds a four-entry chooser that reuses the Cities model, with ids 0 to 3 and id 0 standing
	 * for all types. The click goes to OptionDialogClickListener. The dialog is returned without
	 * being shown, so the caller must call show().
	 */
	public static Dialog createTheaterTypeDialog(MainActivity owner) {

		List<Cities> data = new ArrayList<Cities>(); 
				
		Cities item = new Cities();
		item.set_id(0);
		item.setCityName("All");
		data.add(item);

		item = new Cities();
		item.set_id(1);
		item.setCityName("Studio XXI");
		data.add(item);
		
		item = new Cities();
		item.set_id(2);
		item.setCityName("Studio 21");
		data.add(item);

		item = new Cities();
		item.set_id(3);
		item.setCityName("Blitzmegaplex");
		data.add(item);

		CityListAdapter adapter = new CityListAdapter(MovPlex.getAppContext(), R.layout.city_list_item, data, owner.query);
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle("SELECT THEATER TYPE");
		builder.setAdapter(adapter, new OptionDialogClickListener(owner)); 
		AlertDialog dialog = builder.create();
		dialog.getListView().setSmoothScrollbarEnabled(true);
		dialog.getListView().setCacheColorHint(Color.TRANSPARENT);
		dialog.setCancelable(true);

		return dialog;
	}
	
	/**
	 * isPoster picks the poster fragment or the list fragment, and isCountdown picks
	 * newInstance(1) or newInstance(0); for example (false, true) gives
	 * ListMovieFragment.newInstance(1), the list form of the argument the upcoming screen uses.
	 */
	public static void setGalleryMode(MainActivity owner, boolean isPoster, boolean isCountdown){
		FragmentTransaction ft = owner.getSupportFragmentManager().beginTransaction();
		Fragment newFragment;
		
		if(isPoster){
			PosterMovieFragment fragment = new PosterMovieFragment();
			if(isCountdown) newFragment = fragment.newInstance(1);
			else newFragment = fragment.newInstance(0); 

		}
		else{
			ListMovieFragment fragment = new ListMovieFragment();
			if(isCountdown) newFragment = fragment.newInstance(1);
			else newFragment = fragment.newInstance(0); 
		}
	
		ft.replace(R.id.mainFragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// commitAllowingStateLoss does not throw when the activity state has already been saved,
		// but the change can then be lost if the activity is restored.
		ft.commitAllowingStateLoss();									
	}

	public static void updateMenuItems(MainActivity owner){
		owner.loadMainMenuList();
	}
	
	/**
	 * Rebuilds the whole adapter from the controller's login or normal menu; it is called whenever
	 * loggedIn changes, so the sidebar always matches the login state.
	 */
	private void loadMainMenuList(){
		MainMenuController mainMenuController = new MainMenuController(this);
		
		List<MainMenu> menuList = new ArrayList<MainMenu>();
		if (loggedIn) menuList = mainMenuController.GetLoginMainMenu();
		else menuList = mainMenuController.GetNormalMainMenu();
		
		MainMenuAdapter adapter = new MainMenuAdapter(this, R.layout.main_menu_item, menuList, query);

		mList = (ListView) findViewById(R.id.list);
		mList.setAdapter(adapter);
		mList.setOnItemClickListener(mainMenuClickListener);	
	}
	
	public static void refreshData(MainActivity owner){
		owner.showFragmentForMenu();
	}
	
	/**
	 * Handles only the theaters and my-theaters ids directly; every other id, including the
	 * startup -1, shows the upcoming posters. It runs at startup and through refreshData, not
	 * through the sidebar.
	 */
	private void showFragmentForMenu(){
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();				
		Fragment newFragment = new Fragment();
	
		switch(selectedMenu){
	    case menuTheaters:
			textHeaderTitle.setText(R.string.app_theaters_header);
			// An open search toggle is unchecked before the theaters list is shown again.
			if(checkBoxSeacrh.isChecked())checkBoxSeacrh.setChecked(false);
			updateToolbarControls(false, true, false, true, true); 
			TheatersFragment theaters = new TheatersFragment();
			// A theater type of -1 is the one passed whenever the Theaters menu is opened, both here and
			// in onSidebarClosed.
			newFragment = theaters.newInstance(-1, loggedIn);
			ft.replace(R.id.mainFragment, newFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commitAllowingStateLoss();				
	    break;    	
	    case menuMyTheaters:
			textHeaderTitle.setText(R.string.app_my_theaters_header);
			updateToolbarControls(false, false, false, false, true);	    	
			MyTheatersFragment myTheaters = new MyTheatersFragment();
			newFragment = myTheaters.newInstance(cityId, profile.getId());
			ft.replace(R.id.mainFragment, newFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commitAllowingStateLoss();				
	    break;
	    default:
	    	posterMode = true;
			textHeaderTitle.setText(R.string.app_upcoming_header);
			updateToolbarControls(true, false, false, false, false);	    	
			PosterMovieFragment upcoming = new PosterMovieFragment();
			newFragment = upcoming.newInstance(1);
			ft.replace(R.id.mainFragment, newFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commitAllowingStateLoss();
			break;
	    }	
	}
	
	/**
	 * Same screen as the theaters menu, but with the caller's theater type in place of -1.
	 */
	public static void showTheatersFragment(MainActivity owner, int theaterType){
		owner.textHeaderTitle.setText(R.string.app_theaters_header);
		if(owner.checkBoxSeacrh.isChecked())owner.checkBoxSeacrh.setChecked(false);
		owner.updateToolbarControls(false, true, false, true, true);
		FragmentTransaction ft = owner.getSupportFragmentManager().beginTransaction();
		TheatersFragment fragment = new TheatersFragment();
		Fragment newFragment = fragment.newInstance(theaterType, owner.loggedIn);
		ft.replace(R.id.mainFragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commitAllowingStateLoss();
	}

	/**
	 * The profile is reloaded on every resume, and the menu is rebuilt only when the login state
	 * actually changes. A null profile leaves loggedIn as it was.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		profile = General.loadProfile();
		
		if(profile != null) {
			if(profile.getId() != null){
				if(!loggedIn){
					loggedIn = true;
					loadMainMenuList();
				}
			}
			else{
				if(loggedIn){
					loggedIn = false;
					loadMainMenuList();
				}
			}
		}
	}

	/**
	 * Only RESULT_OK results are handled, and the "StartFrom" extra tells where the login was
	 * started; any other sender, or a missing extra, is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				
		if (resultCode == RESULT_OK) {
			String sender = (String) data.getSerializableExtra("StartFrom");
			if (sender != null) {
				if (sender.equals("MainMenu")) {
					General.HideKeyboard(this);
					loggedIn = true;
					loadMainMenuList();
					// A login started from the return-home entry queues the home screen instead of
					// leaving id 11 selected, which onSidebarClosed would send to its default
					// case.
					if(selectedMenu == menuReturnHome){
						pendingFragment = true;
						selectedMenu = menuHome;
						// The queued fragment is shown by onSidebarClosed; if the sidebar is not
						// opening, it stays pending until the next close.
						if(mLayout.isOpening()) mLayout.closeSidebar();
					}
				}
				else if (sender.equals("MyTheaters")) {
					General.HideKeyboard(this);
					loggedIn = true;
					pendingFragment = true;
					loadMainMenuList();
					// After a login started from My Theaters, that screen is queued so the user
					// lands on it.
					selectedMenu = menuMyTheaters;
					if(mLayout.isOpening()) mLayout.closeSidebar();
				}
			}
		}
	}
	
	/**
	 * Yes is handled by ExitDialogClickListener; No has no listener and only dismisses the dialog.
	 */
	private void showExitDialog() {

		new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.button_exit)
			.setMessage(R.string.confirm_exit)
			.setPositiveButton(R.string.yes, new ExitDialogClickListener(this))
			.setNegativeButton(R.string.no, null)
			.show();
	}

	/**
	 * A failure while hiding the keyboard is ignored so that the sidebar still toggles.
	 */
	public void onClickContentButton(View v) {
		try {
			General.HideKeyboard(this);
		}
		catch (Exception e) {
		}
		mLayout.toggleSidebar();
	}

	/**
	 * Back closes an open sidebar first, and only asks to exit when the sidebar is not opening.
	 */
	@Override	
	public void onBackPressed() {
		if (mLayout.isOpening()) mLayout.closeSidebar();
		else showExitDialog();
	}

	@Override
	public void onSidebarOpened() {
	}

	/**
	 * Runs the pending menu choice. For example, selectedMenu 4 sets the app_last12_header title,
	 * hides every toolbar control and shows BoxOfficeMovieFragment.newInstance(1). Any id not
	 * listed shows the about fragment under the app name.
	 */
	@Override
	public void onSidebarClosed() {
		
		if(pendingFragment){

			FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();				
			Fragment newFragment;
		
			switch(selectedMenu){
		    case menuHome:
				textHeaderTitle.setText(R.string.app_upcoming_header);
				updateToolbarControls(true, false, false, false, false);
				posterMode = true;
				PosterMovieFragment upcoming = new PosterMovieFragment();
				newFragment = upcoming.newInstance(1);
		    break;		    			    
		    case menuTheaters:
				textHeaderTitle.setText(R.string.app_theaters_header);
				if(checkBoxSeacrh.isChecked())checkBoxSeacrh.setChecked(false);				
				updateToolbarControls(false, true, false, true, true); 
				TheatersFragment theaters = new TheatersFragment();
				newFragment = theaters.newInstance(-1, loggedIn);
		    break;
		    // Uses the same poster fragment as home, but with argument 0 and posterMode set to
		    // false.
		    case 1:
				textHeaderTitle.setText(R.string.app_now_header);
				updateToolbarControls(true, false, false, false, false);
				posterMode = false;
				PosterMovieFragment now = new PosterMovieFragment();
				newFragment = now.newInstance(0);
		    break;
		    // Ids 3, 4 and 5 share BoxOfficeMovieFragment, with the arguments 2, 1 and 0 chosen by
		    // the menu.
		    case 3:
				textHeaderTitle.setText(R.string.app_playingat_header);
				updateToolbarControls(false, false, false, false, false);
				BoxOfficeMovieFragment near = new BoxOfficeMovieFragment();
				newFragment = near.newInstance(2);
		    break;
		    case 4:			
				textHeaderTitle.setText(R.string.app_last12_header);
				updateToolbarControls(false, false, false, false, false);
				BoxOfficeMovieFragment top50 = new BoxOfficeMovieFragment();
				newFragment = top50.newInstance(1);
		    break;
		    case 5:
				textHeaderTitle.setText(R.string.app_coming_soon_header);
				updateToolbarControls(false, false, false, false, false);
				BoxOfficeMovieFragment comingSoon = new BoxOfficeMovieFragment();
				newFragment = comingSoon.newInstance(0);
		    break;
		    case menuMyTheaters:
				textHeaderTitle.setText(R.string.app_my_theaters_header);
				updateToolbarControls(false, false, false, false, true);	    	
				MyTheatersFragment myTheaters = new MyTheatersFragment();
				newFragment = myTheaters.newInstance(cityId, profile.getId());
			break;		    
		    case 13:
				textHeaderTitle.setText(R.string.app_options_header);
				updateToolbarControls(false, false, false, false, false);
				newFragment = new OptionsFragment();
		    break;
		    case 15:
				textHeaderTitle.setText(R.string.app_about_header);
				updateToolbarControls(false, false, false, false, false);
				newFragment = new AboutMovPlexFragment();
		    break;		    
		    // Exit only asks to confirm: the transaction is dropped, and pendingFragment is cleared
		    // so that later closes of the sidebar do not ask again.
		    case 17: {
		    	pendingFragment = false;
		    	showExitDialog();
		    	return;
		    }
		    default:
				textHeaderTitle.setText(R.string.app_name);
				updateToolbarControls(false, false, false, false, false);	    	
				newFragment = new AboutMovPlexFragment();
		    break;	    	    
		    }	
		
			ft.replace(R.id.mainFragment, newFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commitAllowingStateLoss();
			// Cleared after the commit, so opening and closing the sidebar again without a new
			// choice keeps the current content.
			pendingFragment = false;
		}
	}

	/**
	 * Lists the cities in the order getAllOrder returns. The click listener gets the same list, so
	 * a clicked position maps to the right city. Unlike the theater type dialog, this one is shown
	 * at once.
	 */
	public static void showCitySelectDialog(MainActivity owner) {

		List<Cities> arrayCities = new CitiesController().getAllOrder();
		
		CityListAdapter adapter = new CityListAdapter(owner, R.layout.city_list_item, arrayCities, owner.query);
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle("SELECT CITY");
		builder.setAdapter(adapter, new CityItemClickListener(owner, arrayCities));
		AlertDialog dialog = builder.create();
		dialog.getListView().setSmoothScrollbarEnabled(true);
		dialog.getListView().setCacheColorHint(Color.TRANSPARENT);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Touching the content while the sidebar is opening closes it, and returning true consumes the
	 * touch.
	 */
	@Override
	public boolean onContentTouchedWhenOpening() {
		mLayout.closeSidebar();
		return true;
	}

	// "-" keeps the stored city and does a normal sync; any other value forces a full sync for that city
	public static void selectCity(MainActivity owner, String cityID){
		// Builds one request from the default web service parameters plus CityID and, when there
		// are local modules, a JsonString holding their sync dates. The progress dialog stays up
		// during the request, and CitySelectCallback handles the reply.
		SyncModController syncCtrl = new SyncModController();
		OptionsController optionsController = new OptionsController(); 
		AQuery queryView = new AQuery(owner);
		// setNetworkLimit is static, so this limit applies to every AQuery request in the app, not
		// only this one.
		AbstractAjaxCallback.setNetworkLimit(8);		
		Map<String, Object> params = General.getDefaultWSParameters();

		if(cityID.equals("-")){
			owner.cityId = optionsController.getCity();
			owner.syncMods = syncCtrl.getSyncModList();
		}
		else{
			owner.cityId = cityID;
			owner.syncMods = syncCtrl.getForceSyncModList();
		}
		
		params.put("CityID", owner.cityId);
		
		// With no local module dates, no JsonString is sent and only the city goes out.
		if(owner.syncMods.size() > 0){
			params.put("JsonString", new Gson().toJson(owner.syncMods));
		}
		
		ProgressDialog dialog = new ProgressDialog(owner);
		dialog.setTitle(owner.getString(R.string.dialog_wait));
		dialog.setMessage(owner.getString(R.string.dialog_loading));
		
		String url = "https://sync.example/WebServiceHD/GetSyncModAllCompressed.php";
		
		// The callback receives cityID as passed, so it can tell the "-" refresh apart from a real
		// city change; the header asks the server for gzip transfer encoding.
		queryView.progress(dialog).ajax(url, params, String.class, new CitySelectCallback(owner, cityID, queryView).header("Accept-Encoding", "gzip"));		
	}
	
	/**
	 * Entry point for the reply handler: it unpacks the payload, stores it and returns the decoded
	 * text.
	 */
	public static String loadCityData(MainActivity owner,  String compressSyncData) throws IOException {
		return owner.inflateBase64Payload(compressSyncData);
	}
	
	// Base64 -> gunzip -> first line of UTF-8 text, which is then applied to the local data
	private String inflateBase64Payload(String compressSyncData) throws IOException{
		String resultSync;
		
		// Android's Base64.decode throws IllegalArgumentException on malformed input, and
		// GZIPInputStream's constructor throws IOException when the bytes have no gzip header;
		// both reach the caller.
		byte[] zbytes = Base64.decode(compressSyncData, Base64.DEFAULT); 

		ByteArrayInputStream bais = new ByteArrayInputStream(zbytes);
		GZIPInputStream gis = new GZIPInputStream(bais);

		try {
			InputStreamReader reader = new InputStreamReader(gis,"UTF-8");
			try {
				BufferedReader in = new BufferedReader(reader);
				// Only the first line is read, so the whole JSON reply must fit on one line; an
				// empty stream gives null.
				resultSync = in.readLine();									
				// The payload is stored before the streams close and before this method returns;
				// applySyncPayload swallows its own failures, so none reach the caller.
				applySyncPayload(resultSync);
			}
			finally {
				reader.close();
			}
		} finally {
			// The outer finally closes the gzip stream even if building the reader throws; closing
			// it a second time after the reader has closed it does nothing.
			gis.close();
		}
		
		return resultSync;		
	}
	
	// Stores every module whose server sync date is newer than the local one
	private void applySyncPayload(String resultSync){
		try{
			GsonBuilder gsonb = new GsonBuilder();
			// Dates in the payload must follow this pattern, or parsing fails and nothing is
			// stored.
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
	        Gson gson = gsonb.create();
	        SyncModController syncCtrl = new SyncModController();
			SyncModList list = new SyncModList();
			
			try{							
				list = gson.fromJson(resultSync, SyncModList.class);
			}
			catch(Exception ex){
				// A reply that cannot be parsed stores nothing and leaves the local sync dates
				// unchanged.
				return;
			}			

			// An empty module list stores nothing and leaves the local sync dates unchanged.
			if(list.dataSyncMod.size() > 0){
		
				// Each date starts at the epoch, so a module missing from the local list counts as
				// never synced and is applied.
				Date citiesLast = new Date(0);
				Date theatersLast = new Date(0);
				Date moviesLast = new Date(0);
				Date newLast = new Date(0);
				Date topLast = new Date(0);
				Date openLast = new Date(0);
				Date upcomingLast = new Date(0);
				
				// These are the local dates loaded by selectCity before the request was sent.
				// Newer server dates are compared against them, not against the database.
				for(SyncMod mod : this.syncMods){
					if(mod.getModuleName().equals("Cities")){
						citiesLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("Theaters")){
						theatersLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("Movies")){
						moviesLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("PlayingAt")){
						newLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("TopBoxOffice")){
						topLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("OpeningThisWeek")){
						openLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("Upcoming")){
						upcomingLast = mod.getLastSyncDate();
					}
					else if(mod.getModuleName().equals("News")){
					}
				}			
				
				// Only a strictly newer server date applies a module: compareTo returns 0 for
				// equal dates, so those are skipped. Modules run in the server list's order, and a
				// parse failure in any of them returns at once, which skips the remaining modules
				// and the sync date update at the end.
				for(SyncMod mod : list.dataSyncMod){
					if(mod.getModuleName().equals("Movies")){
						if(mod.getLastSyncDate().compareTo(moviesLast) > 0){
							try{							
								MoviesList movies = gson.fromJson(resultSync, MoviesList.class);
								if(movies.dataMovies.size() > 0){
									MoviesController mController = new MoviesController();
									mController.addNewData(movies);
									// Each list is cleared once its controller has stored it,
									// because it is not used afterwards.
									movies.dataMovies.clear(); 
								}
							}
							catch(Exception ex){
								return;
							}
						}
					}					
					else if(mod.getModuleName().equals("TopBoxOffice")){
						if(mod.getLastSyncDate().compareTo(topLast) > 0){
							try{							
								TopBoxOfficeList topBox = gson.fromJson(resultSync, TopBoxOfficeList.class);
								
								if(topBox.dataTopBoxOffice.size() > 0){
									ClientMoviesController tController = new ClientMoviesController();
									tController.addTopBoxOffice(topBox);
									topBox.dataTopBoxOffice.clear();
								}
							}
							catch(Exception ex){
								return;
							}
						}
					}
					else if(mod.getModuleName().equals("OpeningThisWeek")){
						if(mod.getLastSyncDate().compareTo(openLast) > 0){
							try{							
								OpeningThisWeekList openWeek = gson.fromJson(resultSync, OpeningThisWeekList.class);
								if(openWeek.dataOpeningThisWeek.size() > 0){
									ClientMoviesController tController = new ClientMoviesController();
									tController.addOpeningThisWeek(openWeek);
									openWeek.dataOpeningThisWeek.clear();
								}
							}
							catch(Exception ex){
								return;
							}
						}
					}
					else if(mod.getModuleName().equals("Upcoming")){
						if(mod.getLastSyncDate().compareTo(upcomingLast) > 0){
							try{							
								UpcomingList upcoming = gson.fromJson(resultSync, UpcomingList.class);
								if(upcoming.dataUpcoming.size() > 0){
									ClientMoviesController tController = new ClientMoviesController();
									tController.addUpComing(upcoming);
									upcoming.dataUpcoming.clear();
								}
							}
							catch(Exception ex){
								return;
							}
						}
					}
					else if(mod.getModuleName().equals("Theaters")){
						if(mod.getLastSyncDate().compareTo(theatersLast) > 0){
							try{							
								TheatersList theaters = gson.fromJson(resultSync, TheatersList.class);
								
								if(theaters.dataTheaters.size() > 0){
									TheatersController tController = new TheatersController();
									tController.addAllData(theaters);
									theaters.dataTheaters.clear();
								}
							}
							catch(Exception ex){
								return;
							}
						}
					}
					else if(mod.getModuleName().equals("Cities")){
						if(mod.getLastSyncDate().compareTo(citiesLast) > 0){
							try{							
								CitiesList cities = gson.fromJson(resultSync,  CitiesList.class);
								if(cities.dataCities.size() > 0){									
									CitiesController cController = new CitiesController();
									cController.addAllData(cities);
									cities.dataCities.clear();
								}
							}
							catch(Exception ex){
								return;
							}
						}
					}
					else if(mod.getModuleName().equals("PlayingAt")){
						if(mod.getLastSyncDate().compareTo(newLast) > 0){
							try{							
								NewPlayingAtList newPlaying = gson.fromJson(resultSync,  NewPlayingAtList.class);
								
								if(newPlaying.dataNewPlayingAt.size() > 0){
									NewPlayingAtController newController = new NewPlayingAtController();
									newController.addAllData(newPlaying);
									newPlaying.dataNewPlayingAt.clear();
								}
							}
							catch(Exception ex){
								return;
							}
						}									
					}
				}
				
				// The server's sync dates are stored only after every module has been handled, so
				// a failed module leaves the old dates in place.
				syncCtrl.addNewData(list);
				list.dataSyncMod.clear();
			}
		}
		catch (Exception ex) {
		}
	}
}
