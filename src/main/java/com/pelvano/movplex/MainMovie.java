/*
 * Shows one movie's detail screen. onCreate reads the movie id, type and origin from the launching
 * intent and looks the movie up through MoviesController. It then calls loadMovieDetails, which
 * fills the header, builds the sidebar menu from per-category showing counts and puts a
 * MovieInfoFragment into the content frame. Picking a sidebar item only records menuSelection and
 * raises sidebarRefreshPending; onSidebarClosed then swaps the content, or for reviews and
 * watching-this first starts a network load. Listener and callback classes reach the private state
 * through the static accessors, and results of the login, add-review and movie-pick activities
 * come back through onActivityResult, keyed on the StartFrom extra.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidquery.AQuery;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.adapters.MainMenuAdapter;
import com.pelvano.movplex.controllers.MainMenuController;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.fragments.MovieInfoFragment;
import com.pelvano.movplex.fragments.MovieReviewFragment;
import com.pelvano.movplex.fragments.PlayingAtFragment;
import com.pelvano.movplex.fragments.WatchingThisMovieFragment;
import com.pelvano.movplex.list.MovieReviewList;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.ShareSocial;
import com.pelvano.movplex.widget.AnimationLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MovieMenuItemClickListener;
import unnamed.MovieInfoClickListener;
import unnamed.MovieMenuShowClickListener;
import unnamed.MovieWatchClickListener;
import unnamed.MovieSearchToggleClickListener;
import unnamed.MovieOptionDialogClickListener;
import unnamed.MovieReviewsCallback;
import unnamed.WatchThisMovieClickListener;
import unnamed.TimeLinesCallback;

/**
 * Registers itself as the AnimationLayout listener in onCreate, so sidebar open, close and
 * content-touch events arrive here.
 */
public class MainMovie extends FragmentActivity implements AnimationLayout.Listener {
	protected FrameLayout frameSearch;
	public ToggleButton checkBoxSeacrh;
	protected ImageView ivSmallCover;
	protected TextView textTitle, textGenre;
	protected Button buttonFilter, buttonRefresh, buttonAddReview;
	public AnimationLayout mLayout;
	public TextView textHeaderTitle;
	public ListView mList;
	/**
	 * Static, so every onCreate reassigns it and it holds the search field of the most recently
	 * created instance.
	 */
	public static EditText editTextSearch;
	
	private Button buttonBack;
	private AQuery aQuery;
	/**
	 * city is re-read from OptionsController on each loadMovieDetails; startFrom comes from the
	 * intent and is passed unchanged to every PlayingAtFragment.
	 */
	private String movieId, startFrom, city;
	private Movies movie;
	/**
	 * menuSelection starts at -1, which no case in onSidebarClosed names, so a pending refresh
	 * before any choice falls to the reviews branch. movieType defaults to 0 from the intent and
	 * becomes 1 when another movie is picked through onActivityResult. fragmentState is set to 0
	 * for reviews and to codeWatchingThis for the watching-this view.
	 */
	private int movieType, menuSelection=-1, fragmentState;
	/**
	 * Showing counts for the current city and movie, fetched in loadMovieDetails and used only to
	 * build the sidebar menu.
	 */
	private long regularCount, regular2DCount, regular3DCount, specialCount, midnightCount, specialMidnightCount;
	private MoviesController moviesController;
	private MovieReviewList reviewList;
	private MovieReviewController reviewController;
	private TextView textHeaderAlt;
	// Set when a menu item was chosen; the content is swapped once the sidebar has closed
	private boolean sidebarRefreshPending=false;
	private final int codeInfo=8, codeShowtimes=20, codeShowtimes2=21, codeShowtimes3=22, codeShowtimes4=23, 
			codeWatchingThis=24;
	/**
	 * Both start true, so the first visit to reviews or watching-this with a connection fetches
	 * data instead of showing the fragment at once; they are cleared only through
	 * clearReviewsFirst and clearWatchingFirst.
	 */
	private boolean reviewsFirst=true, watchingFirst=true;
	
