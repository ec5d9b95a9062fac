/*
 * Backs a per-movie screen that lists locally stored timelines and can refresh them from a web
 * service. onCreateView restores movieId, loads the movie, binds the AQuery helper to the inflated
 * view and wires the two menu buttons to listener classes. The public static methods are the entry
 * points those listener and callback classes use to reach the fragment's private state and
 * actions. The query field exists only after onCreateView, so loadTimeLines, showTimeLines and
 * loginUser must not run before the view is created. checkProfileLogin leads either to a login
 * dialog or to a confirmation whose OK button goes to InsertTimeLinesDialogListener.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.metro.MovieWatchAdapter;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.metro.MainMovie;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.TimeLines;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.WatchingTimeLinesCallback;
import unnamed.WatchingFirstClickListener;
import unnamed.WatchingSecondClickListener;
import unnamed.InsertTimeLinesDialogListener;
import unnamed.LoginClickListener4;
import unnamed.ForgetButtonsClickListener;
import unnamed.CancelButtonsClickListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.LoginCallback;

/**
 * Shows the timelines stored for one movie and offers login and watching dialogs. movieId must be
 * set before the view is created.
 */
public class WatchingThisMovieFragment extends Fragment{
	/**
	 * Replaced on every showTimeLines call with the stored rows for movieId.
	 */
	private List<TimeLines> timeLines;
	/**
	 * Keys the local movie lookup, the timeline query and the web service request.
	 */
	private String movieId;
	private Movies movie;
	/**
	 * Bound to the inflated layout, so it stays null until onCreateView has run.
	 */
	private AQuery query;
	
    /**
     * These static accessors let listener and callback classes read the private fields.
     */
    public static Movies getMovie(WatchingThisMovieFragment fragment){
    	return fragment.movie;
    }
    
    public static String getMovieId(WatchingThisMovieFragment fragment){
    	return fragment.movieId;
    }
    
    public static AQuery getQuery(WatchingThisMovieFragment fragment){
    	return fragment.query;
    }
	
	/**
	 * This is an instance method, so the caller needs some fragment instance to call it. It sets
	 * the field directly, and the id survives recreation only through onSaveInstanceState.
	 */
	public WatchingThisMovieFragment newInstance(String movieId){
		WatchingThisMovieFragment fr = new WatchingThisMovieFragment();
		fr.movieId = movieId;
		return fr;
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
    	// A recreated fragment gets its id back from the bundle. On first creation the bundle is
    	// null and the id set by newInstance stays.
    	if(savedInstanceState!=null){
    		movieId = savedInstanceState.getString("movieId");
    	}
    	
    	MoviesController movieDataSource = new MoviesController();
    	// The movie for movieId must exist locally, because its title is read right after
    	// inflation.
    	movie = movieDataSource.getMovie(movieId);
    	
		View v = inflater.inflate(R.layout.metro_watching_menu_3, container, false);
		query = new AQuery(v);
		
		query.id(R.id.watchingMenuMovieTitle).text(movie.getTitle().toUpperCase());
		query.id(R.id.watchingMenuTitle).text(R.string.watching_this_movie_title);
		
		query.id(R.id.watchingMenuButton1).clicked(new WatchingFirstClickListener(this));						
		query.id(R.id.watchingMenuButton2).clicked(new WatchingSecondClickListener(this));

		// Stored rows are shown first so the list has content before any network answer arrives.
		showTimeLines();
    	if(MainMovie.isFirstLoadWatching){
			// Checking the connection here keeps the offline dialog inside loadTimeLines from
			// appearing just because the screen was opened.
			if(Connection.CekConn(getActivity())){
				loadTimeLines();
			}
		}
    	return v;
    }
    
    /**
     * Unlike the automatic fetch in onCreateView, this shows the need-connection dialog when
     * offline.
     */
    public static void reloadTimeLines(WatchingThisMovieFragment fragment){
    	fragment.loadTimeLines();
    }
    
    private void loadTimeLines(){
		if (Connection.CekConn(getActivity())) {
			Map<String, Object> map = General.getDefaultWSParameters();
			// Adds the movie id to the default parameters, with fixed TheaterId and LinesType
			// values.
			map.put("MovieId", movieId);
			map.put("TheaterId", "00000000-0000-0000-0000-000000000000");
			map.put("LinesType", 0);
			// AQuery shows the timelinesLoading view while the request runs. It then passes the
			// response string to WatchingTimeLinesCallback with gzip accepted.
			query.progress(R.id.timelinesLoading)
				 .ajax("http://service.example/WebServiceHD/GetTimeLines.php", map, String.class,
				 new WatchingTimeLinesCallback(this).header("Accept-Encoding", "gzip"));
		} else {
			Connection.showNeedConnDialog(getActivity());
		}    	
    }
    
    /**
     * Redraws from the local store only; no request is made.
     */
    public static void refreshTimeLines(WatchingThisMovieFragment fragment){
    	fragment.showTimeLines();
    }
    
