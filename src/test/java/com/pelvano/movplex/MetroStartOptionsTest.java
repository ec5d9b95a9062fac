package com.pelvano.movplex;

import static com.pelvano.movplex.Host.BANDUNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.metro.MyTheaters;
import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.tools.General;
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
	/**
	 * Runs after every test, including failed ones.
	 */
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void backAsksToLeaveAndOkCloses() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			// Back on the main screen does not finish it at once; it must first show the leave
			// question checked below.
			main.onBackPressed();
			assertTrue(Host.showsText(ShadowDialog.getLatestDialog(), "Do you want to leave MovPlex?"));
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			// Only the positive answer finishes the main screen.
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void refreshTileFillsAnEmptyInstall() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			// Auto sync is off, so the movie can arrive only through the Refresh tile; the
			// assertion below proves the screen starts without it.
			General.setAutoSync(false);
			Activity main = Host.start(false);
			assertFalse(Host.showsText(main, "The Last Monsoon"));
			Host.tile(main, "Refresh");
			// Waits until MainActivity.isRefresh turns true before looking at the pages.
			Host.idleUntil(() -> MainActivity.isRefresh, 10);
			ViewPager pager = main.findViewById(R.id.pager);
			// The pager moves to page 2 and back to page 1, and only then is the refreshed title
			// looked for on the screen.
			pager.setCurrentItem(2);
			pager.setCurrentItem(1);
			Host.idleUntil(() -> Host.showsText(main, "The Last Monsoon"), 10);
		}
	}

	@Test
	public void theatersPageCityButtonLoadsTheOtherCity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
			// The menu button exists only once page 3 has been built, so the click waits for it.
			Host.idleUntil(() -> main.findViewById(R.id.imgBtnMenu) != null, 5);
			main.findViewById(R.id.imgBtnMenu).performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "Bandung");
			Host.idleUntil(() -> Host.showsText(main, "Braga XXI"), 10);
			// Both the label on screen and the city read through a new OptionsController must show
			// the choice.
			assertTrue(Host.showsText(main, "BANDUNG"));
			assertEquals(BANDUNG, new OptionsController().getCity());
		}
	}

	@Test
	public void myTheatersAndItsTheaterListChangeTheCity() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			Host.tile(main, "My Theaters");
			// My Theaters asks for a log-in first; only after it does main start the next screen.
			Host.logIn("secret123", R.id.txtEmailAddress, R.id.txtPassword, R.id.btnLogin);
			Activity mine = Host.follow(main, 10);
			assertEquals(MyTheaters.class, mine.getClass());
			mine.findViewById(R.id.cityBarButton).performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "Bandung");
			// The city bar shows the picked city in capitals.
			Host.idleUntil(() -> "BANDUNG".equals(Host.text(mine, R.id.cityName)), 10);
			assertEquals(BANDUNG, new OptionsController().getCity());
			Host.find(mine, "Add theaters").performClick();
			Activity list = Host.follow(mine, 1);
			assertEquals(TheaterListMyTheaters.class, list.getClass());
			// The theater list has its own picker, so the city can change a second time, here to
			// Surabaya.
			list.findViewById(R.id.BtnCityPicker).performClick();
			Host.tap(ShadowDialog.getLatestDialog(), "Surabaya");
			Host.idleUntil(() -> Host.showsText(list, "Tunjungan XXI"), 10);
			// In this list AddressTextView holds the city name in capitals, not a street address.
			assertEquals("SURABAYA", Host.text(list, R.id.AddressTextView));
		}
	}

	@Test
	public void optionsTurnAutoSyncOffChooseACityAndGoBackToTheMainMenu() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			MainOptions options = openOptions(main);
			Host.autoSyncOffAndBandung(options);
			options.onBackPressed();
			Activity back = Host.follow(options, 10);
			// Back from options returns to the main screen on page 0, not to the page it was left
			// on.
			assertEquals(0, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
			assertTrue(options.isFinishing());
		}
	}

	@Test
	@Config(qualifiers = "h720dp")
	public void optionsShowWhatsNewAndTheSyncLogAndClearTheImageCache() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Host.whatsNewSyncLogAndResetCache(openOptions(Host.start(false)));
		}
	}

	@Test
	public void optionsThemeDarkRestartsInTheClassicTheme() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainOptions options = openOptions(Host.start(false));
			Host.tap(options, "Theme");
			Host.tap(ShadowDialog.getLatestDialog(), "Dark");
			// The full name is needed because the imported MainActivity is the metro one; picking
			// Dark starts the classic main screen instead.
			assertEquals(com.pelvano.movplex.MainActivity.class, Host.follow(options, 10).getClass());
			assertTrue(options.isFinishing());
			// The chosen theme name is read back through a new OptionsController.
			assertEquals("Dark", new OptionsController().getThemeName());
		}
	}

	/** The Options tile opens the options screen in the main screen's place. */
	private static MainOptions openOptions(Activity main) throws Exception {
		// Host.follow with 1 takes the screen the tile started, and that screen must be
		// MainOptions or the cast fails.
		Host.tile(main, "Options");
		MainOptions options = (MainOptions) Host.follow(main, 1);
		assertTrue(main.isFinishing());
		return options;
	}
}
