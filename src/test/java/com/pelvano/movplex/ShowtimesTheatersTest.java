package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.WebServiceStandIn;

/** Both themes: a movie's showtimes, the theaters of the city, a theater's screen and My Theaters. */
@RunWith(RobolectricTestRunner.class)
public class ShowtimesTheatersTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void classicMovieShowtimesPerTypeThenByChainAndByTheaterName() throws Exception { // c12 c13 c14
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
	public void classicShareAShowtimeThenGoToItsTheater() throws Exception { // c16 c15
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
	public void classicTheatersOfTheCityByChainAndByName() throws Exception { // c24 c25 c26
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
	public void classicOpenATheaterReadItsInfoOpenAMovieThenLeave() throws Exception { // c29 c30 c31 c34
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
	public void classicAShowtimeTappedInAMovieOpenedFromATheaterGoesBackToThatScreen() throws Exception { // c15 rule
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
	public void classicLogInThenAddListOpenAndRemoveMyTheaters() throws Exception { // c35 c28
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
	public void classicLoggedOutALongPressOnATheaterOffersNoMenu() throws Exception { // c28 rule
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			menu(main, "Theaters");
			press(row(main, "SENAYAN XXI"));
			assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		}
	}

	@Test
	public void metroMovieShowtimesPerTypeThenByChainAndByTheaterName() throws Exception { // J9 J10
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = open(page(Host.start(false), R.id.pager, "Now Playing"), "THE LAST MONSOON");
			assertEquals("[Info, Regular, Special, Midnight, Reviews, Watching]", titles(movie, R.id.pager).toString());
			assertTrue(screen(page(movie, R.id.pager, "Midnight")).contains("CEMPAKA 21"));
			View regular = page(movie, R.id.pager, "Regular");
			assertTrue(screen(regular).contains("SENAYAN XXI") && screen(regular).contains("BLITZMEGAPLEX SUDIRMAN"));
			type(regular, R.id.editTextFilterMovie, "sen");
			assertTrue(screen(regular).contains("SENAYAN XXI") && !screen(regular).contains("BLITZMEGAPLEX"));
			regular.findViewById(R.id.btnTheaters).performClick();
			pick("Blitz");
			assertTrue(screen(regular).contains("BLITZMEGAPLEX SUDIRMAN") && !screen(regular).contains("SENAYAN XXI"));
			assertEquals("", ((EditText) regular.findViewById(R.id.editTextFilterMovie)).getText().toString());
		}
	}

	@Test
	public void metroShareAShowtimeGoToItsTheaterAndBackToThatTab() throws Exception { // J12 J11
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = open(page(Host.start(false), R.id.pager, "Now Playing"), "THE LAST MONSOON");
			View regular = page(movie, R.id.pager, "Regular");
			press(row(regular, "SENAYAN XXI"));
			Host.popup("Share showtime");
			assertEquals("The Last Monsoon @ Senayan XXI: 12:00  14:30  17:00  19:30", Host.started(movie).getStringExtra(Intent.EXTRA_TEXT));
			Activity theater = open(regular, "SENAYAN XXI");
			Host.idleUntil(movie::isFinishing, 5);
			assertTrue(screen(theater).contains("Jl. Asia Afrika 8, Jakarta"));
			theater.onBackPressed();
			Activity back = Host.follow(theater, 5);
			assertEquals(1, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
		}
	}

	@Test
	public void metroTheatersOfTheCityByChainAndByName() throws Exception { // J19
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			View theaters = page(Host.start(false), R.id.pager, "Theaters");
			assertTrue(screen(theaters).contains("PREMIERE KUNINGAN") && screen(theaters).contains("KEMANG 21") && !screen(theaters).contains("BRAGA XXI"));
			theaters.findViewById(R.id.imgBtnRandom).performClick();
			pick("21");
			assertTrue(screen(theaters).contains("CEMPAKA 21") && screen(theaters).contains("KEMANG 21") && !screen(theaters).contains("BLITZMEGAPLEX SUDIRMAN"));
			type(theaters, R.id.txtSearchT, "kem");
			assertTrue(screen(theaters).contains("KEMANG 21") && !screen(theaters).contains("CEMPAKA 21"));
		}
	}

	@Test
	public void metroOpenATheaterReadItsInfoOpenAMovieThenLeave() throws Exception { // J21 J22
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity theater = open(page(Host.start(false), R.id.pager, "Theaters"), "BLITZMEGAPLEX SUDIRMAN");
			assertTrue(screen(page(theater, R.id.viewpager, "Info")).contains("021-5550105"));
			assertTrue(screen(page(theater, R.id.viewpager, "Regular 3D")).contains("STEEL HORIZON"));
			Activity movie = open(page(theater, R.id.viewpager, "Regular"), "THE LAST MONSOON");
			Host.idleUntil(theater::isFinishing, 5);
			assertTrue(screen(movie).contains("THE LAST MONSOON"));
			movie.onBackPressed();
			theater = Host.follow(movie, 5);
			theater.onBackPressed();
			assertTrue(theater.isFinishing() && shadowOf(theater).getNextStartedActivity() == null);
		}
	}

	@Test
	public void metroLogInThenAddListOpenAndRemoveMyTheaters() throws Exception { // J24 J25
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			logIn(main, "secret123");
			Activity mine = Host.follow(main, 10);
			assertTrue(screen(mine).contains("You have no theaters here yet. Tap Add theaters to add some."));
			page(main, R.id.pager, "Theaters"); // the first page change after a log-in rebuilds the pages
			press(row(page(main, R.id.pager, "Theaters"), "CEMPAKA 21"));
			Host.popup("Add to My Theaters");
			mine.findViewById(R.id.updateData).performClick();
			Activity list = Host.follow(mine, 5);
			press(row(list, "KEMANG 21"));
			Host.popup("Add to My Theaters");
			assertEquals("Theater has been successfully added in My Theaters", ShadowToast.getTextOfLatestToast());
			list.onBackPressed();
			shadowOf(mine).receiveResult(list.getIntent(), Activity.RESULT_OK, shadowOf(list).getResultIntent());
			assertTrue(screen(mine).contains("KEMANG 21") && screen(mine).contains("CEMPAKA 21"));
			Activity theater = open(mine, "KEMANG 21");
			assertEquals("7e000000-0000-0000-0000-000000000103", theater.getIntent().getStringExtra("TheaterId"));
			press(row(mine, "KEMANG 21"));
			Host.popup("Remove from My Theaters");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(!screen(mine).contains("KEMANG 21") && screen(mine).contains("CEMPAKA 21"));
		}
	}

