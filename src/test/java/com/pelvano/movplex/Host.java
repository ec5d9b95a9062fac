package com.pelvano.movplex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.pelvano.movplex.tools.DatabaseHelper;
import com.pelvano.movplex.tools.General;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
		return find(view, text) != null;
	}

	/** The shown TextView (or Button) under the view that has this text, in any case, or null. */
	public static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) return (TextView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Starts the app as a person does, the stand-in running: SplashScreen syncs, then the theme's main screen. */
	public static Activity start(boolean classic) throws Exception {
		// a new process: the metro main screen's static flags start false
		com.pelvano.movplex.metro.MainActivity.isChangeCity = com.pelvano.movplex.metro.MainActivity.isRefresh = false;
		com.pelvano.movplex.metro.MainActivity.isFromLogin = com.pelvano.movplex.metro.MainActivity.isFromLogout = false;
		if (classic) General.setAppTheme(0);
		return follow(Robolectric.buildActivity(SplashScreen.class).setup().get(), 30);
	}

	/** Presses the view as a finger does, long enough for a long press. */
	public static void longPress(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the row that shows this text in the popup menu shown last. */
	public static void popup(String text) {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = findList(window.getContentView());
		for (int i = 0; i < list.getChildCount(); i++) {
			if (showsText(list.getChildAt(i), text)) {
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no popup row " + text);
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) return (ListView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Clicks the button (DialogInterface.BUTTON_*) of the dialog shown last. */
	public static void answer(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The outside app's Intent the activity started last, taken out of a chooser. */
	public static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	/** Asks the stand-in as a second client: a form POST to /WebServiceHD/NAME.php; the reply's body. */
	public static String ask(String name, String... keysAndValues) throws IOException {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
		}
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1/WebServiceHD/" + name + ".php").openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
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

	/** Taps the shown text: the row of the list it is in, or else the view itself; then lets animations run. */
	public static void tap(View root, String text) {
		View view = find(root, text);
		assertTrue("nothing shows " + text, view != null);
		View row = view;
		while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
		if (row.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int at = list.getPositionForView(row);
			list.performItemClick(row, at, list.getItemIdAtPosition(at));
		} else {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The page of a ViewPager (metro screens) that shows this title, once it shows. */
	public static View page(Activity activity, String title) throws InterruptedException {
		View root = activity.getWindow().getDecorView();
		idleUntil(() -> showsText(root, title), 10);
		View view = find(root, title);
		while (!(view.getParent() instanceof ViewPager)) view = (View) view.getParent();
		return view;
	}
}
