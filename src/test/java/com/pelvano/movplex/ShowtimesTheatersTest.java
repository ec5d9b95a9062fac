/*
 * Drives both themes of the app under Robolectric against a web service that each test starts
 * itself, covering a movie's showtimes, the theaters of the city, a theater's own screen and the
 * My Theaters list. Each test opens screens through Host, acts on them, then reads what is shown
 * through screen, which idles the main looper and gathers the text of every visible TextView. The
 * classic tests start with Host.start(true) and move between pages through the sidebar menu. The
 * metro tests start with Host.start(false) and reach tabs through Host.page. The try block closes
 * the service even when an assertion fails, and closeDatabase runs after every test.
 */
package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.pelvano.movplex.controllers.MyTheatersController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.tools.General;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.WebServiceStandIn;

/** Both themes: a movie's showtimes, the theaters of the city, a theater's screen and My Theaters. */
@RunWith(RobolectricTestRunner.class)
public class ShowtimesTheatersTest {
	/**
	 * JUnit runs this after every test, pass or fail, so no test leaves its database open for the
	 * next one.
	 */
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void classicMovieShowtimesPerTypeThenByChainAndByTheaterName() throws Exception { // c12 c13 c14
		// The service is closed when the try block ends, also when an assertion throws, so each
		// test gets its own.
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.start(true), "THE LAST MONSOON");
			Host.menu(movie, "Midnight");
			// All checks here are substring tests on the joined screen text, so an absent name
			// proves only that no visible text contains it.
			assertTrue(screen(movie).contains("CEMPAKA 21"));
			Host.menu(movie, "Regular");
			// The search box has had two pages shown by now; exactly one watcher means switching
			// pages replaces the watcher instead of adding one, so two switches must not leave 2.
			assertEquals(1, shadowOf(MainMovie.editTextSearch).getWatchers().size());
			String regular = screen(movie);
			assertTrue(regular.contains("SENAYAN XXI") && regular.contains("BLITZMEGAPLEX SUDIRMAN") && !regular.contains("CEMPAKA 21"));
			// The search box is opened first; typing into it then narrows the shown theaters by
			// name.
			movie.findViewById(R.id.cbSearch).performClick();
			Host.type(movie, R.id.editTextSearch, "sen");
			assertTrue(screen(movie).contains("SENAYAN XXI") && !screen(movie).contains("BLITZMEGAPLEX"));
			// The filter dialog's chain choice replaces the name filter: afterwards the typed
			// theater is gone and the chosen chain's theater is shown.
			movie.findViewById(R.id.buttonFilter).performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "Blitzmegaplex");
			assertTrue(screen(movie).contains("BLITZMEGAPLEX SUDIRMAN") && !screen(movie).contains("SENAYAN XXI"));
		}
	}

	@Test
	public void classicShareAShowtimeThenGoToItsTheater() throws Exception { // c16 c15
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.start(true), "THE LAST MONSOON");
			Host.menu(movie, "Regular");
			Host.longPress(movie, "SENAYAN XXI"); // the last row, at the foot of the screen: its menu stays on the screen
			// The popup's root view carries the window layout params, whose y is the menu's top
			// edge on the display.
			View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
			int top = ((WindowManager.LayoutParams) popup.getLayoutParams()).y;
			// The menu must sit wholly on the display: its top at least 0 and its top plus its
			// height at most the display height.
			assertTrue(top >= 0 && top + popup.getHeight() <= movie.getWindowManager().getDefaultDisplay().getHeight());
			Host.popup("Share showtime");
			// The shared text is the movie title, the theater name and that row's times, passed as
			// EXTRA_TEXT of the started intent.
			assertEquals("The Last Monsoon @ Senayan XXI: 12:00  14:30  17:00  19:30", Host.started(movie).getStringExtra(Intent.EXTRA_TEXT));
			Activity theater = Host.open(movie, "SENAYAN XXI");
			assertTrue(screen(theater).contains("Jl. Asia Afrika 8, Jakarta"));
		}
	}

	@Test
	public void classicTheatersOfTheCityByChainAndByName() throws Exception { // c24 c25 c26
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Theaters");
			// The list holds only the current city's theaters, so a theater of the other city must
			// not appear.
			assertTrue(screen(main).contains("PREMIERE KUNINGAN") && screen(main).contains("KEMANG 21") && !screen(main).contains("BRAGA XXI"));
			main.findViewById(R.id.buttonFilter).performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "Studio 21");
			assertTrue(screen(main).contains("CEMPAKA 21") && screen(main).contains("KEMANG 21") && !screen(main).contains("SENAYAN XXI"));
			// The search button has its own id here, so it is clicked by that id and not through
			// the id used on the movie screen.
			main.findViewById(R.id.buttonSeacrh).performClick();
			Host.type(main, R.id.editTextSearch, "kem");
			assertTrue(screen(main).contains("KEMANG 21") && !screen(main).contains("CEMPAKA 21"));
		}
	}

	@Test
	public void classicOpenATheaterReadItsInfoOpenAMovieThenLeave() throws Exception { // c29 c30 c31 c34
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Theaters");
			Activity theater = Host.open(main, "SENAYAN XXI");
			// The theater screen shows its phone number and ticket price from the service's data.
			assertTrue(screen(theater).contains("021-5550101") && screen(theater).contains("Rp 50.000"));
			Host.menu(theater, "Regular");
			Activity movie = Host.open(theater, "THE LAST MONSOON");
			assertEquals("THE LAST MONSOON", Host.text(movie, R.id.textTitle));
			// The theater screen's Back menu entry must finish it.
			Host.menu(theater, "Back");
			assertTrue(theater.isFinishing());
		}
	}

	@Test
	public void classicAShowtimeTappedInAMovieOpenedFromATheaterGoesBackToThatScreen() throws Exception { // c15 rule
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Theaters");
			Activity theater = Host.open(main, "SENAYAN XXI");
			Host.menu(theater, "Regular");
			Activity movie = Host.open(theater, "THE LAST MONSOON");
			Host.menu(movie, "Regular");
			// A showtime row tapped in a movie reached from a theater goes back to that theater
			// instead of opening a new screen.
			Host.tap(movie, "BLITZMEGAPLEX SUDIRMAN");
			Host.back(theater, movie);
			// Nothing new was started from the movie, and the theater screen now shows the theater
			// whose row was tapped.
			assertEquals(null, shadowOf(movie).getNextStartedActivity());
			assertTrue(screen(theater).contains("BLITZMEGAPLEX SUDIRMAN"));
		}
	}

	@Test
	public void classicLogInThenAddListOpenAndRemoveMyTheaters() throws Exception { // c35 c28
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "My Theaters");
			// My Theaters needs a log-in first; Host.logIn answers it, and Host.back returns to
			// main from the screen it used.
			Host.back(main, Host.logIn(main, "secret123"));
			// Moves the main looper clock on by 400 ms, so work posted with a delay after the
			// log-in runs before the empty list is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			assertTrue(screen(main).contains("You have no theaters"));
			Host.menu(main, "Theaters");
			Host.longPress(main, "SENAYAN XXI");
			Host.popup("Add to My Theaters");
			assertEquals("Theater has been successfully added in My Theaters", ShadowToast.getTextOfLatestToast());
			Host.menu(main, "My Theaters");
			// As on the movie screen, returning to this page must leave one watcher on the search
			// box, not one per visit.
			assertEquals(1, shadowOf(MainActivity.editTextSearch).getWatchers().size());
			// The database holds one entry for the current city and the logged-in profile, so the
			// add is stored and not only shown.
			assertEquals(1, new MyTheatersController().getAllByCityAndUserId(new OptionsController().getCity(), General.getProfile().getId()).size());
			Activity theater = Host.open(main, "SENAYAN XXI");
			// Opening a row passes that theater's id to the theater screen as the TheaterId extra.
			assertEquals("7e000000-0000-0000-0000-000000000101", theater.getIntent().getStringExtra("TheaterId"));
			Host.longPress(main, "SENAYAN XXI");
			Host.popup("Remove from My Theaters");
			// Removal asks first; only the positive answer removes the row.
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertFalse(screen(main).contains("SENAYAN XXI"));
		}
	}

	@Test
	public void classicLoggedOutALongPressOnATheaterOffersNoMenu() throws Exception { // c28 rule
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Theaters");
			Host.longPress(main, "SENAYAN XXI");
			// Logged out, a long press shows no popup at all, so the latest popup of the
			// application stays null.
			assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		}
	}

	@Test
	public void metroMovieShowtimesPerTypeThenByChainAndByTheaterName() throws Exception { // J9 J10
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.page(Host.start(false), "Now Playing"), "THE LAST MONSOON");
			// Tab order matters: index 1 is Regular, which the share test below expects the pager
			// to come back to.
			assertEquals("[Info, Regular, Special, Midnight, Reviews, Watching]", Host.titles(movie).toString());
			assertTrue(screen(Host.page(movie, "Midnight")).contains("CEMPAKA 21"));
			View regular = Host.page(movie, "Regular");
			assertTrue(screen(regular).contains("SENAYAN XXI") && screen(regular).contains("BLITZMEGAPLEX SUDIRMAN"));
			Host.type(regular, R.id.editTextFilterMovie, "sen");
			assertTrue(screen(regular).contains("SENAYAN XXI") && !screen(regular).contains("BLITZMEGAPLEX"));
			regular.findViewById(R.id.btnTheaters).performClick();
			// Picking a chain in the dialog both filters by chain and clears the typed name, as
			// the last check of this test shows.
			Host.tap(ShadowDialog.getLatestDialog(), "Blitz");
			assertTrue(screen(regular).contains("BLITZMEGAPLEX SUDIRMAN") && !screen(regular).contains("SENAYAN XXI"));
			assertEquals("", Host.text(regular, R.id.editTextFilterMovie));
		}
	}

	@Test
	public void metroShareAShowtimeGoToItsTheaterAndBackToThatTab() throws Exception { // J12 J11
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = Host.open(Host.page(Host.start(false), "Now Playing"), "THE LAST MONSOON");
			View regular = Host.page(movie, "Regular");
			Host.longPress(regular, "SENAYAN XXI");
			Host.popup("Share showtime");
			assertEquals("The Last Monsoon @ Senayan XXI: 12:00  14:30  17:00  19:30", Host.started(movie).getStringExtra(Intent.EXTRA_TEXT));
			Activity theater = Host.open(regular, "SENAYAN XXI");
			// In the metro theme, opening a theater finishes the movie screen; the wait ends once
			// it is finishing, with a bound of 5.
			Host.idleUntil(movie::isFinishing, 5);
			assertTrue(screen(theater).contains("Jl. Asia Afrika 8, Jakarta"));
			theater.onBackPressed();
			// Back from the theater starts a new movie screen instead of resuming the finished
			// one, and Host.follow returns it.
			Activity back = Host.follow(theater, 5);
			// The new movie screen reopens on pager item 1, the Regular tab the share came from.
			assertEquals(1, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
		}
	}

	@Test
	public void metroTheatersOfTheCityByChainAndByName() throws Exception { // J19
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			View theaters = Host.page(Host.start(false), "Theaters");
			assertTrue(screen(theaters).contains("PREMIERE KUNINGAN") && screen(theaters).contains("KEMANG 21") && !screen(theaters).contains("BRAGA XXI"));
			// This image button opens the chain dialog on the metro theaters page.
			theaters.findViewById(R.id.imgBtnRandom).performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "21");
			assertTrue(screen(theaters).contains("CEMPAKA 21") && screen(theaters).contains("KEMANG 21") && !screen(theaters).contains("BLITZMEGAPLEX SUDIRMAN"));
			Host.type(theaters, R.id.txtSearchT, "kem");
			assertTrue(screen(theaters).contains("KEMANG 21") && !screen(theaters).contains("CEMPAKA 21"));
		}
	}

	@Test
	public void metroOpenATheaterReadItsInfoOpenAMovieThenLeave() throws Exception { // J21 J22
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity theater = Host.open(Host.page(Host.start(false), "Theaters"), "BLITZMEGAPLEX SUDIRMAN");
			assertTrue(screen(Host.page(theater, "Info")).contains("021-5550105"));
			assertTrue(screen(Host.page(theater, "Regular 3D")).contains("STEEL HORIZON"));
			Activity movie = Host.open(Host.page(theater, "Regular"), "THE LAST MONSOON");
			// Opening a movie finishes the theater, so back from the movie must start the theater
			// screen again.
			Host.idleUntil(theater::isFinishing, 5);
			assertTrue(screen(movie).contains("THE LAST MONSOON"));
			movie.onBackPressed();
			theater = Host.follow(movie, 5);
			theater.onBackPressed();
			// Back from that theater finishes it and starts nothing, so the app leaves that stack.
			assertTrue(theater.isFinishing() && shadowOf(theater).getNextStartedActivity() == null);
		}
	}

	@Test
	public void metroLogInThenAddListOpenAndRemoveMyTheaters() throws Exception { // J24 J25
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			logIn(main, "secret123");
			// A successful log-in from the tile starts the My Theaters screen, which Host.follow
			// waits for with a bound of 10.
			Activity mine = Host.follow(main, 10);
			assertTrue(screen(mine).contains("You have no theaters here yet. Tap Add theaters to add some."));
			Host.page(main, "Theaters"); // the first page change after a log-in rebuilds the pages
			// Host.page is called again for the rebuilt page, since the page view from the first
			// call is replaced.
			Host.longPress(Host.page(main, "Theaters"), "CEMPAKA 21");
			Host.popup("Add to My Theaters");
			// This button opens the list of theaters to add from, a separate screen.
			mine.findViewById(R.id.updateData).performClick();
			Activity list = Host.follow(mine, 5);
			Host.longPress(list, "KEMANG 21");
			Host.popup("Add to My Theaters");
			assertEquals("Theater has been successfully added in My Theaters", ShadowToast.getTextOfLatestToast());
			list.onBackPressed();
			// Back from the list returns to My Theaters, which must then show both theaters, the
			// one added on the main screen and the one added from the list.
			Host.back(mine, list);
			assertTrue(screen(mine).contains("KEMANG 21") && screen(mine).contains("CEMPAKA 21"));
			Activity theater = Host.open(mine, "KEMANG 21");
			assertEquals("7e000000-0000-0000-0000-000000000103", theater.getIntent().getStringExtra("TheaterId"));
			Host.longPress(mine, "KEMANG 21");
			Host.popup("Remove from My Theaters");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			// Only the removed theater disappears; the other stays listed.
			assertTrue(!screen(mine).contains("KEMANG 21") && screen(mine).contains("CEMPAKA 21"));
		}
	}

	@Test
	public void metroMyTheatersWithAWrongPasswordStaysClosed() throws Exception { // J24 mistake
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			logIn(main, "wrong123");
			// A wrong password leaves the error message in the dialog and starts no screen.
			Host.idleUntil(() -> "Wrong e-mail or password.".equals(Host.message()), 10);
			assertEquals(null, shadowOf(main).getNextStartedActivity());
		}
	}

	/** Taps the My Theaters tile and logs in through the dialog it shows. */
	private static void logIn(Activity main, String password) throws Exception {
		Host.tile(main, "My Theaters");
		// The metro log-in dialog is driven through the ids of its e-mail field, password field
		// and log-in button.
		Host.logIn(password, R.id.txtEmailAddress, R.id.txtPassword, R.id.btnLogin);
	}

	/** Every shown text under an activity's window or a page's view, one a line. */
	private static String screen(Object where) {
		// Idling the main looper first lets posted list and filter updates reach the views before
		// their text is read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder();
		collect(Host.root(where), out);
		return out.toString();
	}

	/**
	 * Walks the view tree depth first, adding each TextView's text followed by a newline.
	 */
	private static void collect(View view, StringBuilder out) {
		// An invisible or gone view is skipped together with all its children, so text inside a
		// hidden container never counts as shown.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