    /**
     * Builds a new adapter on each call. An empty result hides the list and shows the empty-text
     * view instead.
     */
    private void showTimeLines(){
		TimeLinesController timeLinesDataSource = new TimeLinesController();
		timeLines = timeLinesDataSource.getAllByMovieId(movieId);		
		if (timeLines.size() > 0) {
			MovieWatchAdapter passAdapter = new MovieWatchAdapter(
					getActivity(),
					R.layout.movie_watchitem, timeLines, query);
			query.id(R.id.watchingMenuList).adapter(passAdapter);
			query.id(R.id.watchingMenuList).getListView().setVisibility(View.VISIBLE);
			query.id(R.id.watchingMenuEmptyText).getView().setVisibility(View.GONE);
		} else {
			query.id(R.id.watchingMenuList).getListView().setVisibility(View.GONE);
			query.id(R.id.watchingMenuEmptyText).getView().setVisibility(View.VISIBLE);
		}    	
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the bundle read in onCreateView so the id outlives recreation.
        outState.putString("movieId", movieId);

    }
    
    /**
     * Offline, only the connection dialog appears. A profile with a null id gets the login dialog,
     * and every other case, a null profile included, goes to the watching confirmation.
     */
    public static void checkProfileLogin(WatchingThisMovieFragment fragment){
		if (!Connection.CekConn(fragment.getActivity())) {
			Connection.showNeedConnDialog(fragment.getActivity());
		} else {
			Profiles profile = General.getProfile();
			if (profile != null && profile.getId() == null) {
				Dialog loginDialog = new Dialog(fragment.getActivity(), R.style.dialog_transparent);
				loginDialog.setContentView(R.layout.metro_login_dialog);
	
				// Back or an outside tap can dismiss the login dialog without logging in.
				loginDialog.setCancelable(true);
				
				TextView loginTitle = (TextView) loginDialog.findViewById(R.id.loginTitle);
				
				EditText loginPopupEmail = (EditText) loginDialog.findViewById(R.id.loginPopupEmail);
				EditText loginPopupPassword = (EditText) loginDialog.findViewById(R.id.loginPopupPassword);
	
				Button signLogin = (Button) loginDialog.findViewById(R.id.signLogin);
				Button forgetPassword = (Button) loginDialog.findViewById(R.id.forgetPassword);
				Button loginCancel = (Button) loginDialog.findViewById(R.id.loginCancel);
				Button loginForgotPasswordBack = (Button) loginDialog.findViewById(R.id.loginForgotPasswordBack);
				
				// The sign-in listener gets both input fields and the dialog, so it can read the
				// credentials and close the dialog.
				signLogin.setOnClickListener(new LoginClickListener4(fragment,loginPopupEmail,loginPopupPassword,loginDialog));
				// The forget, cancel and back listeners all receive the same buttons, password
				// field and title view, so all three act on the views of this one dialog.
				forgetPassword.setOnClickListener(new ForgetButtonsClickListener(fragment,
																				  			signLogin, 
																				  		   forgetPassword, 
																				  		   loginCancel,
																				  		   loginForgotPasswordBack,
																				  		   loginPopupPassword,
																				  		   loginTitle));
				loginCancel.setOnClickListener(new CancelButtonsClickListener(fragment,
																				   signLogin, 
																			   	   forgetPassword, 
																			   	   loginCancel,
																			       loginForgotPasswordBack,
																			       loginPopupPassword,
																			       loginTitle));
	
				loginForgotPasswordBack.setOnClickListener(new ForgotPasswordClickListener(fragment,loginPopupEmail,signLogin, 
																			 			    forgetPassword, 
																			 			    loginCancel,
																			 			    loginForgotPasswordBack,
																			 			    loginPopupPassword,
																			 			    loginTitle,
																			 			    loginDialog));
	
				loginDialog.show();
			} else {
				showWatchingConfirm(fragment,profile);
			}
		}    	
    }
    
    /**
     * The profile passed on from checkProfileLogin can be null.
     */
    public static void showWatchingConfirm(WatchingThisMovieFragment fragment,Profiles profile){
    	fragment.confirmWatching(profile);
    }
    
    private void confirmWatching(Profiles profile) {
		// OK hands this fragment and the profile to InsertTimeLinesDialogListener. Cancel has no
		// listener and only dismisses.
		new AlertDialog.Builder(getActivity())
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.menu_profile)
				.setMessage(R.string.logout)
				.setPositiveButton(R.string.ok, new InsertTimeLinesDialogListener(this,profile))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}	
    
    /**
     * Uses the fragment's query, so the fragment must have its view and an activity. AQuery shows
     * the progress dialog during the request, and LoginCallback receives the response together
     * with the login dialog.
     */
    public static void loginUser(WatchingThisMovieFragment fragment, String email, String password, Dialog loginDialog) {
		ProgressDialog progressLogin = new ProgressDialog(fragment.getActivity());
		progressLogin.setTitle(fragment.getActivity().getString(R.string.email_login));
		progressLogin.setMessage(fragment.getActivity().getString(R.string.login_msg_loading_not_yet));

		Date currentDate = new Date();			
		
		Map<String, Object> map = General.getDefaultWSParameters();
		map.put("Email", email);
		map.put("UserPassword", password);
		// The login time is the device's current time, formatted by DateTimeLib.
		map.put("LastLogin", DateTimeLib.GetDateString(currentDate));
		fragment.query.progress(progressLogin)
			 .ajax("https://service.example/WebServiceHD/LoginUser.php", map, String.class,
			 new LoginCallback(fragment, loginDialog).header("Accept-Encoding", "gzip"));
    }

}
