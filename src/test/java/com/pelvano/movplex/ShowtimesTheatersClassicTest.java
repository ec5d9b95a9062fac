package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvano.movplex.controllers.MyTheatersController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.widget.AnimationLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.WebServiceStandIn;

/** Classic theme: a movie's showtimes, the theaters of the city, a theater's screen and My Theaters. */
@RunWith(RobolectricTestRunner.class)
public class ShowtimesTheatersClassicTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void movieShowtimesPerTypeThenByChainAndByTheaterName() throws Exception { // c12 c13 c14
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = open(Host.start(true), "THE LAST MONSOON");
			menu(movie, "Midnight");
			assertTrue(screen(movie).contains("CEMPAKA 21"));
			menu(movie, "Regular");
			String regular = screen(movie);
			assertTrue(regular.contains("SENAYAN XXI") && regular.contains("BLITZMEGAPLEX SUDIRMAN") && !regular.contains("CEMPAKA 21"));
			movie.findViewById(R.id.cbSearch).performClick();
			type(movie, R.id.editTextSearch, "sen");
			assertTrue(screen(movie).contains("SENAYAN XXI") && !screen(movie).contains("BLITZMEGAPLEX"));
			movie.findViewById(R.id.buttonFilter).performClick();
			pick("Blitzmegaplex");
			assertTrue(screen(movie).contains("BLITZMEGAPLEX SUDIRMAN") && !screen(movie).contains("SENAYAN XXI"));
		}
	}

	@Test
	public void shareAShowtimeThenGoToItsTheater() throws Exception { // c16 c15
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = open(Host.start(true), "THE LAST MONSOON");
			menu(movie, "Regular");
			press(row(movie, "SENAYAN XXI"));
			Host.popup("Share showtime");
			assertEquals("The Last Monsoon @ Senayan XXI: 12:00  14:30  17:00  19:30", Host.started(movie).getStringExtra(Intent.EXTRA_TEXT));
			tap(movie, "SENAYAN XXI");
			Activity theater = Host.follow(movie, 10);
			assertTrue(screen(theater).contains("Jl. Asia Afrika 8, Jakarta"));
		}
	}

	@Test
	public void theatersOfTheCityByChainAndByName() throws Exception { // c24 c25 c26
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			menu(main, "Theaters");
			assertTrue(screen(main).contains("PREMIERE KUNINGAN") && screen(main).contains("KEMANG 21") && !screen(main).contains("BRAGA XXI"));
			main.findViewById(R.id.buttonFilter).performClick();
			pick("Studio 21");
			assertTrue(screen(main).contains("CEMPAKA 21") && screen(main).contains("KEMANG 21") && !screen(main).contains("SENAYAN XXI"));
			main.findViewById(R.id.buttonSeacrh).performClick();
			type(main, R.id.editTextSearch, "kem");
			assertTrue(screen(main).contains("KEMANG 21") && !screen(main).contains("CEMPAKA 21"));
		}
	}

	@Test
	public void openATheaterReadItsInfoOpenAMovieThenLeave() throws Exception { // c29 c30 c31 c34
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			menu(main, "Theaters");
			Activity theater = open(main, "SENAYAN XXI");
			assertTrue(screen(theater).contains("021-5550101") && screen(theater).contains("Rp 50.000"));
			menu(theater, "Regular");
			tap(theater, "THE LAST MONSOON");
			Activity movie = Host.follow(theater, 10);
			assertEquals("THE LAST MONSOON", ((TextView) movie.findViewById(R.id.textTitle)).getText().toString());
			menu(theater, "Back");
			assertTrue(theater.isFinishing());
		}
	}

	@Test
	public void aShowtimeTappedInAMovieOpenedFromATheaterGoesBackToThatScreen() throws Exception { // c15 rule
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			menu(main, "Theaters");
			Activity theater = open(main, "SENAYAN XXI");
			menu(theater, "Regular");
			Activity movie = open(theater, "THE LAST MONSOON");
			menu(movie, "Regular");
			tap(movie, "BLITZMEGAPLEX SUDIRMAN");
			Host.idleUntil(movie::isFinishing, 10);
			assertEquals(null, shadowOf(movie).getNextStartedActivity());
			shadowOf(theater).receiveResult(movie.getIntent(), Activity.RESULT_OK, shadowOf(movie).getResultIntent());
			assertTrue(screen(theater).contains("BLITZMEGAPLEX SUDIRMAN"));
		}
	}

	@Test
	public void logInThenAddAListOpenAndRemoveMyTheaters() throws Exception { // c35 c28
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			menu(main, "My Theaters", false);
			Activity login = Host.follow(main, 5);
			type(login, R.id.edtEmailLoginClient, "tester@example.com");
			type(login, R.id.edtPasswordLoginClient, "secret123");
			login.findViewById(R.id.btnLogin).performClick();
			Host.idleUntil(login::isFinishing, 10);
			new Instrumentation().callActivityOnPause(main);
			shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
			new Instrumentation().callActivityOnResume(main);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			assertTrue(screen(main).contains("You have no theaters"));
			menu(main, "Theaters");
			press(row(main, "SENAYAN XXI"));
			Host.popup("Add to My Theaters");
			assertEquals("Theater has been successfully added in My Theaters", ShadowToast.getTextOfLatestToast());
			menu(main, "My Theaters");
			assertEquals(1, new MyTheatersController().getAllByCityAndUserId(new OptionsController().getCity(), General.getProfile().getId()).size());
			Activity theater = open(main, "SENAYAN XXI");
			assertEquals("7e000000-0000-0000-0000-000000000101", theater.getIntent().getStringExtra("TheaterId"));
			press(row(main, "SENAYAN XXI"));
			Host.popup("Remove from My Theaters");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertFalse(screen(main).contains("SENAYAN XXI"));
		}
	}

	@Test
	public void logedOutALongPressOnATheaterOffersNoMenu() throws Exception { // c28 rule
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			menu(main, "Theaters");
			press(row(main, "SENAYAN XXI"));
			assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		}
	}

	/** Opens the sidebar through its header button, picks the item and lets the sidebar close. */
	private static void menu(Activity activity, String item) {
		menu(activity, item, true);
	}

	private static void menu(Activity activity, String item, boolean closes) {
		View root = activity.getWindow().getDecorView();
		Host.find(root, "Menu").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		AnimationLayout layout = (AnimationLayout) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
		View row = rowOf(Host.find(layout.getChildAt(0), item));
		((AdapterView<?>) row.getParent()).performItemClick(row, ((AdapterView<?>) row.getParent()).getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(closes ? 400 : 0));
	}

	/** Taps the row that shows this text and follows the screen it opens. */
	private static Activity open(Activity activity, String text) throws Exception {
		tap(activity, text);
		return Host.follow(activity, 10);
	}

	private static void tap(Activity activity, String text) {
		View row = row(activity, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger held on the row long enough for the list's long press, then lifted. */
	private static void press(View row) {
		View list = (View) row.getParent();
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(Activity activity, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		return rowOf(first(activity.getWindow().getDecorView(), text));
	}

	private static View rowOf(View view) {
		while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
		return view;
	}

	/** The first shown TextView whose text holds this text. */
	private static TextView first(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = first(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Every shown text of the activity, one a line. */
	private static String screen(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the row that shows this text in the list dialog shown last. */
	private static void pick(String text) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Host.showsText(list.getChildAt(i), text)) {
				list.performItemClick(list.getChildAt(i), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no dialog row " + text);
	}
}
