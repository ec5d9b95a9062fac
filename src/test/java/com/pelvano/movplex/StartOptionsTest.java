/*
 * Checks the classic main screen's sidebar, exit question, refresh, city choice and options
 * screen, each test starting the app through Host.start(true) against its own web service. Sidebar
 * steps go through slide, which moves the main looper clock on so the opening or closing finishes
 * before mLayout is checked.
 */
package com.pelvano.movplex;

import static com.pelvano.movplex.Host.BANDUNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.tools.General;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.WebServiceStandIn;

/** Classic theme: sidebar, refresh, city, options and leaving the app, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartOptionsTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void sidebarOpensWithItsButtonClosesOnATouchOrBackAndBackThenAsksToExit() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			// The cast holds only for the classic main screen, which exposes mLayout and
			// onClickContentButton.
			MainActivity main = (MainActivity) Host.start(true);
			Host.find(main, "Menu").performClick();
			slide();
			assertTrue(main.mLayout.isOpening());
			// A down touch at x 300, y 200 over the layout closes the open sidebar.
			main.mLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
			slide();
			assertFalse(main.mLayout.isOpening());
			Host.find(main, "Menu").performClick();
			slide();
			// The first back press closes the open sidebar; only the second asks to exit.
			main.onBackPressed();
			slide();
			assertFalse(main.mLayout.isOpening());
			main.onBackPressed();
			// The positive answer to the exit question finishes the main screen.
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void exitEntryAnsweredNoDoesNotAskAgainOnTheNextClose() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			Host.menu(main, "Exit");
			Dialog asked = ShadowDialog.getLatestDialog();
			assertTrue(Host.showsText(asked, "Do you want to exit MovPlex?"));
			// After No, the latest dialog is still this one following two sidebar open-and-close
			// rounds, so closing the sidebar must not ask again.
			Host.answer(DialogInterface.BUTTON_NEGATIVE);
			openAndClose(main);
			openAndClose(main);
			assertSame(asked, ShadowDialog.getLatestDialog());
			assertFalse(main.isFinishing());
		}
	}

	@Test
	public void refreshFillsAnEmptyInstall() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			// With auto sync off, start leaves the install empty, so any movie shown afterwards
			// came from Refresh.
			General.setAutoSync(false);
			MainActivity main = (MainActivity) Host.start(true);
			assertFalse(Host.showsText(main, "The Last Monsoon"));
			Host.menu(main, "Refresh");
			// Host.idleUntil waits, with a bound of 10, for the refresh to put the movie on
			// screen.
			Host.idleUntil(() -> Host.showsText(main, "The Last Monsoon"), 10);
		}
	}

	@Test
	public void refreshWithoutAConnectionSaysSoAndSendsNothing() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			General.setAutoSync(false);
			MainActivity main = (MainActivity) Host.start(true);
			ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network means no connection, so Refresh must show the message instead
			// of sending a request.
			shadowOf(net).setActiveNetworkInfo(null);
			Host.menu(main, "Refresh");
			assertTrue(Host.showsText(ShadowDialog.getLatestDialog(), "No connection"));
			// Running the looper 500 ms more gives a request room to complete; the movie still
			// must not appear.
			Host.run(500);
			assertFalse(Host.showsText(main, "The Last Monsoon"));
		}
	}

	@Test
	public void cityButtonOfTheTheatersLoadsTheOtherCity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			Host.menu(main, "Theaters");
			assertTrue(Host.showsText(main, "Senayan XXI"));
			Host.find(main, "City").performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> Host.showsText(main, "Braga XXI"), 10);
			// The choice is stored as well, so OptionsController reads back the BANDUNG constant.
			assertEquals(BANDUNG, new OptionsController().getCity());
		}
	}

	@Test
	public void optionsTurnAutoSyncOffAndChooseACity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Options");
			Host.autoSyncOffAndBandung(main);
		}
	}

	@Test
	@Config(qualifiers = "h720dp")
	public void optionsShowWhatsNewAndTheSyncLogAndClearTheImageCache() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Options");
			Host.whatsNewSyncLogAndResetCache(main);
		}
	}

	@Test
	public void optionsThemeLightMetroRestartsInTheMetroTheme() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			Host.menu(main, "Options");
			Host.tap(main, "Theme");
			Host.tap(ShadowDialog.getLatestDialog(), "Light Metro");
			// Choosing Light Metro starts the metro main screen, and the classic one finishes.
			assertEquals(com.pelvano.movplex.metro.MainActivity.class, Host.follow(main, 10).getClass());
			assertTrue(main.isFinishing());
			assertEquals("Light Metro", new OptionsController().getThemeName());
		}
	}

	/** Opens the sidebar with its button and closes it again. */
	private static void openAndClose(MainActivity main) {
		// The handler is called directly with a null view; each call toggles the sidebar, so two
		// calls return it closed.
		main.onClickContentButton(null);
		slide();
		main.onClickContentButton(null);
		slide();
	}

	/**
	 * Moves the main looper clock on by 400 ms, so delayed work posted by an open or close runs
	 * before the next check.
	 */
	private static void slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}
}
