/*
 * Builds the main menu screen as eight flipping tiles and carries out the actions behind them:
 * opening other screens, logging in or out, and refreshing locally stored data from a web service.
 * loadMenu reads the saved profile, picks the logged-in or the normal menu list, and fills each
 * ViewFlipper with faces made by addTile. A tile click ends in handleTileClick, which switches on
 * the tile index that addTile stored. The refresh action posts the stored per-module sync dates.
 * Its Base64, gzip-packed reply is unpacked by decodeBase64Gzip and handed to syncModules.
 * syncModules compares the server's dates with the dates that were sent, kept in syncMods, and
 * decides which local tables to update.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.controllers.MainMenuController;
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
import com.pelvano.movplex.metro.AboutMovPlex;
import com.pelvano.movplex.metro.BoxOfficeMainActivity;
import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.metro.MyTheaters;
import com.pelvano.movplex.metro.RegisterUser;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;
import com.pelvano.movplex.tools.ShareSocial;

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

import unnamed.MenuItemClickListener;
import unnamed.LogoutClickListener;
import unnamed.LoginClickListener3;
import unnamed.ForgetButtonClickListener;
import unnamed.CancelButtonClickListener;
import unnamed.ForgotEmailClickListener;
import unnamed.MenuLoginCallback;
import unnamed.MenuResponseCallback;

public class MainMenuFragment extends Fragment {

	/**
	 * Root view inflated in onCreateView. loadMenu looks up the tile flippers inside it, so
	 * loadMenu can only run after onCreateView.
	 */
	private View 	view;
	/**
	 * Chooses the logged-in or the normal menu, and decides whether tile 2 logs in or logs out. In
	 * this class it is only ever set to true, by loadMenu; setLoggedIn is the only way to change
	 * it from outside.
	 */
	private boolean loggedIn;
	/**
	 * City chosen in the options, read when a refresh starts and sent as CityID.
	 */
	private String cityId;

	/**
	 * Profile read by loadMenu. handleTileClick case 1 treats a null profile, or one without an
	 * id, as not logged in.
	 */
	private Profiles profile;

	/**
	 * AQuery bound to the root view. The login and refresh requests also run through it, so they
	 * need onCreateView to have run first.
	 */
	private AQuery query;
	
	
	/**
	 * The first face of a tile loads its icon from here and the second face loads its picture from
	 * imageBaseUrl. Both append the menu item's url.
	 */
	private String iconBaseUrl = "http://service.example/images/Android/hdpi/MainMenu/IconTile/";
	private String imageBaseUrl = "http://service.example/images/Android/hdpi/MainMenu/ImageTile/";
	
	/**
	 * Records which tile opened the login dialog: requestCodeLogin (100) from the login tile, or
	 * requestCodeMyTheaters (101) from the My Theaters tile. It is read back through
	 * getRequestCode.
	 */
	private int requestCode = 0;
	private final int requestCodeLogin 			= 100;
	private final int requestCodeMyTheaters 	= 101;
	/**
	 * Sync dates sent with the latest refresh request. syncModules compares the server's dates
	 * against this list, so it must still hold what was sent.
	 */
	private List<SyncMod> syncMods = new ArrayList<SyncMod>();
	
	
	/**
	 * Static accessors that give code outside this class access to private fields of a given
	 * fragment instance.
	 */
	public static AQuery getQuery(MainMenuFragment mainMenuFragment){
		return mainMenuFragment.query;
	}
	
	public static void setLoggedIn(MainMenuFragment mainMenuFragment, boolean loggedIn){
		mainMenuFragment.loggedIn = loggedIn;
	}
	
	public static int getRequestCode(MainMenuFragment mainMenuFragment){
		return mainMenuFragment.requestCode;
	}
	
	/**
	 * Instance method, so callers need an existing fragment to get a new one. The new fragment has
	 * no arguments set.
	 */
	public MainMenuFragment newInstance(){
		return new MainMenuFragment();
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
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_mainmenu, container, false);
		
		query = new AQuery(view);
		
		query.id(R.id.lblMovPlex).text(R.string.app_name);
		query.id(R.id.lblAppSlogan).text(R.string.title_activity_slogan_main_menu);
		
		// Runs after query is created, because loadMenu uses query to find the header and the user
		// image.
		loadMenu();
		
		return view;
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
       
    }
	
	/**
	 * Rebuilds the whole menu on an existing fragment. loadMenu empties each flipper first, so
	 * calling this again replaces the tiles instead of adding more.
	 */
	public static void reloadMenu(MainMenuFragment mainMenuFragment){
		mainMenuFragment.loadMenu();
	}
	
	/**
	 * Chooses the menu from the saved profile, then fills flipTile0 to flipTile7. Item i of the
	 * menu list goes to flipper i, with tile index i.
	 */
	private void loadMenu(){
		profile = General.loadProfile();
		if (profile != null){
			if (profile.getId() != null){
				// An avatar URL of "-" hides the header, just like having no profile or no id.
				// getAvatarUrl must not return null here.
				if (!profile.getAvatarUrl().equals("-")){
					String avatarUrl = profile.getAvatarUrl();
					
					query.id(R.id.includeMovPlexHeader).getView().setVisibility(View.VISIBLE);
					query.id(R.id.imgUser).image(avatarUrl, false, false, 0, 0, null, AQuery.FADE_IN);
				}
				else
					query.id(R.id.includeMovPlexHeader).getView().setVisibility(View.GONE);
				
				// A profile with an id counts as logged in even when it has no avatar.
				loggedIn = true;
			}
			else
				query.id(R.id.includeMovPlexHeader).getView().setVisibility(View.GONE);
		}
		else
			query.id(R.id.includeMovPlexHeader).getView().setVisibility(View.GONE);
		
		MainMenuController controller = new MainMenuController(getActivity());
		List<MainMenu> menuItems = new ArrayList<MainMenu>(); 
		// The controller supplies the item list for each state; the size check below then decides
		// whether any tiles are built.
		if (loggedIn)
			menuItems = controller.GetLoginMetroMainMenu();
		else
			menuItems = controller.GetNormalMetroMainMenu();
		
		View mView = view;
		
		ViewFlipper viewFlipper;
		List<MainMenu> mListMenu = menuItems;
		// Tiles are built only when the list has more than 7 items, because items 0 to 7 are read
		// below. A shorter list leaves the flippers as they were.
		if (mListMenu.size() > 7){

			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile0);
			// Emptying the flipper first keeps repeated loadMenu calls from stacking duplicate
			// faces.
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_right);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_right);
			// Each flipper gets its own interval (14000 ms here, 12400 ms, 18400 ms and so on), so
			// the tiles change at different moments.
			viewFlipper.setFlipInterval(14000);
			viewFlipper.setAutoStart(true);
			String tileTitle = mListMenu.get(0).getTitle().toUpperCase();
			
			String imageUrl = iconBaseUrl + mListMenu.get(0).getUrl();
			// The icon face is added first, so it is the one shown before the first flip.
			addTile(viewFlipper, imageUrl, tileTitle, 0);
			
			imageUrl = imageBaseUrl + mListMenu.get(0).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 0);
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile1);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_left);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_left);
			viewFlipper.setFlipInterval(12400);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(1).getTitle().toUpperCase();
			
			imageUrl = iconBaseUrl + mListMenu.get(1).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 1);
			
			imageUrl = imageBaseUrl + mListMenu.get(1).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 1);
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile2);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_up);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_up);
			viewFlipper.setFlipInterval(18400);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(2).getTitle().toUpperCase();
			
			imageUrl = iconBaseUrl + mListMenu.get(2).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 2);
			
			imageUrl = imageBaseUrl + mListMenu.get(2).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 2);
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile3);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_right);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_right);
			viewFlipper.setFlipInterval(12000);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(3).getTitle().toUpperCase();
			
			// Tile 3 always gets an icon face. Its second face, the user's avatar, is added only
			// when logged in, so a logged-out tile 3 has one child and never visibly flips.
			imageUrl = iconBaseUrl + mListMenu.get(3).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 3);
			
			if (loggedIn){
				imageUrl = profile.getAvatarUrl();
				// Sets the header avatar a second time, from the same profile URL that loadMenu
				// already used.
				query.id(R.id.imgUser).image(imageUrl, false, false, 0, 0, null, AQuery.FADE_IN);
				
				// The tile title is the user's full name, which addTile upper-cases.
				addTile(viewFlipper, imageUrl, profile.getFullName(), 3);
			}
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile4);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_left);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_left);
			viewFlipper.setFlipInterval(10000);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(4).getTitle().toUpperCase();
			
			imageUrl = iconBaseUrl + mListMenu.get(4).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 4);
			
			imageUrl = imageBaseUrl + mListMenu.get(4).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 4);
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile5);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_down);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_down);
			viewFlipper.setFlipInterval(20500);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(5).getTitle().toUpperCase();
			
			imageUrl = iconBaseUrl + mListMenu.get(5).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 5);
			
			imageUrl = imageBaseUrl + mListMenu.get(5).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 5);
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile6);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), 2130968585);
			viewFlipper.setOutAnimation(getActivity(), 2130968580);
			viewFlipper.setFlipInterval(11000);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(6).getTitle().toUpperCase();
			
			imageUrl = iconBaseUrl + mListMenu.get(6).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 6);
			
			imageUrl = imageBaseUrl + mListMenu.get(6).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 6);
			
			viewFlipper = (ViewFlipper) mView.findViewById(R.id.flipTile7);
			viewFlipper.removeAllViews();
			viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_right);
			viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_right);
			viewFlipper.setFlipInterval(17000);
			viewFlipper.setAutoStart(true);
			tileTitle = mListMenu.get(7).getTitle().toUpperCase();
			
			imageUrl = iconBaseUrl + mListMenu.get(7).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 7);
			
			imageUrl = imageBaseUrl + mListMenu.get(7).getUrl();
			addTile(viewFlipper, imageUrl, tileTitle, 7);
			
		}
		
		
	}
	
	/**
	 * Inflates one tile face, colours its title bar by tileIndex, loads its image and hooks up the
	 * click listener, then appends it to the flipper. Faces show in the order this is called.
	 */
	private void addTile(ViewFlipper viewFlipper, String imageUrl, String tileTitle, int tileIndex){
		int imgWidth 		= 302;
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_mainmenu_item, null);
		AQuery query = new AQuery(view);
		
		// Width and height both come from the column width, so the title area is square.
		int columnWidth 	= General.getColumnWidthImageGridView(getActivity());
		int columnHeight 	= General.getColumnWidthImageGridView(getActivity());
		
		// Image width is capped at 302 pixels
		if (columnWidth < 302)
			imgWidth = columnWidth;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnHeight);			
		// Each index gets a fixed colour, matching the actions in handleTileClick (0 box office
		// through 7 feedback). Any other index keeps the layout's default colour.
		switch (tileIndex) {
		case 0:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_TOP15);
			break;
		case 1:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_MYTHEATERS);
			break;
		case 2:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_LOGIN);
			break;
		case 3:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_REGISTER);
			break;
		case 4:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
			break;
		case 5:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
			break;
		case 6:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_ABOUT);
			break;
		case 7:
			query.id(R.id.viewTitle).getView().setBackgroundColor(MetroColor.MAINMENU_SEND);
			break;
			

		default:
			break;
		}
		query.id(R.id.viewTitle).getView().setLayoutParams(params);
		// AQuery loads the image with memory and file caching, at the target width imgWidth, and
		// fades it in.
		query.id(R.id.imgTile).image(imageUrl, true, true, imgWidth, 0, null, AQuery.FADE_IN);
		query.id(R.id.txtTitle).text(tileTitle.toUpperCase());
		// The button is tagged with the tile index, so a listener shared by all tiles can tell
		// which tile was pressed.
		query.id(R.id.viewTile).getButton().setTag(tileIndex);
		// Every face gets its own listener, each holding this fragment.
		query.id(R.id.viewTile).clicked(new MenuItemClickListener(this));
		viewFlipper.addView(view);
	}
	
	/**
	 * Shows the login dialog and gives its buttons listeners from outside this class. The caller
	 * sets requestCode first, so the outcome can be matched to the tile that asked.
	 */
	private void showLoginDialog(){
		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_DialogBox);
		dialog.setContentView(R.layout.view_dialog_login);
		dialog.setCancelable(true);
		
		TextView lblTitle = (TextView)dialog.findViewById(R.id.lblHeader);
		
		EditText txtEmailAddress = (EditText)dialog.findViewById(R.id.txtEmailAddress);
		EditText txtPassword = (EditText)dialog.findViewById(R.id.txtPassword);
		Button btnLogin = (Button)dialog.findViewById(R.id.btnLogin);
		// The button with id btnForgetPassword is held as btnSignInRegister. The listeners are
		// built from these local names.
		Button btnSignInRegister = (Button)dialog.findViewById(R.id.btnForgetPassword);
		Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
		Button btnForgotEmail = (Button)dialog.findViewById(R.id.btnForgotEmail);
		
		btnLogin.setOnClickListener(new LoginClickListener3(this, txtEmailAddress, txtPassword, dialog));
		// The forget, cancel and forgot-email listeners all receive the same buttons, password
		// field and title, so each of them can change what the dialog shows. Only the login and
		// forgot-email listeners get the dialog itself.
		btnSignInRegister.setOnClickListener(new ForgetButtonClickListener(this, btnLogin, btnSignInRegister, btnCancel, btnForgotEmail, txtPassword, lblTitle));
		btnCancel.setOnClickListener(new CancelButtonClickListener(this, btnLogin, btnSignInRegister, btnCancel, btnForgotEmail, txtPassword, lblTitle));
		btnForgotEmail.setOnClickListener(new ForgotEmailClickListener(this, txtEmailAddress, btnLogin, btnSignInRegister, btnCancel, btnForgotEmail, txtPassword, lblTitle, dialog));
		
		dialog.show();
	}
	
	/**
	 * Posts the email, password and current time to the login service. The reply goes to
	 * MenuLoginCallback together with the login dialog.
	 */
	public static void login(MainMenuFragment mainMenuFragment, String emailAddress, String password, Dialog dialog) {
		
		// Create Progress Dialog shown during the request
		ProgressDialog 	pdlgLogin = new ProgressDialog(mainMenuFragment.getActivity());
		pdlgLogin.setTitle(mainMenuFragment.getActivity().getString(R.string.title_informsgbox));
		pdlgLogin.setMessage(mainMenuFragment.getActivity().getString(R.string.msg_processing));
		
		// LastLogin is the device's current time, formatted by DateTimeLib.
		Date lastLoginFunction 	= new Date();
		
		// Load parameters to send
		Map<String, Object> params = General.getDefaultWSParameters();
		// Starts from the default web-service parameters and adds the login fields to them.
		params.put("Email", emailAddress);
		params.put("UserPassword", password);
		params.put("LastLogin", DateTimeLib.GetDateString(lastLoginFunction));
		
		// Call WebServices
		String url 			= "https://service.example/WebServiceHD/LoginUser.php";
		// AQuery shows pdlgLogin while the request runs. Asking for gzip encoding is the same as
		// in the refresh request.
		mainMenuFragment.query.progress(pdlgLogin).ajax(url, params, String.class, new MenuLoginCallback(mainMenuFragment, dialog).header("Accept-Encoding", "gzip"));
	}

	public static void openMyTheaters(MainMenuFragment mainMenuFragment){
		mainMenuFragment.startMyTheaters();
	}
	
	/**
	 * Opens MyTheaters without checking login; the check is done by the callers, handleTileClick
	 * and code outside this class.
	 */
	private void startMyTheaters(){
		Intent intent;
		intent = new Intent(getActivity(), MyTheaters.class);
		startActivity(intent);
	}
	
	/**
	 * Carries out the action of tile 0 to 7, using the same indices that addTile stores as tags.
	 * Any other index does nothing.
	 */
	public static void handleTileClick(MainMenuFragment mainMenuFragment, int index){
		switch (index) {
		case 0:								
			mainMenuFragment.startActivity(new Intent(mainMenuFragment.getActivity(), BoxOfficeMainActivity.class));
			
			break;
		case 1:								
			// Login is judged here by the profile's id, not by the loggedIn flag. Without a
			// profile or id, the dialog opens with requestCodeMyTheaters.
			if (mainMenuFragment.profile != null){
				if (mainMenuFragment.profile.getId() != null){
					mainMenuFragment.startMyTheaters();
				}
				else{
					// Handle Login Logout
					mainMenuFragment.requestCode = mainMenuFragment.requestCodeMyTheaters;
					
					mainMenuFragment.showLoginDialog();
				}
			}
			else{
				// Handle Login Logout
				mainMenuFragment.requestCode = mainMenuFragment.requestCodeMyTheaters;
				
				mainMenuFragment.showLoginDialog();
			}
			
			break;		
		case 2:										// Login Logout
			// Tiles 2, 5 and 7 need a network connection. Without one they only show the
			// connection dialog.
			if (!Connection.CekConn(mainMenuFragment.getActivity())){
				Connection.showNeedConnDialog(mainMenuFragment.getActivity());
			}
			else{
				// When logged in, a confirmation dialog is shown and LogoutClickListener runs on
				// Yes. No just closes the dialog.
				if (mainMenuFragment.loggedIn){
					new AlertDialog.Builder(mainMenuFragment.getActivity())
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(R.string.logout_title)
							.setMessage(mainMenuFragment.getActivity().getString(R.string.logout_message))
							.setPositiveButton(R.string.btnYes, new LogoutClickListener(mainMenuFragment))
							.setNegativeButton(R.string.btnNo, null).show();
				}
				else{
					// requestCode is set before the dialog opens, so whatever handles the login
					// result reads the right value.
					mainMenuFragment.requestCode = mainMenuFragment.requestCodeLogin;
					mainMenuFragment.showLoginDialog();
				}
			}
			
				
			break;
		case 3:													// Register Email Address
			Intent intent = new Intent(mainMenuFragment.getActivity(), RegisterUser.class);
			mainMenuFragment.startActivity(intent);
			break;
		case 4:													// Options				
			// After starting Options the host activity is finished, so Back from Options does not
			// return here.
			mainMenuFragment.startActivity(new Intent(mainMenuFragment.getActivity(), MainOptions.class));
			mainMenuFragment.getActivity().finish();
			
			break;
		
		case 5:										// Refresh Data
			if (!Connection.CekConn(mainMenuFragment.getActivity())){
				Connection.showNeedConnDialog(mainMenuFragment.getActivity());
			}
			else{
				// Refresh: sends the stored sync dates and the chosen city, and the reply is
				// processed through decodeResponse.
				SyncModController syncController = new SyncModController();
				OptionsController optionsController = new OptionsController();
				
				// New limit of connection per host
				AbstractAjaxCallback.setNetworkLimit(8);
				
				// Call webservices to make sure data is updated
				Map<String, Object> params = General.getDefaultWSParameters();
				
				// The city id is kept in the field as well as sent in the request.
				mainMenuFragment.cityId = optionsController.getCity();
				params.put("CityID", mainMenuFragment.cityId);
				// The field is replaced with the list that is sent, which is what syncModules
				// later compares against.
				mainMenuFragment.syncMods = syncController.getSyncModList();
				// JsonString is sent only when sync dates are stored. With an empty list the
				// request carries only CityID and the default parameters.
				if (mainMenuFragment.syncMods.size() > 0){
					params.put("JsonString", new Gson().toJson(mainMenuFragment.syncMods));
				}
				
				// Create Progress Dialog shown during the request
				ProgressDialog pdlgUpdateData 	= new ProgressDialog(mainMenuFragment.getActivity());
				pdlgUpdateData.setTitle(mainMenuFragment.getString(R.string.title_informsgbox));
				pdlgUpdateData.setMessage(mainMenuFragment.getString(R.string.msg_initialize_updateData));
				
    			String url = "https://service.example/WebServiceHD/GetSyncModAllCompressed.php"; 
	    		// The reply is handled by MenuResponseCallback while AQuery shows pdlgUpdateData.
	    		mainMenuFragment.query.progress(pdlgUpdateData).ajax(url, params, String.class, new MenuResponseCallback(mainMenuFragment).header("Accept-Encoding", "gzip"));
    			
			}
			
			break;
		case 6:									// About									
			mainMenuFragment.startActivity(new Intent(mainMenuFragment.getActivity(), AboutMovPlex.class));
			
			break;
		
		case 7:										// Send feedback
			// Feedback is handed to ShareSocial once a connection is present.
			if (!Connection.CekConn(mainMenuFragment.getActivity())){
				Connection.showNeedConnDialog(mainMenuFragment.getActivity());
			}
			else
				ShareSocial.sendFeedBack(mainMenuFragment.getActivity());
			
			break;
		default:
			break;
		}
	}

	/**
	 * Static entry point that unpacks a refresh reply on the given fragment. Unpacking also runs
	 * syncModules, so calling this updates local data.
	 */
	public static String decodeResponse(MainMenuFragment mainMenuFragment, String response) throws IOException{
		return mainMenuFragment.decodeBase64Gzip(response);
	}
	
	/**
	 * Decodes Base64 to bytes, un-gzips them and reads them as UTF-8. Only the first line is read,
	 * so the JSON must fit on one line. That line goes to syncModules before it is returned; an
	 * empty stream returns null.
	 */
	private String decodeBase64Gzip(String encBase64Gzip) throws IOException{
		// Decode base64
		byte[] decBase64Gzip = Base64.decode(encBase64Gzip, Base64.DEFAULT);
		
		// Decode gzip
		InputStream decBase64GzipInputStream = new ByteArrayInputStream(decBase64Gzip);
		// Making the GZIPInputStream reads the gzip header right away and throws IOException if
		// the bytes are not gzip, before the try block.
		GZIPInputStream gzipInputStream = new GZIPInputStream(decBase64GzipInputStream);
		InputStreamReader reader = null;
		String line = null;
		try{
			reader = new InputStreamReader(gzipInputStream, "UTF-8");
			BufferedReader in = new BufferedReader(reader);

			line = in.readLine();
			
			syncModules(line);
		}
		finally{
			// The reader is null only if its creation failed. Closing the reader also closes the
			// gzip stream under it, and the gzip stream is then closed directly in both cases.
			if (reader != null){
				reader.close();
			}
			gzipInputStream.close();
		}
		
		return line;
	}
	
	/**
	 * Applies one refresh reply to local storage. Each module is updated only when the server's
	 * date for it is later than the date sent in this.syncMods. Any exception stops the work
	 * silently, before the new sync dates are saved.
	 */
	private void syncModules(String json){
		try{
			GsonBuilder gsonBuilder = new GsonBuilder();
			// Dates in the reply are parsed in this pattern, for example 2000-01-31 13:05:00.
			// Other formats fail to parse and end the method.
			gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonBuilder.create();
		
			SyncModController 	controllerSyncMod;
			controllerSyncMod 	= new SyncModController();
	    	
	    	SyncModList syncMods = new SyncModList();
			// A reply that is not valid JSON returns at once and changes nothing. A null line
			// makes Gson return null, and the size check below then throws into the outer catch.
			try{			
				syncMods = gson.fromJson(json, SyncModList.class);
			}
			catch(Exception ex){ return; }
			
			// An empty module list changes nothing, and the stored sync dates stay as they were.
			if (syncMods.dataSyncMod.size() > 0){
				
				// Every date starts at the epoch, so a module that was not sent compares as older
				// than any server date, and its data is loaded.
				Date dateCities = new Date(0);
				Date dateTheaters = new Date(0);
				Date dateMovies = new Date(0);
				Date datePlayingAt = new Date(0);
				Date dateTopBoxOffice = new Date(0);
				Date dateOpeningThisWeek = new Date(0);
				Date dateUpcoming = new Date(0);
				// Last sync dates of the modules sent with the request; a module missing from them
				// counts as never synced
				for (SyncMod syncMod : this.syncMods){
					if (syncMod.getModuleName().equals("Cities")){
						dateCities = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("Theaters")){
						dateTheaters = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("Movies")){
						dateMovies = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("PlayingAt")){
						datePlayingAt = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("TopBoxOffice")){
						dateTopBoxOffice = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("OpeningThisWeek")){
						dateOpeningThisWeek = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("Upcoming")){
						dateUpcoming = syncMod.getLastSyncDate();
					}
					else if (syncMod.getModuleName().equals("News")){
						// No date is tracked for News
					}
				}
				
				// The server's modules are handled in the order they arrive. Names outside the
				// seven below are skipped.
				for (SyncMod syncMod : syncMods.dataSyncMod){
					
					if (syncMod.getModuleName().equals("Movies")){
						// The server date must be strictly later. If the sent Movies date equals
						// the server's, nothing is loaded; if nothing was sent for Movies, the
						// epoch default makes any server date later.
						if (syncMod.getLastSyncDate().compareTo(dateMovies) > 0){
							// Add new Data
							MoviesList moviesLoop;
							try{
								// Each module's list is parsed from the same whole JSON reply,
								// once for each list type.
								moviesLoop = gson.fromJson(json, MoviesList.class);
								if (moviesLoop.dataMovies.size() > 0){
									new MoviesController().addNewData(moviesLoop);
										
									// After the controller has stored the list, the parsed list is
									// cleared.
									moviesLoop.dataMovies.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					else if (syncMod.getModuleName().equals("TopBoxOffice")){
						if (syncMod.getLastSyncDate().compareTo(dateTopBoxOffice) > 0){
							// Add new Data
							TopBoxOfficeList topBoxOfficeLoop;
							try{
								topBoxOfficeLoop = gson.fromJson(json, TopBoxOfficeList.class);
								if (topBoxOfficeLoop.dataTopBoxOffice.size() > 0){
									ClientMoviesController movieController = new ClientMoviesController();							
									movieController.addTopBoxOffice(topBoxOfficeLoop);
									topBoxOfficeLoop.dataTopBoxOffice.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					else if (syncMod.getModuleName().equals("OpeningThisWeek")){
						if (syncMod.getLastSyncDate().compareTo(dateOpeningThisWeek) > 0){
							// Add new Data
							OpeningThisWeekList openingThisWeekLoop;
							try{
								openingThisWeekLoop = gson.fromJson(json, OpeningThisWeekList.class);
								if (openingThisWeekLoop.dataOpeningThisWeek.size() > 0){
									ClientMoviesController movieController = new ClientMoviesController();							
									movieController.addOpeningThisWeek(openingThisWeekLoop);
									
									openingThisWeekLoop.dataOpeningThisWeek.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					else if (syncMod.getModuleName().equals("Upcoming")){
						if (syncMod.getLastSyncDate().compareTo(dateUpcoming) > 0){
							// Add new Data
							UpcomingList upComingLoop;
							try{
								upComingLoop = gson.fromJson(json, UpcomingList.class);
								if (upComingLoop.dataUpcoming.size() > 0){
									ClientMoviesController movieController = new ClientMoviesController();							
									movieController.addUpComing(upComingLoop);
									
									upComingLoop.dataUpcoming.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					else if (syncMod.getModuleName().equals("Theaters")){
						if (syncMod.getLastSyncDate().compareTo(dateTheaters) > 0){
							// Add new Data
							TheatersList theatersLoop;
							try{
								theatersLoop = gson.fromJson(json, TheatersList.class);
								if (theatersLoop.dataTheaters.size() > 0){
									new TheatersController().addAllData(theatersLoop);
										
									theatersLoop.dataTheaters.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					else if (syncMod.getModuleName().equals("Cities")){
						if (syncMod.getLastSyncDate().compareTo(dateCities) > 0){
							// Add new Data
							CitiesList citiesLoop;
							try{
								citiesLoop = gson.fromJson(json, CitiesList.class);
								if (citiesLoop.dataCities.size() > 0){
									new CitiesController().addAllData(citiesLoop);
										
									citiesLoop.dataCities.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					else if (syncMod.getModuleName().equals("PlayingAt")){
						if (syncMod.getLastSyncDate().compareTo(datePlayingAt) > 0){
							// Add new Data
							NewPlayingAtList playingAtLoop;
							try{
							
								playingAtLoop = gson.fromJson(json, NewPlayingAtList.class);
								if (playingAtLoop.dataNewPlayingAt.size() > 0){
									new NewPlayingAtController().addAllData(playingAtLoop);
									
									playingAtLoop.dataNewPlayingAt.clear();
								}
							}
							catch(Exception ex){ return; }
						}
					}
					
				}
				
				// The server's sync dates are saved only after every module above has finished
				// without throwing.
				controllerSyncMod.addNewData(syncMods);
				syncMods.dataSyncMod.clear();
						
			}	
		}
		catch(Exception ex){
			
		}
	}
}
