/*
 * Checks what SplashScreen does on a new install: with default settings it syncs from the web
 * service and opens the metro main screen, and with auto sync off and theme 0 it opens the classic
 * main screen at once.
 */
package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.pelvano.movplex.tools.General;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.WebServiceStandIn;

/** The start: SplashScreen syncs a new install and opens the main screen of the chosen theme. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void newInstallSyncsAndShowsTheMoviesOnTheMetroMainScreen() throws Exception {
		try (WebServiceStandIn service = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			assertEquals(com.pelvano.movplex.metro.MainActivity.class, main.getClass());
			// The movie appears only after the sync has filled the database, which Host.idleUntil
			// waits for with a bound of 10.
			Host.idleUntil(() -> Host.showsText(main.getWindow().getDecorView(), "The Last Monsoon"), 10);
		}
	}

	@Test
	public void withAutoSyncOffTheClassicMainScreenOpensWithoutARequest() {
		// Both settings are written before the splash is built, since it reads them while
		// starting.
		General.setAutoSync(false);
		General.setAppTheme(0);
		// no web service runs: the splash must not wait for one
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// With no service running, a start that waited for a request would not reach this point;
		// the splash has already started the classic main screen and is finishing.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
