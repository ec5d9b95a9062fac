package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.androidquery.util.AQUtility;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.tools.DatabaseHelper;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.widget.AnimationLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What tests and the start share: starting the app, driving and following its screens, waiting for its replies, asking the stand-in, screenshots. */
public final class Host {
	/** The stand-in's id of the city Bandung. */
	public static final String BANDUNG = "646240cf-d7db-11e0-95ba-005056c00002";

	private Host() {}

	/** Runs the main looper until the condition holds; AQuery replies arrive from its own threads. */
	public static void idleUntil(BooleanSupplier condition, long seconds) throws InterruptedException {
		// The limit is checked only after a failed poll, so a condition that is already true
		// returns even with zero seconds. With 10 seconds there are at most about 500 polls of 20
		// ms each.
		long end = System.currentTimeMillis() + seconds * 1000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			// A failed assertion ends the test with "timed out" instead of looping forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for the given real time, so that replies and images can arrive. */
	public static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// The do-while runs at least one idle, even when millis is zero.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Whether a shown TextView under the activity, dialog or view has this text, in any case, spaces around it aside. */
	public static boolean showsText(Object where, String text) {
		return find(where, text) != null;
	}

	/** The shown TextView (or Button) under the activity, dialog or view that has this text, in any case, spaces around it aside; or null. */
	public static TextView find(Object where, String text) {
		View view = root(where);
		// Only this view's own visibility is checked. The recursion never enters a hidden view, so
		// text under a GONE or INVISIBLE parent never matches.
		if (view.getVisibility() != View.VISIBLE) return null;
		// The match is trimmed and case-insensitive, so a header shown as "STEEL HORIZON" matches
		// "Steel Horizon".
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) return (TextView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// The search is depth-first in child order, so when several views show the same text,
			// the first in layout order wins.
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The view under an activity's or a dialog's window, or the view itself. */
	public static View root(Object where) {
		if (where instanceof Activity) return ((Activity) where).getWindow().getDecorView();
		// Anything that is neither an Activity nor a Dialog is cast to View, so any other type
		// throws ClassCastException.
		return where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
	}

	/** Starts the app as a person does, the stand-in running: SplashScreen syncs, then the theme's main screen. */
	public static Activity start(boolean classic) throws Exception {
		// a new process: the metro main screen's static flags start false
		com.pelvano.movplex.metro.MainActivity.isChangeCity = com.pelvano.movplex.metro.MainActivity.isRefresh = false;
		com.pelvano.movplex.metro.MainActivity.isFromLogin = com.pelvano.movplex.metro.MainActivity.isFromLogout = false;
		// Only the classic path sets a theme, to 0. A metro run keeps whatever theme is stored.
		if (classic) General.setAppTheme(0);
		// The splash screen syncs before it starts the main screen, so up to 30 seconds are
		// allowed for that start.
		return follow(Robolectric.buildActivity(SplashScreen.class).setup().get(), 30);
	}

	/** Holds a finger on the centre of the list row that shows this text long enough for the list's long press. */
	public static void longPress(Object where, String text) {
		View row = row(shown(where, text));
		assertTrue(text + " is in no list", row != null);
		View list = (View) row.getParent();
		// Touch coordinates are relative to the list, so the centre comes from the row's left and
		// top inside it plus half its size. For example, a row at top 120 with height 80 gives y =
		// 160.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the looper clock past the tap and long-press timeouts, plus a 100 ms margin,
		// lets the list's pending long-press check fire before the finger is lifted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the row that shows this text in the popup menu shown last. */
	public static void popup(String text) {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Only the laid-out children of the first ListView in the popup are searched, so a row
		// scrolled out of view cannot be chosen.
		ListView list = first(window.getContentView(), ListView.class);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (showsText(list.getChildAt(i), text)) {
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no popup row " + text);
	}

	/** The first view of this class under the view, or null. */
	private static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = first(((ViewGroup) view).getChildAt(i), type);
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
		// A chooser wraps the real intent in EXTRA_INTENT. Unwrapping it lets tests check the
		// target's data and extras directly.
		return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	/** Asks the stand-in as a second client: a form POST to /WebServiceHD/NAME.php; the reply's body. */
	public static String ask(String name, String... keysAndValues) throws IOException {
		StringBuilder form = new StringBuilder();
		// Arguments alternate key, value. Only values are URL-encoded, so ("Email", "a b") gives
		// Email=a+b. An odd count fails on the missing value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
		}
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1/WebServiceHD/" + name + ".php").openConnection();
		// With output enabled, HttpURLConnection sends the request as a POST once the body is
		// written.
		http.setDoOutput(true);
		http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		// Reading the input stream completes the exchange. An error status makes getInputStream
		// throw IOException, so the test fails there.
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Waits for the activity to start another one and starts that one, as the system would. */
	public static Activity follow(Activity from, long seconds) throws Exception {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it polls for, because a lambda
		// cannot assign a local variable.
		idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, seconds);
		// The class comes from the component name, so only explicit intents can be followed. setup
		// then drives the new activity through create, start and resume.
		Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	/** Closes the app's database helper, which ORMLite keeps in a static between tests. */
	public static void closeDatabase() {
		// Closing the helper and then clearing the static makes the next getHelper build a new
		// helper for the next test's application.
		OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class).close();
		OpenHelperManager.setHelper(null);
	}

	/** Renders the activity's window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
	public static File screenshot(Activity activity, String name) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. A window of zero width or height makes
		// createBitmap throw.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File("target/screenshots", name + ".png");
		// mkdirs creates the folder when it is missing. The quality of 100 has no effect on PNG,
		// which is lossless.
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		return out;
	}

	/** Taps the shown text under an activity, dialog or view: the row of the list it is in, or else the view itself; then lets animations run. */
	public static void tap(Object where, String text) {
		View view = shown(where, text), row = row(view);
		if (row != null) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			// performItemClick with the row's position and id fires the list's item listener,
			// which a performClick on the text view would not reach.
			int at = list.getPositionForView(row);
			list.performItemClick(row, at, list.getItemIdAtPosition(at));
		} else {
			view.performClick();
		}
		// Half a second of looper time lets short animations, such as the sidebar closing, finish
		// before the next step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The shown TextView under an activity, dialog or view that has this text, after the pending work has run. */
	private static View shown(Object where, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		View view = find(where, text);
		assertTrue("nothing shows " + text, view != null);
		return view;
	}

	/** The row of the list that the view is in, or null. */
	private static View row(View view) {
		while (view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
		return view.getParent() instanceof AdapterView ? view : null;
	}

	/** Taps the text under an activity, dialog or view once it shows and follows the screen that opens. */
	public static Activity open(Object where, String text) throws Exception {
		idleUntil(() -> showsText(where, text), 10);
		tap(where, text);
		// Dialog and view contexts can be wrappers, so base contexts are unwrapped until the
		// activity that will start the next screen is reached.
		Context context = where instanceof Activity ? (Activity) where : root(where).getContext();
		while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
		return follow((Activity) context, 10);
	}

	/** The titles of the pages of the activity's ViewPager (metro screens). */
	public static List<String> titles(Activity activity) {
		PagerAdapter adapter = first(root(activity), ViewPager.class).getAdapter();
		List<String> titles = new ArrayList<String>();
		// Titles keep the adapter's order, so an index here is also the pager position that page()
		// selects.
		for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i).toString());
		return titles;
	}

	/** Shows the page of the activity's ViewPager that has this title; its view. */
	public static View page(Activity activity, String title) throws InterruptedException {
		ViewPager pager = first(root(activity), ViewPager.class);
		int at = titles(activity).indexOf(title);
		assertTrue("no page " + title, at >= 0);
		pager.setCurrentItem(at);
		Fragment[] page = new Fragment[1];
		// FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and
		// position. The fragment is looked up by that tag once the pager has created it.
		idleUntil(() -> (page[0] = ((FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + at)) != null, 10);
		return page[0].getView();
	}

	/** Clicks the view with this id under an activity, dialog or view. */
	public static void click(Object where, int id) {
		// The looper is idled afterwards, so any work the click posts has run before the test
		// continues.
		root(where).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the TextView with this id under an activity, dialog or view. */
	public static String text(Object where, int id) {
		return ((TextView) root(where).findViewById(id)).getText().toString();
	}

	/** Types the text into the field with this id under an activity, dialog or view. */
	public static void type(Object where, int id, String text) {
		((TextView) root(where).findViewById(id)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the AlertDialog shown last, or null when the dialog shown last is no AlertDialog or is closed. */
	public static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tests poll this inside idleUntil, so a closed or non-alert dialog giving null just keeps
		// the wait going.
		return dialog instanceof AlertDialog && dialog.isShowing() ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
	}

	/** Clicks the metro main-menu tile with this title, once it shows. */
	public static void tile(Activity main, String title) throws InterruptedException {
		// The title is waited for first. The click then goes to viewTile, found under the parent
		// of the title text.
		idleUntil(() -> showsText(main, title), 10);
		((View) find(main, title).getParent()).findViewById(R.id.viewTile).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The position of the classic sidebar's entry with this title, or -1. */
	public static int entry(Activity activity, String title) throws Exception {
		// mList and mLayout are read by reflection with getField, so they must stay public fields
		// of the activity class.
		ListView list = (ListView) activity.getClass().getField("mList").get(activity);
		// Rows are MainMenu items compared by exact title, unlike the trimmed, case-insensitive
		// match of find.
		for (int i = 0; i < list.getCount(); i++)
			if (((MainMenu) list.getItemAtPosition(i)).getTitle().equals(title)) return i;
		return -1;
	}

	/** Opens the classic sidebar with its header button, unless it is open, clicks the entry with this title and lets the sidebar close. */
	public static void menu(Activity activity, String title) throws Exception {
		if (!((AnimationLayout) activity.getClass().getField("mLayout").get(activity)).isOpening()) tap(activity, "Menu");
		ListView list = (ListView) activity.getClass().getField("mList").get(activity);
		int at = entry(activity, title);
		assertTrue("no entry " + title, at >= 0);
		// The row view comes from the adapter, so an entry can be clicked even when it is not laid
		// out on screen.
		list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getItemIdAtPosition(at));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Follows the caller to the classic Login screen it started and sends the test user's e-mail with this password; the Login screen. */
	public static Activity logIn(Activity caller, String password) throws Exception {
		Activity login = follow(caller, 10);
		// This is the same address as AccountTest.TESTER, and the two must agree.
		type(login, R.id.edtEmailLoginClient, "tester@example.com");
		type(login, R.id.edtPasswordLoginClient, password);
		click(login, R.id.btnLogin);
		return login;
	}

	/** Sends the test user's e-mail with this password from the login dialog shown last (ids of its fields and button); the dialog. */
	public static Dialog logIn(String password, int email, int passwordField, int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, email, "tester@example.com");
		type(dialog, passwordField, password);
		click(dialog, button);
		return dialog;
	}

	/** Waits for the activity started for a result to finish and hands its result back to the caller, pausing and resuming it as Android does. */
	public static void back(Activity caller, Activity started) throws InterruptedException {
		// Robolectric does not deliver a finished activity's result by itself. The caller is
		// paused, given the result and resumed, in the order Android uses: onPause,
		// onActivityResult, onResume.
		idleUntil(started::isFinishing, 10);
		new Instrumentation().callActivityOnPause(caller);
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		new Instrumentation().callActivityOnResume(caller);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** On the options screen of the activity: Auto sync Off, then the city Bandung, each shown there and stored. */
	public static void autoSyncOffAndBandung(Activity options) throws InterruptedException {
		tap(options, "Auto sync");
		tap(ShadowDialog.getLatestDialog(), "Off");
		// Each choice is checked twice: in the stored option through OptionsController and as text
		// on the screen.
		assertEquals("Off", new OptionsController().getAutoSync());
		assertTrue(showsText(options, "Off"));
		tap(options, "City");
		tap(ShadowDialog.getLatestDialog(), "Bandung");
		// The city label shows the new city only after posted work runs, so the test waits before
		// checking the stored id.
		idleUntil(() -> showsText(options, "Bandung"), 10);
		assertEquals(BANDUNG, new OptionsController().getCity());
	}

	/** On the options screen of the activity: What's new opens, the sync log shows the last movie sync, Reset cache empties the image cache. */
	public static void whatsNewSyncLogAndResetCache(Activity options) throws Exception {
		tap(options, "What's new");
		// The tap starts the screen directly, so one second is enough for follow.
		assertEquals(ChangeLog.class, follow(options, 1).getClass());
		tap(options, "Sync log");
		Activity log = follow(options, 1);
		// The expected text is built with the app's own date formatting from the stored movie sync
		// date, so it matches whatever date the sync recorded.
		String movies = DateTimeLib.GetIndonesiaFullDateFromDate(new SyncModController().getLastSyncDateByModuleName("Movies"));
		assertEquals(movies, text(log, R.id.movies));
		File cached = new File(AQUtility.getCacheDir(options), "poster");
		// A 100-byte file of zeros is written into the AQuery cache folder. After Reset cache is
		// confirmed, that file must disappear.
		Files.write(cached.toPath(), new byte[100]);
		tap(options, "Reset cache");
		answer(DialogInterface.BUTTON_POSITIVE);
		idleUntil(() -> !cached.exists(), 10);
	}
}