	/**
	 * These static accessors let the listener and callback classes, each built with a MainMovie
	 * reference, read and change this instance's private state.
	 */
	public static int getMenuSelection(MainMovie activity) { return activity.menuSelection; }
	public static void setMenuSelection(MainMovie activity, int value) {	activity.menuSelection = value; }
	public static void flagSidebarRefresh(MainMovie activity) { activity.sidebarRefreshPending = true; }
	public static String getMovieId(MainMovie activity) { return activity.movieId; }
	public static Movies getMovie(MainMovie activity) { return activity.movie; }
	public static void setReviewList(MainMovie activity, MovieReviewList value) { activity.reviewList = value; }
	public static MovieReviewList getReviewList(MainMovie activity) { return activity.reviewList; }
	public static void setReviewController(MainMovie activity, MovieReviewController value) { activity.reviewController = value; }
	public static MovieReviewController getReviewController(MainMovie activity) { return activity.reviewController; }
	public static void clearReviewsFirst(MainMovie activity) { activity.reviewsFirst = false; }
	public static void clearWatchingFirst(MainMovie activity) { activity.watchingFirst = false; }
	public static void setFragmentState(MainMovie activity, int value) { activity.fragmentState = value; }
	public static int getFragmentState(MainMovie activity) { return activity.fragmentState; }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, and every view must be found
		// before loadMovieDetails, which writes to textTitle, textGenre, ivSmallCover and both
		// header titles.
		setContentView(R.layout.main_movie);
		
		aQuery = new AQuery(this);
		General.setCacheToExternalStorage();
		
		// Read as a serializable extra, so a String put with putExtra comes back as that String;
		// it is null if the launcher did not set it.
		startFrom = (String)getIntent().getSerializableExtra("StartFrom");
		// A missing MovieType gives 0, which shareMovie tags as coming soon and loadMovieDetails
		// treats as the no-back-button header layout.
		movieType = getIntent().getIntExtra("MovieType", 0);
		movieId = getIntent().getStringExtra("MovieId");
		moviesController = new MoviesController();
		// movie must be non-null, because loadMovieDetails dereferences it without a check.
		movie = moviesController.getMovie(movieId);
		
		buttonBack = (Button)findViewById(R.id.buttonBack);
		mLayout = (AnimationLayout)findViewById(R.id.sidebar_layout);
		checkBoxSeacrh = (ToggleButton)findViewById(R.id.cbSearch);
		buttonAddReview = (Button)findViewById(R.id.buttonAddReview);
		buttonAddReview.setOnClickListener(new MovieInfoClickListener(this));
		buttonFilter = (Button)findViewById(R.id.buttonFilter);
		buttonFilter.setOnClickListener(new MovieMenuShowClickListener(this));
		buttonRefresh = (Button)findViewById(R.id.buttonRefresh);
		buttonRefresh.setOnClickListener(new MovieWatchClickListener(this));
		ivSmallCover = (ImageView)findViewById(R.id.ivSmallCover);
		checkBoxSeacrh.setOnClickListener(new MovieSearchToggleClickListener(this));
		editTextSearch = (EditText)findViewById(R.id.editTextSearch);
		frameSearch = (FrameLayout)findViewById(R.id.layoutSearch);

		// Without this, onSidebarClosed, which performs every menu-driven content swap, would
		// never be called on this activity.
		mLayout.setListener(this);

		textHeaderTitle = (TextView)findViewById(R.id.headerTitle);
		textTitle = (TextView)findViewById(R.id.textTitle);
		textGenre = (TextView)findViewById(R.id.textGenre);
		textHeaderAlt = (TextView)findViewById(R.id.headerTitleAlt);
		
