/*
 * Runs the app from its launcher activity against a freshly started web service and saves a
 * screenshot of the splash and of the screen it leads to. The launcher class is read from the
 * package manager, so the run follows whatever activity the manifest names.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.pelvano.movplex.tools.General;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.WebServiceStandIn;

/**
 * Not a test: the start. Run it with   mvn -q test -Dtest=StartApp [-Dtheme=Dark]
 * It starts the stand-in web service, launches the manifest's launcher activity (SplashScreen),
 * lets it sync and follows it to the main screen, writing a PNG of each screen under
 * target/screenshots/. -Dtheme=Dark chooses the classic theme first, as the options screen does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		try (WebServiceStandIn service = WebServiceStandIn.start()) {
			// The theme must be set before the splash is built, since the splash chooses the main
			// screen's class.
			if ("Dark".equals(System.getProperty("theme"))) {
				General.setAppTheme(0);
			}
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The launcher class is loaded by the name in the launch intent and checked to be an
			// Activity before it is built.
			Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
			System.out.println("START " + splash.getClass().getName() + " -> " + Host.screenshot(splash, "1-" + cls.getSimpleName()));
			// Waits, with a bound of 60, for the splash to start the next screen, which syncing
			// can delay.
			Activity main = Host.follow(splash, 60);
			Host.run(3000); // the pages and their images load
			System.out.println("START " + main.getClass().getName() + " -> " + Host.screenshot(main, "2-" + main.getClass().getSimpleName()));
		}
	}
}
