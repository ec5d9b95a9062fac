/*
 * Shows the detail screen for one theater: it looks up the theater by the id from the launching
 * intent, fills the header, builds a sidebar menu from per-category showtime counts and opens the
 * info fragment. The public static accessors let the listener and callback classes read and change
 * this activity's private state. Content is swapped only in onSidebarClosed, and only after
 * markSidebarSwitch has set pendingSidebarSwitch, using selectedMenu. Check-in needs a connection
 * and a profile with an id; otherwise Login runs for a result, and onActivityResult either resumes
 * check-in or loads the returned theater.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.pelvano.movplex.adapters.MainMenuAdapter;
import com.pelvano.movplex.controllers.MainMenuController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.fragments.CheckinFragment;
import com.pelvano.movplex.fragments.PlayingAtTheaterFragment;
import com.pelvano.movplex.fragments.TheaterInfoFragment;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.widget.AnimationLayout;

import java.util.List;
import java.util.Map;

import unnamed.MainTheaterItemClickListener;
import unnamed.SearchToggleClickListener2;
import unnamed.ConnectionCheckClickListener;
import unnamed.InsertTimeLinesClickListener;
import unnamed.MainTheaterTimeLinesCallback;

public class MainTheater extends FragmentActivity implements AnimationLayout.Listener {
	public AnimationLayout mLayout;
	private TheatersController theatersController;
	private Theaters theater;
	private String theaterId;
	private String startFrom;
	public ListView mList;
	/**
	 * -1 means nothing chosen yet; the switch in onSidebarClosed has cases only for 0 to 7, so -1
	 * matches none of them.
	 */
	private int selectedMenu = -1;
	private boolean pendingSidebarSwitch = false;
	private AQuery aq;
	/**
	 * Per-category showtime counts for the current theater, refilled by populateTheater and handed
	 * to GetTheaterDetailMainMenu to build the sidebar items.
	 */
	private long regularCount;
	private long regular2DCount;
	private long regular3DCount;
	private long specialCount;
	private long midnightCount;
	private long specialMidnightCount;
	public TextView textHeaderTitle;
	private Button buttonSidebar;
	protected TextView textTitle;
	protected TextView textGenre;
	protected ImageView ivSmallCover;
	public ToggleButton checkBoxSeacrh;
	protected Button buttonRefresh;
	/**
	 * Static, so it holds the search box of whichever instance ran onCreate most recently.
	 */
	public static EditText editTextSearch;
	protected FrameLayout frameSearch;

	private final int menuItemCount = 8;
	private final int cardPadding = 24;
	/**
	 * A final int with a literal initializer is a constant, which is what lets onSidebarClosed use
	 * it as a case label; giving it a non-constant value would stop that switch compiling.
	 */
	private final int checkinMenuIndex = 7;

	/**
	 * Stays true until clearAutoLoad runs. While it is true and a connection exists, choosing the
	 * check-in entry loads the timelines instead of showing CheckinFragment.
	 */
	private boolean autoLoadTimeLines = true;
	/**
	 * Built when the instance is created, before onCreate; populateTheater attaches it to the
	 * sidebar list each time it runs.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MainTheaterItemClickListener(this);

	// Accessors used by the listeners and callbacks
	public static int getSelectedMenu(MainTheater mainTheater) {
		return mainTheater.selectedMenu;
	}

	public static void setSelectedMenu(MainTheater mainTheater, int selectedMenu) {
		mainTheater.selectedMenu = selectedMenu;
	}

	public static void markSidebarSwitch(MainTheater mainTheater) {
		mainTheater.pendingSidebarSwitch = true;
	}

	public static String getTheaterId(MainTheater mainTheater) {
		return mainTheater.theaterId;
	}

	public static Theaters getTheater(MainTheater mainTheater) {
		return mainTheater.theater;
	}

	/**
	 * Once this has run, choosing the check-in entry always shows CheckinFragment directly.
	 */
	public static void clearAutoLoad(MainTheater mainTheater) {
		mainTheater.autoLoadTimeLines = false;
	}

	public static void triggerCheckIn(MainTheater mainTheater) {
		mainTheater.checkIn();
	}

	public static void setControlsVisibility(MainTheater mainTheater, boolean showCheckbox, boolean showSearch, boolean showRefresh) {
		mainTheater.setControlsVisibility(showCheckbox, showSearch, showRefresh);
	}

	public static void triggerLoadTimeLines(MainTheater mainTheater) {
		mainTheater.loadTimeLines();
	}

	public static void finishTheater(MainTheater mainTheater) {
		mainTheater.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.theater_main);
		aq = new AQuery(this);
		// setCacheToExternalStorage
		General.setCacheToExternalStorage();
		Intent intent = getIntent();
		theaterId = intent.getStringExtra("TheaterId");
		// The StartFrom extra is read as a Serializable and cast to String; it is passed on
		// unchanged to every PlayingAtTheaterFragment.
		startFrom = (String) intent.getSerializableExtra("StartFrom");
		theatersController = new TheatersController();
		theater = theatersController.getById(theaterId);

		buttonSidebar = (Button) findViewById(R.id.button_Content);
		mLayout = (AnimationLayout) findViewById(R.id.content);
		ivSmallCover = (ImageView) findViewById(R.id.ivSmallCover);
		checkBoxSeacrh = (ToggleButton) findViewById(R.id.toggle_search);
		checkBoxSeacrh.setOnClickListener(new SearchToggleClickListener2(this));
		buttonRefresh = (Button) findViewById(R.id.bt_refresh);
		buttonRefresh.setOnClickListener(new ConnectionCheckClickListener(this));
		editTextSearch = (EditText) findViewById(R.id.txtSearch);
		frameSearch = (FrameLayout) findViewById(R.id.fmseachbox);
		// Registers this activity for the sidebar open, close and content-touch callbacks below.
		mLayout.setListener(this);
		textHeaderTitle = (TextView) findViewById(R.id.text_header_title);
		textTitle = (TextView) findViewById(R.id.txtTitle);
		textGenre = (TextView) findViewById(R.id.txtGenre);

		// Must come after the findViewById calls above, because populateTheater writes to
		// textTitle, textGenre, ivSmallCover and the header views.
		this.populateTheater();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK leaves the screen as it is.
		if (resultCode == Activity.RESULT_OK) {
			String startFrom = (String) data.getSerializableExtra("StartFrom");
			// checkIn puts "CheckInHere" into the Login intent, so this branch resumes the
			// check-in after login. Any other StartFrom is taken as a switch to the theater whose
			// id comes back. The local startFrom shadows the field, which keeps its original
			// value.
			if (startFrom.equals("CheckInHere")) {
				checkIn();
			} else {
				theaterId = data.getStringExtra("TheaterId");
				theater = theatersController.getById(theaterId);
				setControlsVisibility(false, false, false);
				this.populateTheater();
			}
		}
	}

	private void populateTheater() {

		setControlsVisibility(false, false, false);
		// The theater name is shown in upper case, and the phone number goes into the view named
		// for genre.
		textTitle.setText(theater.getTheaterName().toUpperCase());
		textGenre.setText(theater.getPhone());

		// Loads the cover through AQuery with memory and file caching on, scaled to the width from
		// General.getPixelRation(45), with no fallback image and a fade-in only when the image
		// comes from the network.
		aq.id(ivSmallCover).image(theater.getSmallImageUrl(), true, true, General.getPixelRation(45), 0, null, AQuery.FADE_IN_NETWORK);

		NewPlayingAtController newPlayingAtController = new NewPlayingAtController();
		regularCount = newPlayingAtController.getRegularByTheaterCount(theaterId);
		regular2DCount = newPlayingAtController.getRegular2DByTheaterCount(theaterId);
		regular3DCount = newPlayingAtController.getRegular3DByTheaterCount(theaterId);
		specialCount = newPlayingAtController.getSpecialByTheaterCount(theaterId);
		midnightCount = newPlayingAtController.getMidnightByTheaterCount(theaterId);
		specialMidnightCount = newPlayingAtController.getSpecialMidnightByTheaterCount(theaterId);
		MainMenuController mainMenuController = new MainMenuController(this);

		List<MainMenu> menuItems = mainMenuController.GetTheaterDetailMainMenu(regularCount, regular2DCount, regular3DCount, specialCount, midnightCount, specialMidnightCount);
		MainMenuAdapter adapter = new MainMenuAdapter(this, R.layout.theater_sidebar_menu_item, menuItems, aq);

		// The adapter is replaced on every call, so loading another theater from onActivityResult
		// rebuilds the menu with the new counts.
		mList = (ListView) findViewById(R.id.lvMainMenu);

		mList.setAdapter(adapter);
		mList.setOnItemClickListener(itemClickListener);

		textHeaderTitle.setText(R.string.title_theatinfo);
		buttonSidebar.setVisibility(View.VISIBLE);
		textHeaderTitle.setVisibility(View.VISIBLE);

		// Always starts on the info fragment. commitAllowingStateLoss lets the commit go through
		// even after the activity state has been saved, as can happen when this runs from
		// onActivityResult, at the cost of the change possibly not being restored.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		TheaterInfoFragment fragment = new TheaterInfoFragment();
		// newInstance is called on a throwaway instance, and its return value replaces it.
		fragment = fragment.newInstance(theaterId);
		transaction.replace(R.id.content_frame, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}

	private void checkIn() {
		if (!Connection.CekConn(MainTheater.this)) {
			Connection.showNeedConnDialog(MainTheater.this);
		} else {
			Profiles profile = General.getProfile();
			// The positive button hands the profile to InsertTimeLinesClickListener. Without a
			// profile with an id, the other branch sends the user to login with StartFrom set, and
			// onActivityResult then calls checkIn again.
			if (profile != null && profile.getId() != null) {
				new AlertDialog.Builder(MainTheater.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.text_checkin)
						.setMessage(R.string.text_are_you_sure_you_want_to_check_in_to_this_theater).setPositiveButton(R.string.text_yes, new InsertTimeLinesClickListener(this, profile))
						.setNegativeButton(R.string.text_no, null).show();
			} else {
				Intent loginIntent = new Intent(MainTheater.this, Login.class);
				loginIntent.putExtra("StartFrom", "CheckInHere");
				startActivityForResult(loginIntent, 0);
			}
		}
	}

	/**
	 * Each flag controls one view: the search toggle, the search frame and the refresh button.
	 * Showing the search frame also focuses the field and opens the keyboard.
	 */
	private void setControlsVisibility(boolean showCheckbox, boolean showSearch, boolean showRefresh) {
		if (showCheckbox) {
			checkBoxSeacrh.setVisibility(View.VISIBLE);
		} else {
			checkBoxSeacrh.setVisibility(View.GONE);
		}
		if (showSearch) {
			frameSearch.setVisibility(View.VISIBLE);
			editTextSearch.requestFocusFromTouch();
			General.ShowKeyboard(editTextSearch);
		} else {
			frameSearch.setVisibility(View.GONE);
		}
		if (showRefresh) {
			buttonRefresh.setVisibility(View.VISIBLE);
		} else {
			buttonRefresh.setVisibility(View.GONE);
		}
	}

	public void onClickContentButton(View v) {
		// Errors from hiding the keyboard are swallowed so the sidebar still toggles.
		try {
			General.HideKeyboard(this);
		} catch (Exception ex) {

		}
		mLayout.toggleSidebar();
	}

	@Override
	public void onSidebarOpened() {
	}

	@Override
	public void onSidebarClosed() {
		// Does nothing unless markSidebarSwitch ran, so closing the sidebar by touch or back
		// leaves the content alone.
		if (pendingSidebarSwitch) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			Fragment fragment = null;
			// Maps selectedMenu to a fragment. 0 is the info page; 1 to 6 each open
			// PlayingAtTheaterFragment with the index passed as it is, together with a matching
			// title; 7 is check-in. Each playing case unchecks the search toggle and hides all
			// three controls.
			switch (selectedMenu) {
			case 0:
				textHeaderTitle.setText(R.string.title_theatinfo);
				setControlsVisibility(false, false, false);
				TheaterInfoFragment theaterInfoFragment = new TheaterInfoFragment();
				fragment = theaterInfoFragment.newInstance(theaterId);
				break;
			case 1:
				textHeaderTitle.setText(R.string.title_playingat);
				if (checkBoxSeacrh.isChecked()) {
					checkBoxSeacrh.setChecked(false);
				}
				setControlsVisibility(false, false, false);
				PlayingAtTheaterFragment playingAtSimpleTheaterFragment = new PlayingAtTheaterFragment();
				fragment = playingAtSimpleTheaterFragment.newInstance(theaterId, selectedMenu, startFrom);
				break;
			case 2:
				textHeaderTitle.setText(R.string.title_playingatregular);
				if (checkBoxSeacrh.isChecked()) {
					checkBoxSeacrh.setChecked(false);
				}
				setControlsVisibility(false, false, false);
				PlayingAtTheaterFragment playingAt2D3DSimpleTheaterFragment = new PlayingAtTheaterFragment();
				fragment = playingAt2D3DSimpleTheaterFragment.newInstance(theaterId, selectedMenu, startFrom);
				break;
			case 3:
				textHeaderTitle.setText(R.string.title_playingat2d);
				if (checkBoxSeacrh.isChecked()) {
					checkBoxSeacrh.setChecked(false);
				}
				setControlsVisibility(false, false, false);
				PlayingAtTheaterFragment playingAt2DSimpleTheaterFragment = new PlayingAtTheaterFragment();
				fragment = playingAt2DSimpleTheaterFragment.newInstance(theaterId, selectedMenu, startFrom);
				break;
			case 4:
				textHeaderTitle.setText(R.string.title_playingatspecial);
				if (checkBoxSeacrh.isChecked()) {
					checkBoxSeacrh.setChecked(false);
				}
				setControlsVisibility(false, false, false);
				PlayingAtTheaterFragment playingAtSpecialSimpleTheaterFragment = new PlayingAtTheaterFragment();
				fragment = playingAtSpecialSimpleTheaterFragment.newInstance(theaterId, selectedMenu, startFrom);
				break;
			case 5:
				textHeaderTitle.setText(R.string.title_playingat3d);
				if (checkBoxSeacrh.isChecked()) {
					checkBoxSeacrh.setChecked(false);
				}
				setControlsVisibility(false, false, false);
				PlayingAtTheaterFragment playingAt3DSimpleTheaterFragment = new PlayingAtTheaterFragment();
				fragment = playingAt3DSimpleTheaterFragment.newInstance(theaterId, selectedMenu, startFrom);
				break;
			case 6:
				textHeaderTitle.setText(R.string.title_playingatmidnight);
				if (checkBoxSeacrh.isChecked()) {
					checkBoxSeacrh.setChecked(false);
				}
				setControlsVisibility(false, false, false);
				PlayingAtTheaterFragment playingAtMidnightSimpleTheaterFragment = new PlayingAtTheaterFragment();
				fragment = playingAtMidnightSimpleTheaterFragment.newInstance(theaterId, selectedMenu, startFrom);
				break;
			case checkinMenuIndex:
				// Example: with autoLoadTimeLines true and a connection, the request starts, the
				// flag is cleared and the method returns before the still-empty transaction is
				// committed. Without a connection, or after clearAutoLoad, CheckinFragment is
				// shown with only the refresh button visible.
				if (autoLoadTimeLines && Connection.CekConn(MainTheater.this)) {
					loadTimeLines();
					pendingSidebarSwitch = false;
					return;
				} else {
					textHeaderTitle.setText(R.string.title_checkinhere);
					if (checkBoxSeacrh.isChecked()) {
						checkBoxSeacrh.setChecked(false);
					}
					setControlsVisibility(false, false, true);
					CheckinFragment checkinFragment = new CheckinFragment();
					fragment = checkinFragment.newInstance(theaterId);
				}
				break;
			}
			transaction.replace(R.id.content_frame, fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commitAllowingStateLoss();
			// Clearing the flag means a later close with no new selection does nothing.
			pendingSidebarSwitch = false;
		}
	}

	private void loadTimeLines() {
		if (!Connection.CekConn(MainTheater.this)) {
			Connection.showNeedConnDialog(MainTheater.this);
			return;
		} else {
			// Starts from the default web-service parameters and adds a fixed MovieId, this
			// theater's id and LinesType 1.
			Map<String, Object> params = General.getDefaultWSParameters();
			params.put("MovieId", "00000000-0000-0000-0000-000000000000");
			params.put("TheaterId", theaterId);
			params.put("LinesType", 1);

			// This local AQuery shadows the field and is handed to the callback along with this
			// activity.
			AQuery aq = new AQuery(MainTheater.this);

			ProgressDialog progressDialog = new ProgressDialog(MainTheater.this);
			progressDialog.setTitle(getString(R.string.text_loading));
			progressDialog.setMessage(getString(R.string.plz_wait_while_loading_theater_time_line));

			// AQuery shows the progress dialog while the request runs and delivers the body as a
			// String to MainTheaterTimeLinesCallback. The request header asks for a gzip response.
			aq.progress(progressDialog).ajax("http://cinema-service.example/WebServiceHD/GetTimeLines.php", params, String.class,
					new MainTheaterTimeLinesCallback(this, aq).header("Accept-Encoding", "gzip"));
		}
	}

	@Override
	public boolean onContentTouchedWhenOpening() {
		// A touch on the content while the sidebar is open closes it, and returning true consumes
		// that touch.
		mLayout.closeSidebar();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Handle the back button
		if (mLayout.isOpening()) {
			// With the sidebar open, the first back press closes it and a second one finishes the
			// activity.
			mLayout.closeSidebar();
		} else {
			this.finish();
		}
	}
}
