package com.pelvano.movplex;

import static com.pelvano.movplex.StartOptionsTest.BANDUNG;
import static com.pelvano.movplex.StartOptionsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.androidquery.util.AQUtility;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.metro.MyTheaters;
import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.WebServiceStandIn;

/** Metro theme: leaving, refresh, the four city pickers and the options screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MetroStartOptionsTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void backAsksToLeaveAndOkCloses() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			main.onBackPressed();
			assertTrue(Host.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Do you want to leave MovPlex?"));
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void refreshTileFillsAnEmptyInstall() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			General.setAutoSync(false);
			Activity main = Host.start(false);
			View screen = main.getWindow().getDecorView();
			assertFalse(Host.showsText(screen, "The Last Monsoon"));
			tile(main, "Refresh");
			Host.idleUntil(() -> MainActivity.isRefresh, 10);
			ViewPager pager = main.findViewById(R.id.pager);
			pager.setCurrentItem(2);
			pager.setCurrentItem(1);
			Host.idleUntil(() -> Host.showsText(screen, "The Last Monsoon"), 10);
		}
	}

	@Test
	public void theatersPageCityButtonLoadsTheOtherCity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			View screen = main.getWindow().getDecorView();
			((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
			Host.idleUntil(() -> main.findViewById(R.id.imgBtnMenu) != null, 5);
			main.findViewById(R.id.imgBtnMenu).performClick();
			tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> Host.showsText(screen, "Braga XXI"), 10);
			assertTrue(Host.showsText(screen, "BANDUNG"));
			assertEquals(BANDUNG, new OptionsController().getCity());
		}
	}

	@Test
	public void myTheatersAndItsTheaterListChangeTheCity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			tile(main, "My Theaters");
			Dialog login = ShadowDialog.getLatestDialog();
			((EditText) login.findViewById(R.id.txtEmailAddress)).setText("tester@example.com");
			((EditText) login.findViewById(R.id.txtPassword)).setText("secret123");
			login.findViewById(R.id.btnLogin).performClick();
			Activity mine = Host.follow(main, 10);
			assertEquals(MyTheaters.class, mine.getClass());
			mine.findViewById(R.id.cityBarButton).performClick();
			tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> "BANDUNG".equals(text(mine, R.id.cityName)), 10);
			assertEquals(BANDUNG, new OptionsController().getCity());
			Host.find(mine.getWindow().getDecorView(), "Add theaters").performClick();
			Activity list = Host.follow(mine, 1);
			assertEquals(TheaterListMyTheaters.class, list.getClass());
			list.findViewById(R.id.BtnCityPicker).performClick();
			tap(ShadowDialog.getLatestDialog(), "Surabaya");
			Host.idleUntil(() -> Host.showsText(list.getWindow().getDecorView(), "Tunjungan XXI"), 10);
			assertEquals("SURABAYA", text(list, R.id.AddressTextView));
		}
	}

	@Test
	public void optionsTurnAutoSyncOffChooseACityAndGoBackToTheMainMenu() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			MainOptions options = openOptions(main);
			View screen = options.getWindow().getDecorView();
			tap(screen, "Auto sync");
			tap(ShadowDialog.getLatestDialog(), "Off");
			assertEquals("Off", new OptionsController().getAutoSync());
			assertTrue(Host.showsText(screen, "Off"));
			tap(screen, "City");
			tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> Host.showsText(screen, "Bandung"), 10);
			assertEquals(BANDUNG, new OptionsController().getCity());
			options.onBackPressed();
			Activity back = Host.follow(options, 10);
			assertEquals(0, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
			assertTrue(options.isFinishing());
		}
	}

	@Test
	@Config(qualifiers = "h720dp")
	public void optionsShowWhatsNewAndTheSyncLogAndClearTheImageCache() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainOptions options = openOptions(Host.start(false));
			View screen = options.getWindow().getDecorView();
			tap(screen, "What's new");
			assertEquals(ChangeLog.class, Host.follow(options, 1).getClass());
			tap(screen, "Sync log");
			Activity log = Host.follow(options, 1);
			String movies = DateTimeLib.GetIndonesiaFullDateFromDate(new SyncModController().getLastSyncDateByModuleName("Movies"));
			assertEquals(movies, text(log, R.id.movies));
			File cached = new File(AQUtility.getCacheDir(options), "poster");
			Files.write(cached.toPath(), new byte[100]);
			tap(screen, "Reset cache");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> !cached.exists(), 10);
		}
	}

	@Test
	public void optionsThemeDarkRestartsInTheClassicTheme() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainOptions options = openOptions(Host.start(false));
			tap(options.getWindow().getDecorView(), "Theme");
			tap(ShadowDialog.getLatestDialog(), "Dark");
			assertEquals(com.pelvano.movplex.MainActivity.class, Host.follow(options, 10).getClass());
			assertTrue(options.isFinishing());
			assertEquals("Dark", new OptionsController().getThemeName());
		}
	}

	/** The Options tile opens the options screen in the main screen's place. */
	private static MainOptions openOptions(Activity main) throws Exception {
		tile(main, "Options");
		MainOptions options = (MainOptions) Host.follow(main, 1);
		assertTrue(main.isFinishing());
		return options;
	}

	/** Clicks the main menu tile that shows this title. */
	private static void tile(Activity main, String title) {
		((View) Host.find(main.getWindow().getDecorView(), title).getParent()).findViewById(R.id.viewTile).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