	@Test
	public void metroMyTheatersWithAWrongPasswordStaysClosed() throws Exception { // J24 mistake
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			logIn(main, "wrong123");
			Host.idleUntil(() -> "Wrong e-mail or password.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10);
			assertEquals(null, shadowOf(main).getNextStartedActivity());
		}
	}

	/** Taps the My Theaters tile and logs in through the dialog it shows. */
	private static void logIn(Activity main, String password) {
		page(main, R.id.pager, "Main Menu").findViewById(R.id.flipTile1).findViewById(R.id.viewTile).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txtEmailAddress)).setText("tester@example.com");
		((EditText) dialog.findViewById(R.id.txtPassword)).setText(password);
		dialog.findViewById(R.id.btnLogin).performClick();
	}

	/** Shows the pager's page of this title; its view. */
	private static View page(Activity activity, int pagerId, String title) {
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		int at = titles(activity, pagerId).indexOf(title);
		pager.setCurrentItem(at);
		shadowOf(Looper.getMainLooper()).idle();
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + at).getView();
	}

	private static List<String> titles(Activity activity, int pagerId) {
		PagerAdapter adapter = ((ViewPager) activity.findViewById(pagerId)).getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i).toString());
		return titles;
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
		View row = Host.find(layout.getChildAt(0), item);
		while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
		((AdapterView<?>) row.getParent()).performItemClick(row, ((AdapterView<?>) row.getParent()).getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(closes ? 400 : 0));
	}

	/** Taps the row that shows this text and follows the screen it opens. */
	private static Activity open(Object where, String text) throws Exception {
		tap(where, text);
		return Host.follow(where instanceof Activity ? (Activity) where : activity((View) where), 10);
	}

	private static void tap(Object where, String text) {
		View row = row(where, text);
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

	/** The list row under an activity's window or a page's view that shows this text. */
	private static View row(Object where, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		View view = first(root(where), text);
		while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
		return view;
	}

	private static View root(Object where) {
		return where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
	}

	private static Activity activity(View view) {
		Context context = view.getContext();
		while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
		return (Activity) context;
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

	/** Every shown text under an activity's window or a page's view, one a line. */
	private static String screen(Object where) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder();
		collect(root(where), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static void type(Object where, int id, String text) {
		((EditText) root(where).findViewById(id)).setText(text);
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