		loadMovieDetails();
	}
	
	/**
	 * Builds a list dialog of four theater types with ids 0 to 3, reusing the Cities model and
	 * CityListAdapter to render them; a tapped row goes to MovieOptionDialogClickListener. The
	 * dialog is created but not shown, so the caller must call show().
	 */
	public static Dialog createTheaterDialog(final MainMovie activity) {
		List<Cities> theaterTypes = new ArrayList<Cities>();
		Cities theaterType = new Cities();
		theaterType.set_id(0); theaterType.setCityName("All");
		theaterTypes.add(theaterType);
		theaterType = new Cities();
		theaterType.set_id(1); theaterType.setCityName("Studio XXI");
		theaterTypes.add(theaterType);
		theaterType = new Cities();
		theaterType.set_id(2); theaterType.setCityName("Studio 21");
		theaterTypes.add(theaterType);
		theaterType = new Cities();
		theaterType.set_id(3); theaterType.setCityName("Blitzmegaplex");
		theaterTypes.add(theaterType);
		
		CityListAdapter adapter = 
				new CityListAdapter(MovPlex.getAppContext(), 
						R.layout.movieoptions, theaterTypes, activity.aQuery);
		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		adb.setTitle("SELECT THEATER TYPE");
		adb.setAdapter(adapter, new MovieOptionDialogClickListener(activity));
		final AlertDialog ad = adb.create();
		// getListView is available here because create() has already built the dialog; the
		// transparent cache hint keeps the list background from flashing a solid color while
		// scrolling.
		ad.getListView().setSmoothScrollbarEnabled(true);
		ad.getListView().setCacheColorHint(Color.TRANSPARENT);
		ad.setCancelable(true);
		return ad;
	}
	
	/**
	 * Rebuilds the showing list for the current menuSelection with an explicit theater type,
	 * whereas onSidebarClosed passes -1. Only selections 1, 3 and 4 create a PlayingAtFragment;
	 * for any other value, the plain Fragment created first is what replaces the content.
	 */
	public static void showMenuFragment(MainMovie activity, int theaterType) {			
		FragmentManager fg = activity.getSupportFragmentManager();
		FragmentTransaction ft = fg.beginTransaction();
		Fragment fragment = new Fragment();
		switch (activity.menuSelection) {
		// Regular
		case 1:
			activity.textHeaderTitle.setText(R.string.regular);
			// Unchecks the search toggle so the new list opens with search off;
			// applySectionVisibility below also hides the search frame.
			if (activity.checkBoxSeacrh.isChecked())
				activity.checkBoxSeacrh.setChecked(false);
			activity.applySectionVisibility(true, false, false, false, true);
			PlayingAtFragment playingAtRegularFragment = new PlayingAtFragment();
			fragment = playingAtRegularFragment.newInstance(activity.city, activity.movieId, activity.menuSelection, activity.startFrom, theaterType);
			break;
		// Premier
		case 3:
			activity.textHeaderTitle.setText(R.string.premier);
			if (activity.checkBoxSeacrh.isChecked())
				activity.checkBoxSeacrh.setChecked(false);
			activity.applySectionVisibility(true, false, false, false, true);
			PlayingAtFragment playingAtPremierFragment = new PlayingAtFragment();
			fragment = playingAtPremierFragment.newInstance(activity.city, activity.movieId, activity.menuSelection, activity.startFrom, theaterType);
			break;
		// Midnight
		case 4:
			activity.textHeaderTitle.setText(R.string.midnight);
			if (activity.checkBoxSeacrh.isChecked())
				activity.checkBoxSeacrh.setChecked(false);
			activity.applySectionVisibility(true, false, false, false, true);
			PlayingAtFragment playingAtMidnightFragment = new PlayingAtFragment();
			fragment = playingAtMidnightFragment.newInstance(activity.city, activity.movieId, activity.menuSelection, activity.startFrom, theaterType);
			break;
		default:
			break;
		}
		ft.replace(R.id.content,fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// commitAllowingStateLoss lets the swap run even after the activity state has been saved,
		// at the cost that the change may be lost if the activity is later restored.
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * Public entry for other classes; each call returns a new ProgressDialog that has not been
	 * shown.
	 */
	public static ProgressDialog createProgressDialog(Activity activity) {
		return newProgressDialog(activity);
	}
	
	private static ProgressDialog newProgressDialog(Activity activity) {
		return new ProgressDialog(activity);
	}
	
	/**
	 * With no profile at all, nothing happens. A profile without an id goes to Login tagged
	 * MovieReviewLogin, and onActivityResult turns that result into the AddReview launch. A
	 * profile with an id opens AddReview directly.
	 */
	public static void startAddReview(MainMovie activity) {
		Profiles profile = General.getProfile();
		if (profile != null) {
			if (profile.getId() == null) {
				Intent intent=new Intent(activity, Login.class);
				intent.putExtra("StartFrom", "MovieReviewLogin");
				activity.startActivityForResult(intent, 0);
			} else {
				Intent intent=new Intent(activity, AddReview.class);
				intent.putExtra("StartFrom", "MovieReview");
				intent.putExtra("MovieId", activity.movieId);
				activity.startActivityForResult(intent, 0);
			}
		}
	}
	
	public static void refreshComments(MainMovie activity) {
		activity.loadComments();
	}
	
	/**
	 * Posts the movie id with the default web-service parameters and hands the String response to
	 * MovieReviewsCallback. A fresh AQuery and ProgressDialog are made per call, and AQuery shows
	 * the dialog while the request runs. onSidebarClosed calls it only after Connection.CekConn
	 * succeeds.
	 */
	private void loadComments() {
		Map <String, Object> params = General.getDefaultWSParameters();
		params.put("MovieId", movieId);
		AQuery aQuery = new AQuery(this);
		ProgressDialog progress = newProgressDialog(this);
		progress.setTitle(getString(R.string.progress_gettingdata));
		progress.setMessage(getString(R.string.progress_comments));
		// The gzip header is set on this callback object, so it applies only to this request.
		aQuery.progress(progress)
		  .ajax("http://cinema-api.example/WebServiceHD/GetCommentMovie.php", params, String.class, 
				  new MovieReviewsCallback(this, aQuery)
				  	.header("Accept-Encoding", "gzip"));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode==Activity.RESULT_OK) {
			String type = (String)data.getSerializableExtra("StartFrom");
			// Login finished for a review, so the flow continues straight to AddReview for the
			// same movie.
			if (type.equals("MovieReviewLogin")) {
				Intent intent=new Intent(MainMovie.this, AddReview.class);
				intent.putExtra("MovieId", movieId);
				intent.putExtra("StartFrom", "MovieReview");
				startActivityForResult(intent, 0);
			} else if (type.equals("MovieReview")) {
				if (!Connection.CekConn(this)) {
					Connection.showNeedConnDialog(this);
					return;
				}
				fragmentState = 0;
				FragmentManager fg = getSupportFragmentManager();
				FragmentTransaction ft = fg.beginTransaction();
				textHeaderTitle.setText(R.string.reviews);
				applySectionVisibility(false, false, true, true, false);
				MovieReviewFragment reviewsFragment = new MovieReviewFragment();
				Fragment fragment = reviewsFragment.newInstance(movieId);
				ft.replace(R.id.content,fragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commitAllowingStateLoss();
			} else if (type.equals("WathcingThis")) {
				startWatchingThis();			
			} else {
				movieType = 1;
				movieId = data.getStringExtra("MovieId");
				movie = moviesController.getMovie(movieId);
				loadMovieDetails();
			}
		}
	}
				
	/**
	 * Runs from onCreate and again after a movie pick, so it resets the header controls and
	 * replaces the menu adapter and content fragment each time instead of adding to them.
	 */
	private void loadMovieDetails() {
		applySectionVisibility(false, false, false, false, false);
		textTitle.setText(movie.getTitle().toUpperCase());
		textGenre.setText(movie.getGenre());
		// AQuery loads the small cover with memory and file caching and a target width of
		// getPixelRation(45). It uses no fallback image and fades in only when the image came over
		// the network.
		aQuery.id(ivSmallCover).image(movie.getCoverSmall(), true, true, General.getPixelRation(45), 0, null, AQuery.FADE_IN_NETWORK);
		OptionsController oc = new OptionsController();
		city = oc.getCity();
		NewPlayingAtController pac = new NewPlayingAtController();
		// Each of the six counts is a separate query against the same city and movie id.
		regularCount = pac.getRegularCount(city, movieId);
		regular2DCount = pac.getRegular2DCount(city, movieId);
		regular3DCount = pac.getRegular3DCount(city, movieId);
		specialCount = pac.getSpecialCount(city, movieId);
		midnightCount = pac.getMidnightCount(city, movieId);
		specialMidnightCount = pac.getSpecialMidnightCount(city, movieId);
		
		// A field value of "-" marks an absent trailer or IMDb link; openTrailer, openImdb and the
		// share URL in shareMovie check the same marker.
		boolean addTrailer = !movie.getTrailer().contentEquals("-");
		boolean addImdb = !movie.getImdbUrl().contentEquals("-");
		
		MainMenuController mm = new MainMenuController(this);
		List<MainMenu> mainMenuItems = mm.GetMovieDetailMainMenu(regularCount, regular2DCount, regular3DCount, 
				specialCount, midnightCount, specialMidnightCount, addTrailer, addImdb);
		
		MainMenuAdapter adapter = new MainMenuAdapter(this, R.layout.mainmenu, mainMenuItems, aQuery);
		mList = (ListView)findViewById(R.id.mainmenu_list);
		mList.setAdapter(adapter);
		// itemClickListener is a field initializer, so it already holds its listener when this
		// runs from onCreate.
		mList.setOnItemClickListener(itemClickListener);
		textHeaderTitle.setText(R.string.title_details);
		textHeaderAlt.setText(R.string.title_details);
		
		// movieType 1 shows the back button with headerTitle. Any other value hides both and shows
		// headerTitleAlt instead; both titles were just given the same text.
		if (movieType==1) {
			buttonBack.setVisibility(View.VISIBLE);
			textHeaderTitle.setVisibility(View.VISIBLE);
			textHeaderAlt.setVisibility(View.GONE);
		} else {
			buttonBack.setVisibility(View.GONE);
			textHeaderTitle.setVisibility(View.GONE);
			textHeaderAlt.setVisibility(View.VISIBLE);
		}
		
		FragmentManager fg = getSupportFragmentManager();
		FragmentTransaction ft = fg.beginTransaction();
		MovieInfoFragment infoFragment = new MovieInfoFragment();
		Fragment fragment = infoFragment.newInstance(movieId, movieType);
		ft.replace(R.id.content,fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commitAllowingStateLoss();
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new MovieMenuItemClickListener(this);
	
	public static void triggerWatchingThis(MainMovie activity) {
		activity.startWatchingThis();
	}
	
	/**
	 * Shows the confirmation dialog when the profile has an id, and passes it to the listener. No
	 * profile, or one without an id, goes to Login, whose result calls this method again through
	 * onActivityResult.
	 */
	private void startWatchingThis() {
		// Connectivity is checked before the profile, so an offline user sees the connection
		// dialog rather than the login screen.
		if (!Connection.CekConn(this)) {
			Connection.showNeedConnDialog(this);
			return;
		}
		Profiles profile = General.getProfile();
		if (profile != null && profile.getId() != null) {
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setIcon(android.R.drawable.ic_dialog_alert);
			bld.setTitle(R.string.watching_this_title);
			bld.setMessage(R.string.watching_this_body);
			// The positive button receives the profile that passed the id check; the negative
			// button has no listener and only dismisses.
			bld.setPositiveButton(R.string.watching_this_ok, new WatchThisMovieClickListener(this, profile));
			bld.setNegativeButton(R.string.watching_this_cancel, null);
			bld.show();
		} else {
			Intent intent=new Intent(this, Login.class);
			// onActivityResult matches this exact StartFrom string to resume the flow after login.
			intent.putExtra("StartFrom", "WathcingThis");
			startActivityForResult(intent, 0);
		}
	}
	
	public static void triggerTimeLines(MainMovie activity) {
		activity.loadTimeLines();
	}
	
	/**
	 * Fetches timeline data for this movie through AQuery behind a progress dialog and passes the
	 * String response to TimeLinesCallback. In onSidebarClosed it runs only on the first
	 * watching-this visit with a connection.
	 */
	private void loadTimeLines() {
		if (!Connection.CekConn(this)) {
			Connection.showNeedConnDialog(this);
			return;
		}
		Map <String, Object> params = General.getDefaultWSParameters();
		params.put("MovieId", movieId);
		params.put("TheaterId", "00000000-0000-0000-0000-000000000000");
		params.put("LinesType", 0);
		AQuery aQuery = new AQuery(this);
		ProgressDialog progress = newProgressDialog(this);
		progress.setTitle(getString(R.string.progress_gettingdata));
		progress.setMessage(getString(R.string.progress_timelines));
		aQuery.progress(progress)
		  .ajax("http://cinema-api.example/WebServiceHD/GetTimeLines.php", params, String.class, 
				  new TimeLinesCallback(this, aQuery)
				  	.header("Accept-Encoding", "gzip"));		
	}
	
	/**
	 * Does nothing when the trailer field is the "-" marker; otherwise it hands the URL to
	 * whichever app handles ACTION_VIEW.
	 */
	public static void openTrailer(MainMovie activity) {
		if (!Connection.CekConn(activity)) {
			Connection.showNeedConnDialog(activity);
			return;
		}
		String trailer = activity.movie.getTrailer();
		if (!trailer.contentEquals("-"))		
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trailer)));
	}
	
	public static void openImdb(MainMovie activity) {
		if (!Connection.CekConn(activity)) {
			Connection.showNeedConnDialog(activity);
			return;
		}
		String imdbUrl = activity.movie.getImdbUrl();
		if (!imdbUrl.contentEquals("-"))
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imdbUrl)));
	}
	
	/**
	 * Builds the share text from the title with a status tag, a dash, the synopsis and a fixed
	 * footer, then the share URL unless it is "-". For example, movieType 0 with title Alpha gives
	 * the subject "Alpha [Coming Soon]", while any nonzero type gives "Alpha [Now Playing]".
	 */
	public static void shareMovie(MainMovie activity) {
		if (!Connection.CekConn(activity)) {
			Connection.showNeedConnDialog(activity);
			return;
		}
		String movieTitle = activity.movie.getTitle();
		if (activity.movieType==0) {
			movieTitle+=" [Coming Soon]";
		} else {
			movieTitle+=" [Now Playing]";
		}
		
		String body = movieTitle+" - "+activity.movie.getSynopsis()+"\n\nShared via MovPlex 3\n\n";
		if (!activity.movie.getShareUrl().contentEquals("-"))
			body+=activity.movie.getShareUrl();
		
		ShareSocial.postText(activity, movieTitle, body);
	}
	
	/**
	 * Public wrapper so listeners can set the five header controls, in the same argument order as
	 * applySectionVisibility.
	 */
	public static void setSectionVisibility(MainMovie activity, boolean checkBoxVisible, boolean layoutSearchVisible, boolean addReviewVisible, boolean refreshVisible, boolean filterVisible) {
		activity.applySectionVisibility(checkBoxVisible, layoutSearchVisible, addReviewVisible, refreshVisible, filterVisible);
	}
	
	/**
	 * Each flag maps to VISIBLE or GONE, so hidden controls take no space; the order is search
	 * toggle, search frame, add-review, refresh, filter. Showing the search frame also focuses the
	 * search field and raises the keyboard, so callers should pass true there only when search
	 * should open at once.
	 */
	private void applySectionVisibility(boolean checkBoxVisible, boolean layoutSearchVisible, boolean addReviewVisible, boolean refreshVisible, boolean filterVisible) {
		if (checkBoxVisible) checkBoxSeacrh.setVisibility(View.VISIBLE); 
		else checkBoxSeacrh.setVisibility(View.GONE);
		if (layoutSearchVisible) {
			frameSearch.setVisibility(View.VISIBLE); 
			editTextSearch.requestFocusFromTouch();
			General.ShowKeyboard(editTextSearch);
		} else {
			frameSearch.setVisibility(View.GONE);
		}
		if (addReviewVisible) buttonAddReview.setVisibility(View.VISIBLE);
		else buttonAddReview.setVisibility(View.GONE);
		if (refreshVisible) buttonRefresh.setVisibility(View.VISIBLE);
		else buttonRefresh.setVisibility(View.GONE);
		if (filterVisible) buttonFilter.setVisibility(View.VISIBLE);
		else buttonFilter.setVisibility(View.GONE);
	}
	
	/**
	 * Keyboard-hiding errors are swallowed so the sidebar toggle below still runs.
	 */
	public void onClickContentButton(View view) {
		try {
			General.HideKeyboard(this);
		} catch (Exception e){
			
		}
		mLayout.toggleSidebar();
	}

	@Override
	public void onSidebarOpened() {
		
	}

	@Override
	public void onSidebarClosed() {
		if (sidebarRefreshPending) {
			FragmentManager fg = getSupportFragmentManager();
			FragmentTransaction ft = fg.beginTransaction();
			Fragment fragment;
			switch (menuSelection) {
			case 0:
				textHeaderTitle.setText(R.string.title_details);
				applySectionVisibility(false, false, false, false, false);
				MovieInfoFragment infoFragment = new MovieInfoFragment();
				fragment = infoFragment.newInstance(movieId, movieType);
				break;
			// Showing lists opened from here get theater type -1; only showMenuFragment passes a
			// chosen type. The filter button is shown for selections 1, 3 and 4, the ones
			// showMenuFragment can rebuild, and hidden for 2, 5 and 6.
			case 1:
				textHeaderTitle.setText(R.string.regular);
				if (checkBoxSeacrh.isChecked())
					checkBoxSeacrh.setChecked(false);
				applySectionVisibility(true, false, false, false, true);
				PlayingAtFragment playingAtRegularFragment = new PlayingAtFragment();
				fragment = playingAtRegularFragment.newInstance(city, movieId, menuSelection, startFrom, -1);
				break;
			case 2:
				textHeaderTitle.setText(R.string.box);
				if (checkBoxSeacrh.isChecked())
					checkBoxSeacrh.setChecked(false);
				applySectionVisibility(true, false, false, false, false);
				PlayingAtFragment playingAtBoxFragment = new PlayingAtFragment();
				fragment = playingAtBoxFragment.newInstance(city, movieId, menuSelection, startFrom, -1);
				break;
			case 3:
				textHeaderTitle.setText(R.string.premier);
				if (checkBoxSeacrh.isChecked())
					checkBoxSeacrh.setChecked(false);
				applySectionVisibility(true, false, false, false, true);
				PlayingAtFragment playingAtPremierFragment = new PlayingAtFragment();
				fragment = playingAtPremierFragment.newInstance(city, movieId, menuSelection, startFrom, -1);
				break;
			case 4:
				textHeaderTitle.setText(R.string.midnight);
				if (checkBoxSeacrh.isChecked())
					checkBoxSeacrh.setChecked(false);
				applySectionVisibility(true, false, false, false, true);
				PlayingAtFragment playingAtMidnightFragment = new PlayingAtFragment();
				fragment = playingAtMidnightFragment.newInstance(city, movieId, menuSelection, startFrom, -1);
				break;
			case 5:
				textHeaderTitle.setText(R.string.double2d);
				if (checkBoxSeacrh.isChecked())
					checkBoxSeacrh.setChecked(false);
				applySectionVisibility(true, false, false, false, false);
				PlayingAtFragment playingAtDouble2DFragment = new PlayingAtFragment();
				fragment = playingAtDouble2DFragment.newInstance(city, movieId, menuSelection, startFrom, -1);
				break;
			case 6:
				textHeaderTitle.setText(R.string.double3d);
				if (checkBoxSeacrh.isChecked())
					checkBoxSeacrh.setChecked(false);
				applySectionVisibility(true, false, false, false, false);
				PlayingAtFragment playingAtDouble3DFragment = new PlayingAtFragment();
				fragment = playingAtDouble3DFragment.newInstance(city, movieId, menuSelection, startFrom, -1);
				break;
			// On the first visit with a connection, timelines are fetched instead and the method
			// returns before any transaction. The pending flag is cleared before returning so a
			// later close does not repeat the request. When offline, or once watchingFirst is
			// cleared, the fragment is shown directly.
			case codeWatchingThis:
				fragmentState = codeWatchingThis;
				if (watchingFirst && Connection.CekConn(this)) {
					loadTimeLines();
					sidebarRefreshPending = false;
					return;
				}
				textHeaderTitle.setText(R.string.watching_this);
				applySectionVisibility(false, false, false, true, false);
				WatchingThisMovieFragment watchingThisFragment = new WatchingThisMovieFragment();
				fragment = watchingThisFragment.newInstance(movieId);
				break;
			default:
				fragmentState = 0;
				// Reviews follow the same pattern. A first visit online loads comments and returns
				// early, a first visit offline shows the reviews fragment without fetching, and
				// once reviewsFirst is cleared the fragment is shown directly.
				if (reviewsFirst) {
					if (!Connection.CekConn(this)) {
						textHeaderTitle.setText(R.string.reviews);
						applySectionVisibility(false, false, true, true, false);
						MovieReviewFragment reviewsFragment = new MovieReviewFragment();
						fragment = reviewsFragment.newInstance(movieId);
					} else {
						loadComments();
						sidebarRefreshPending = false;
						return;
					}
				} else {
					textHeaderTitle.setText(R.string.reviews);
					applySectionVisibility(false, false, true, true, false);
					MovieReviewFragment reviewsFragment = new MovieReviewFragment();
					fragment = reviewsFragment.newInstance(movieId);
				}
				break;
			}
			// Every branch that reaches this point has assigned fragment; the two early returns
			// skip the transaction entirely.
			ft.replace(R.id.content,fragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commitAllowingStateLoss();
			// Cleared only after the commit, so each menu pick causes at most one swap.
			sidebarRefreshPending = false;
		}
	}
	
	@Override
	public void onBackPressed() {
		if (!mLayout.isOpening()) {
			finish();
		} else {
			mLayout.closeSidebar();
		}
	}
	
	/**
	 * Static hook that lets listener classes end this screen.
	 */
	public static void closeMovie(MainMovie activity) {
		activity.finish();
	}
	
	@Override
	public boolean onContentTouchedWhenOpening() {
		mLayout.closeSidebar();
		return true;
	}
}
