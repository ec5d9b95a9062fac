package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;
import com.pelvano.movplex.tools.General;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.WebServiceStandIn;

/** Movies in both themes: browse, open, details, cover, trailer, IMDb, share, leave; About and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	/**
	 * Returns false instead of throwing when the view is not built yet, so idleUntil can poll it
	 * from the start.
	 */
	private static boolean shows(Activity activity, int id, String text) {
		View view = activity.findViewById(id);
		return view != null && Host.showsText(view, text);
	}

	@Test
	public void classicBrowsesNowPlayingAndComingSoonAsPostersOrAList() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			// Steel Horizon appears only in Now Playing and Iron Orchard only in Coming Soon; the
			// tests check both sides of that split.
			Host.idleUntil(() -> shows(main, R.id.pm_grid, "Steel Horizon"), 10);
			assertEquals("Now Playing", Host.text(main, R.id.textHeaderTitle));
			assertFalse(shows(main, R.id.pm_grid, "Iron Orchard"));
			// buttonGalleyList switches the poster grid to a list here, and pressing it again
			// below switches back.
			Host.click(main, R.id.buttonGalleyList);
			Host.idleUntil(() -> shows(main, R.id.listViewMenuMovie, "Steel Horizon"), 10);
			assertTrue(((ViewFlipper) main.findViewById(R.id.navigationFlipper)).getChildCount() > 0);
			Host.click(main, R.id.toggleShowHide);
			// After the toggle, the navigation flipper's height is exactly the pixels
			// General.getPixelRation gives for 39.
			assertEquals(General.getPixelRation(39), main.findViewById(R.id.navigationFlipper).getLayoutParams().height);
			Host.click(main, R.id.buttonGalleyList);
			Host.idleUntil(() -> shows(main, R.id.pm_grid, "Steel Horizon"), 10);
			// Choosing Coming Soon from the menu replaces both the grid's content and the header
			// title.
			Host.menu(main, "Coming Soon");
			Host.idleUntil(() -> shows(main, R.id.pm_grid, "Iron Orchard"), 10);
			assertEquals("Coming Soon", Host.text(main, R.id.textHeaderTitle));
			assertFalse(shows(main, R.id.pm_grid, "Steel Horizon"));
		}
	}

	@Test
	public void classicOpensAMovieReadsItViewsSavesAndSharesItsCoverAndLeaves() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			// Host.open taps the named entry and returns the movie screen it starts.
			Activity movie = Host.open(Host.start(true), "Steel Horizon");
			// The movie screen shows the title in capitals.
			assertTrue(Host.showsText(movie, "STEEL HORIZON"));
			assertTrue(Host.showsText(movie, "A salvage crew finds a ship that should not exist."));
			assertTrue(Host.showsText(movie, "Mark Delaney"));
			Activity cover = Host.open(movie, "Cover");
			assertEquals("STEEL HORIZON", cover.getTitle().toString());
			// The cover image loads asynchronously, so Save is pressed only once the ImageView has
			// a drawable.
			Host.idleUntil(() -> ((ImageView) cover.findViewById(R.id.pre_iv_cover)).getDrawable() != null, 10);
			Host.tap(cover, "Save");
			assertEquals("Image has been successfully stored in /sdcard/MovPlex_Saved/", ShadowToast.getTextOfLatestToast());
			// The saved file name is the title in lower case with words joined by underscores,
			// plus _01: Steel Horizon becomes steel_horizon_01.jpg.
			assertTrue(new File(Environment.getExternalStorageDirectory(), "MovPlex_Saved/steel_horizon_01.jpg").exists());
			Host.tap(cover, "Share");
			Intent share = Host.started(cover);
			assertEquals("image/jpeg", share.getType());
			// The share intent streams the same saved file, so Save has to run before Share.
			assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("steel_horizon_01.jpg"));
			// Back from the movie's menu finishes the movie screen; the cover screen is not used
			// again.
			Host.menu(movie, "Back");
			assertTrue(movie.isFinishing());
		}
	}

	@Test
	public void classicMovieMenuOpensTheTrailerAndTheImdbPageAndSharesTheMovie() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.start(true), "Steel Horizon");
			Host.menu(movie, "Trailer");
			// The trailer is a mobile YouTube search: the title in lower case, words joined by
			// '+', followed by +trailer.
			assertEquals("http://m.youtube.com/results?q=steel+horizon+trailer", Host.started(movie).getDataString());
			Host.menu(movie, "IMDb");
			assertEquals("http://imdb.example/title/tt0000002/", Host.started(movie).getDataString());
			Host.menu(movie, "Share");
			Intent share = Host.started(movie);
			// The share subject is the title followed by its category in brackets; the text starts
			// with that subject, then " - " and the synopsis.
			assertEquals("Steel Horizon [Now Playing]", share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Steel Horizon [Now Playing] - A salvage crew"));
		}
	}

	@Test
	public void classicComingSoonMovieHasAnImdbButtonButNoTrailerWhenItHasNone() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Coming Soon");
			Activity movie = Host.open(main, "Iron Orchard");
			// With no trailer, the trailer button is GONE, while the IMDb button still works.
			assertEquals(View.GONE, movie.findViewById(R.id.MovieInfoImgBtnTrailer).getVisibility());
			Host.click(movie, R.id.MovieInfoImgBtnImdb);
			assertEquals("http://imdb.example/title/tt0000005/", Host.started(movie).getDataString());
		}
	}

	@Test
	public void classicAboutPlaysAHowToVideoSharesTheAppAndSendsFeedback() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "About");
			assertEquals("About MovPlex", Host.text(main, R.id.textHeaderTitle));
			// About fills the navigation flipper with exactly 3 children.
			assertEquals(3, ((ViewFlipper) main.findViewById(R.id.navigationFlipper)).getChildCount());
			Host.tap(main, "How-to videos");
			ListView videos = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			// performItemClick on row 0 of the dialog's list opens the first how-to video.
			videos.performItemClick(videos.getChildAt(0), 0, 0);
			assertEquals("http://www.youtube.com/watch?v=99h7Fj4J1UY", Host.started(main).getDataString());
			Host.tap(main, "Share MovPlex");
			Intent share = Host.started(main);
			// Both the subject and the text of the app share come from string resources, so they
			// are compared with getString, not literals.
			assertEquals(main.getString(R.string.share_email_movplex), share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(main.getString(R.string.share_message_movplex), share.getStringExtra(Intent.EXTRA_TEXT));
			Host.menu(main, "Send Feedback");
			Intent mail = Host.started(main);
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			// Feedback is an ACTION_SENDTO with a bare mailto: and no address.
			assertEquals("mailto:", mail.getDataString());
		}
	}

	@Test
	public void metroBrowsesNowPlayingAndComingSoonAsPostersOrAList() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			// Host.page returns the pager page with the given title, so each page's grid is
			// checked on its own.
			View nowPlaying = Host.page(main, "Now Playing"), comingSoon = Host.page(main, "Coming Soon");
			Host.idleUntil(() -> Host.showsText(nowPlaying.findViewById(R.id.gridView), "Steel Horizon"), 10);
			assertFalse(Host.showsText(nowPlaying, "Iron Orchard"));
			Host.idleUntil(() -> Host.showsText(comingSoon.findViewById(R.id.gridView), "Iron Orchard"), 10);
			assertFalse(Host.showsText(comingSoon, "Steel Horizon"));
			Host.tap(nowPlaying, "List");
			Host.idleUntil(() -> Host.showsText(nowPlaying.findViewById(R.id.listViewMovie), "Steel Horizon"), 10);
			// The list replaces the grid, which becomes GONE rather than empty.
			assertEquals(View.GONE, nowPlaying.findViewById(R.id.gridView).getVisibility());
			nowPlaying.findViewById(R.id.toggleButton).performClick();
			// In metro the toggle resizes foothbancop instead of a flipper, to the same
			// General.getPixelRation(39) height.
			assertEquals(General.getPixelRation(39), nowPlaying.findViewById(R.id.foothbancop).getLayoutParams().height);
			Host.tap(nowPlaying, "Posters");
			assertEquals(View.VISIBLE, nowPlaying.findViewById(R.id.gridView).getVisibility());
		}
	}

	@Test
	public void metroOpensAMovieReadsItAndOpensCoverTrailerImdbAndShare() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.page(Host.start(false), "Now Playing"), "Steel Horizon");
			assertTrue(Host.showsText(movie, "STEEL HORIZON"));
			assertTrue(Host.showsText(movie, "A salvage crew finds a ship that should not exist."));
			Host.click(movie, R.id.btn_cover);
			// The cover button starts a screen whose title is the movie title in capitals.
			assertEquals("STEEL HORIZON", Host.follow(movie, 5).getTitle().toString());
			Host.click(movie, R.id.btnAction1);
			assertEquals("http://m.youtube.com/results?q=steel+horizon+trailer", Host.started(movie).getDataString());
			Host.click(movie, R.id.btnAction2);
			assertEquals("http://imdb.example/title/tt0000002/", Host.started(movie).getDataString());
			// btnAction1 to btnAction3 are trailer, IMDb and share, in that order.
			Host.click(movie, R.id.btnAction3);
			assertEquals("Steel Horizon [Now Playing]", Host.started(movie).getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void metroMovieWithoutImdbHidesItAndOfflineShareShowsTheConnectionDialog() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.page(Host.start(false), "Now Playing"), "Night Market");
			// Night Market has no IMDb link, so btnAction2 is GONE.
			assertEquals(View.GONE, movie.findViewById(R.id.btnAction2).getVisibility());
			ConnectivityManager net = (ConnectivityManager) movie.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network makes the app see no connection, so share starts nothing and
			// shows the connection error dialog instead.
			shadowOf(net).setActiveNetworkInfo(null);
			Host.click(movie, R.id.btnAction3);
			assertNull(shadowOf(movie).getNextStartedActivity());
			assertTrue(Host.showsText(ShadowDialog.getLatestDialog(), movie.getString(R.string.error_con_desc)));
		}
	}

	@Test
	public void metroAboutShowsSlidesOpensTheTrailerSharesTheAppAndSendsFeedback() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			// On the Main Menu page, the view tagged 6 opens the About screen.
			Host.page(main, "Main Menu").findViewWithTag(6).performClick();
			Activity about = Host.follow(main, 5);
			assertEquals(3, ((ViewFlipper) about.findViewById(R.id.aboutMenuCoverFlipper)).getChildCount());
			Host.click(about, R.id.aboutMenuBtn1);
			assertEquals("http://www.youtube.com/watch?v=DDveA8gKYVQ", Host.started(about).getDataString());
			Host.click(about, R.id.aboutMenuBtn2);
			Intent share = Host.started(about);
			assertEquals(about.getString(R.string.menu_share), share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(about.getString(R.string.share_app_desc), share.getStringExtra(Intent.EXTRA_TEXT));
			// The view tagged 7 is clicked on the main screen's root, not on About, so the
			// feedback intent is read from main.
			Host.root(main).findViewWithTag(7).performClick();
			assertEquals(Intent.ACTION_SENDTO, Host.started(main).getAction());
		}
	}
}
