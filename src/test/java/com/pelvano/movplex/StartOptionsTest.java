package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.androidquery.util.AQUtility;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;
import java.io.File;
import java.nio.file.Files;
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
	static final String BANDUNG = "646240cf-d7db-11e0-95ba-005056c00002";

	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void sidebarOpensWithItsButtonClosesOnATouchOrBackAndBackThenAsksToExit() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			Host.find(main.getWindow().getDecorView(), "Menu").performClick();
			slide();
			assertTrue(main.mLayout.isOpening());
			main.mLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
			slide();
			assertFalse(main.mLayout.isOpening());
			Host.find(main.getWindow().getDecorView(), "Menu").performClick();
			slide();
			main.onBackPressed();
			slide();
			assertFalse(main.mLayout.isOpening());
			main.onBackPressed();
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void exitEntryAnsweredNoDoesNotAskAgainOnTheNextClose() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			menu(main, 17); // Exit
			Dialog asked = ShadowDialog.getLatestDialog();
			assertTrue(Host.showsText(asked.getWindow().getDecorView(), "Do you want to exit MovPlex?"));
			Host.answer(DialogInterface.BUTTON_NEGATIVE);
			menu(main, -1);
			menu(main, -1);
			assertSame(asked, ShadowDialog.getLatestDialog());
			assertFalse(main.isFinishing());
		}
	}

	@Test
	public void refreshFillsAnEmptyInstall() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			General.setAutoSync(false);
			MainActivity main = (MainActivity) Host.start(true);
			assertFalse(Host.showsText(main.getWindow().getDecorView(), "The Last Monsoon"));
			menu(main, 14); // Refresh
			Host.idleUntil(() -> Host.showsText(main.getWindow().getDecorView(), "The Last Monsoon"), 10);
		}
	}

	@Test
	public void refreshWithoutAConnectionSaysSoAndSendsNothing() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			General.setAutoSync(false);
			MainActivity main = (MainActivity) Host.start(true);
			ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(net).setActiveNetworkInfo(null);
			menu(main, 14); // Refresh
			assertTrue(Host.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No connection"));
			Host.run(500);
			assertFalse(Host.showsText(main.getWindow().getDecorView(), "The Last Monsoon"));
		}
	}

	@Test
	public void cityButtonOfTheTheatersLoadsTheOtherCity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			View screen = main.getWindow().getDecorView();
			menu(main, 7); // Theaters
			assertTrue(Host.showsText(screen, "Senayan XXI"));
			Host.find(screen, "City").performClick();
			tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> Host.showsText(screen, "Braga XXI"), 10);
			assertEquals(BANDUNG, new OptionsController().getCity());
		}
	}

	@Test
	public void optionsTurnAutoSyncOffAndChooseACity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			View screen = main.getWindow().getDecorView();
			menu(main, 13); // Options
			tap(screen, "Auto sync");
			tap(ShadowDialog.getLatestDialog(), "Off");
			assertEquals("Off", new OptionsController().getAutoSync());
			assertTrue(Host.showsText(screen, "Off"));
			tap(screen, "City");
			tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> Host.showsText(screen, "Bandung"), 10);
			assertEquals(BANDUNG, new OptionsController().getCity());
		}
	}

	@Test
	@Config(qualifiers = "h720dp")
	public void optionsShowWhatsNewAndTheSyncLogAndClearTheImageCache() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			View screen = main.getWindow().getDecorView();
			menu(main, 13); // Options
			tap(screen, "What's new");
			assertEquals(ChangeLog.class, Host.follow(main, 1).getClass());
			tap(screen, "Sync log");
			Activity log = Host.follow(main, 1);
			String movies = DateTimeLib.GetIndonesiaFullDateFromDate(new SyncModController().getLastSyncDateByModuleName("Movies"));
			assertEquals(movies, ((TextView) log.findViewById(R.id.movies)).getText().toString());
			File cached = new File(AQUtility.getCacheDir(main), "poster");
			Files.write(cached.toPath(), new byte[100]);
			tap(screen, "Reset cache");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> !cached.exists(), 10);
		}
	}

	@Test
	public void optionsThemeLightMetroRestartsInTheMetroTheme() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			menu(main, 13); // Options
			tap(main.getWindow().getDecorView(), "Theme");
			tap(ShadowDialog.getLatestDialog(), "Light Metro");
			assertEquals(com.pelvano.movplex.metro.MainActivity.class, Host.follow(main, 10).getClass());
			assertTrue(main.isFinishing());
			assertEquals("Light Metro", new OptionsController().getThemeName());
		}
	}

	/** Opens the sidebar and, but for -1, clicks the entry at that position; the sidebar then closes. */
	private static void menu(MainActivity main, int position) {
		main.onClickContentButton(null);
		slide();
		if (position < 0) main.onClickContentButton(null);
		else main.mList.performItemClick(null, position, position);
		slide();
	}

	private static void slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** Taps the list row that shows this text, in a screen or a dialog. */
	static void tap(Object where, String text) {
		View root = where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
		shadowOf(Looper.getMainLooper()).idle();
		View row = Host.find(root, text);
		assertNotNull(text, row);
		while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int at = list.getPositionForView(row);
		list.performItemClick(row, at, list.getItemIdAtPosition(at));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
