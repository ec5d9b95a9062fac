package com.pelvano.movplex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.pelvano.movplex.tools.DatabaseHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** What tests and the start share: waiting for the app's replies, following its screens, screenshots. */
public final class Host {
	private Host() {}

	/** Runs the main looper until the condition holds; AQuery replies arrive from its own threads. */
	public static void idleUntil(BooleanSupplier condition, long seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for the given real time, so that replies and images can arrive. */
	public static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Whether a shown TextView under the view has this text, in any case. */
	public static boolean showsText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return false;
		if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) return true;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (showsText(group.getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	/** Waits for the activity to start another one and starts that one, as the system would. */
	public static Activity follow(Activity from, long seconds) throws Exception {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, seconds);
		Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	/** Closes the app's database helper, which ORMLite keeps in a static between tests. */
	public static void closeDatabase() {
		OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class).close();
		OpenHelperManager.setHelper(null);
	}

	/** Renders the activity's window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
	public static File screenshot(Activity activity, String name) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File("target/screenshots", name + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		return out;
	}
}
