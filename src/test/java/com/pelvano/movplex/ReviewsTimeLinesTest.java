package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.General;
import java.time.Duration;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.WebServiceStandIn;

/** Reviews, "I'm watching" and check-ins in both themes (classic c17-c20, c32, c33; metro J13-J16, J23). */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTimeLinesTest {
	private static final String MONSOON = "b0000000-0000-0000-0000-000000000001", SENAYAN = "7e000000-0000-0000-0000-000000000101";
	private static final String SEEDED = "Slow start, beautiful ending.";

	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void classicReviewsShowAndRefresh() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			sidebar(movie, "Reviews");
			Host.idleUntil(() -> shows(movie, SEEDED), 10);
			review("Better the second time");
			click(movie, R.id.buttonRefresh);
			Host.idleUntil(() -> shows(movie, "Better the second time"), 10);
		}
	}

	@Test
	public void classicWriteEditAndDeleteMyReviewAfterLoggingIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			sidebar(movie, "Reviews");
			Host.idleUntil(() -> shows(movie, SEEDED), 10);
			click(movie, R.id.buttonAddReview);
			login(movie);
			saveReview(movie, SEEDED, "Edited: the ending stays with you", R.id.edit_btn_save);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Edited: the ending stays with you"));
			click(movie, R.id.buttonAddReview);
			saveReview(movie, "Edited: the ending stays with you", null, R.id.edit_btn_delete);
			assertFalse(shows(movie, "Edited: the ending stays with you"));
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("[]"));
			click(movie, R.id.buttonAddReview);
			saveReview(movie, "", "Written anew", R.id.edit_btn_save);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Written anew"));
		}
	}

	@Test
	public void classicSeeWhoIsWatchingThenPostImWatching() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			sidebar(movie, "Who's Watching");
			Host.idleUntil(() -> rows(movie, R.id.wm_list) == 1 && shows(movie, "TIA TESTER"), 10);
			sidebar(movie, "I'm Watching This");
			login(movie);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(movie, R.id.wm_list) == 2, 10);
			assertEquals(2, watchers());
			watch();
			click(movie, R.id.buttonRefresh);
			Host.idleUntil(() -> rows(movie, R.id.wm_list) == 3, 10);
		}
	}

	@Test
	public void classicSeeCheckInsThenCheckIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			sidebar(main, "Theaters");
			Activity theater = tap(main, R.id.tm_list, o -> ((Theaters) o).getTheaterName().equals("Senayan XXI"));
			sidebar(theater, "Check-ins");
			Host.idleUntil(() -> rows(theater, R.id.listActions) == 1 && shows(theater, "TIA TESTER"), 10);
			sidebar(theater, "Check In Here");
			login(theater);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(theater, R.id.listActions) == 2, 10);
			assertEquals(2, checkIns());
			checkInAsSecondClient();
			click(theater, R.id.bt_refresh);
			Host.idleUntil(() -> rows(theater, R.id.listActions) == 3, 10);
		}
	}

	@Test
	public void metroReviewsShowAndRefresh() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie(2);
			Host.idleUntil(() -> shows(movie, SEEDED), 10);
			review("Better the second time");
			click(movie, R.id.btnRefresh);
			Host.idleUntil(() -> shows(movie, "Better the second time"), 10);
		}
	}

	@Test
	public void metroWriteEditAndDeleteMyReviewAfterLoggingIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie(2);
			Host.idleUntil(() -> shows(movie, SEEDED), 10);
			click(movie, R.id.btnAdd);
			dialogLogin(R.id.etEmail, R.id.etPassword, R.id.btnLogin);
			Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etComment) != null, 10);
			metroReview(SEEDED, "Edited: the ending stays with you", R.id.btnSubmit);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Edited: the ending stays with you"));
			click(movie, R.id.btnAdd);
			metroReview("Edited: the ending stays with you", null, R.id.btnDelete);
			assertTrue(movie.findViewById(R.id.rlNoEvents).isShown());
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("[]"));
			click(movie, R.id.btnAdd);
			metroReview("", "Written anew", R.id.btnSubmit);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Written anew"));
		}
	}

	@Test
	public void metroSeeWhoIsWatchingThenPostImWatching() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie(1);
			Host.idleUntil(() -> rows(movie, R.id.watchingMenuList) == 1 && shows(movie, "TIA TESTER"), 10);
			click(movie, R.id.watchingMenuButton2);
			dialogLogin(R.id.loginPopupEmail, R.id.loginPopupPassword, R.id.signLogin);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(movie, R.id.watchingMenuList) == 2, 10);
			assertEquals(2, watchers());
			watch();
			click(movie, R.id.watchingMenuButton1);
			Host.idleUntil(() -> rows(movie, R.id.watchingMenuList) == 3, 10);
		}
	}

	@Test
	public void metroSeeCheckInsThenCheckIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			page(main, 1);
			Activity theater = tap(main, R.id.listViewT, o -> ((Theaters) o).getTheaterName().equals("Senayan XXI"));
			page(theater, 1);
			Host.idleUntil(() -> rows(theater, R.id.checkin_lst) == 1 && shows(theater, "TIA TESTER"), 10);
			click(theater, R.id.checkin_share_fb);
			dialogLogin(R.id.dialog_email_txt, R.id.dialog_password_txt, R.id.dialog_login_btn);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(theater, R.id.checkin_lst) == 2, 10);
			assertEquals(2, checkIns());
			checkInAsSecondClient();
			click(theater, R.id.checkin_share_tw);
			Host.idleUntil(() -> rows(theater, R.id.checkin_lst) == 3, 10);
		}
	}

	@Test
	public void anEmptyReviewIsRefusedAndNothingIsSent() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie(2);
			click(movie, R.id.btnAdd);
			dialogLogin(R.id.etEmail, R.id.etPassword, R.id.btnLogin);
			Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etComment) != null, 10);
			Dialog form = ShadowDialog.getLatestDialog();
			((EditText) form.findViewById(R.id.etComment)).setText(" '\" ");
			form.findViewById(R.id.btnSubmit).performClick();
			Host.run(300);
			assertEquals("Comment is empty", message());
			assertTrue(form.isShowing());
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains(SEEDED));
		}
	}

	@Test
	public void offlineTheClassicReviewsOpenWithoutLoadingAndWritingNeedsAConnection() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			ConnectivityManager net = (ConnectivityManager) movie.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(net).setActiveNetworkInfo(null);
			sidebar(movie, "Reviews");
			assertTrue(movie.findViewById(R.id.TxtPlaceHolder).isShown());
			click(movie, R.id.buttonAddReview);
			assertEquals(movie.getString(R.string.error_con_desc), message());
			assertEquals(null, shadowOf(movie).getNextStartedActivity());
		}
	}

	@Test
	public void aWrongPasswordKeepsTheMetroLoginOpenAndNobodyLoggedIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie(2);
			click(movie, R.id.btnAdd);
			Dialog login = ShadowDialog.getLatestDialog();
			((EditText) login.findViewById(R.id.etEmail)).setText("tester@example.com");
			((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
			login.findViewById(R.id.btnLogin).performClick();
			Host.idleUntil(() -> ShadowDialog.getLatestDialog() != login, 10);
			assertEquals(movie.getString(R.string.txtLoginFailed), message());
			assertTrue(login.isShowing());
			assertEquals(null, General.getProfile().getId());
		}
	}

	private static Activity classicMovie() throws Exception {
		return tap(Host.start(true), R.id.pm_grid, o -> ((Movies) o).getTitle().equals("The Last Monsoon"));
	}

	/** The metro movie screen of The Last Monsoon on its tab so many from the end (2 reviews, 1 watching). */
	private static Activity metroMovie(int fromEnd) throws Exception {
		Activity movie = tap(Host.start(false), R.id.gridView, o -> ((Movies) o).getTitle().equals("The Last Monsoon"));
		page(movie, fromEnd);
		return movie;
	}

	private static Activity tap(Activity from, int listId, Predicate<Object> which) throws Exception {
		Host.idleUntil(() -> from.findViewById(listId) != null, 10);
		AdapterView<?> list = from.findViewById(listId);
		for (int i = 0; i < list.getCount(); i++) {
			if (which.test(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, list.getItemIdAtPosition(i));
				return Host.follow(from, 10);
			}
		}
		throw new AssertionError("no such row");
	}

	private static void page(Activity activity, int fromEnd) {
		ViewPager pager = pager(activity.getWindow().getDecorView());
		pager.setCurrentItem(pager.getAdapter().getCount() - fromEnd);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ViewPager pager(View view) {
		if (view instanceof ViewPager) return (ViewPager) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ViewPager found = pager(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		return null;
	}

	/** Opens the classic sidebar, chooses the row with this title and lets the sidebar close. */
	private static void sidebar(Activity activity, String title) throws Exception {
		activity.getClass().getMethod("onClickContentButton", View.class).invoke(activity, (Object) null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ListView list = (ListView) activity.getClass().getField("mList").get(activity);
		for (int i = 0; i < list.getCount(); i++)
			if (((MainMenu) list.getItemAtPosition(i)).getTitle().equals(title))
				list.performItemClick(null, i, list.getItemIdAtPosition(i));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean shows(Activity activity, String text) {
		return Host.showsText(activity.getWindow().getDecorView(), text);
	}

	private static String message() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	private static int rows(Activity activity, int listId) {
		View list = activity.findViewById(listId);
		return list != null && list.isShown() ? ((AdapterView<?>) list).getCount() : 0;
	}

	/** The classic Login screen, started for a result: logs the test user in and hands the result back. */
	private static void login(Activity caller) throws Exception {
		Activity login = Host.follow(caller, 10);
		((EditText) login.findViewById(R.id.edtEmailLoginClient)).setText("tester@example.com");
		((EditText) login.findViewById(R.id.edtPasswordLoginClient)).setText("secret123");
		login.findViewById(R.id.btnLogin).performClick();
		back(caller, login);
	}

	private static void back(Activity caller, Activity started) throws Exception {
		Host.idleUntil(started::isFinishing, 10);
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** In the AddReview screen the movie started (showing my review, or none), writes the comment, presses the button, goes back. */
	private static void saveReview(Activity movie, String shown, String comment, int button) throws Exception {
		Activity form = Host.follow(movie, 10);
		assertEquals(shown, ((EditText) form.findViewById(R.id.edit_tv_comment)).getText().toString());
		assertEquals(!shown.isEmpty(), form.findViewById(R.id.edit_btn_delete).isEnabled());
		if (comment != null) ((EditText) form.findViewById(R.id.edit_tv_comment)).setText(comment);
		form.findViewById(button).performClick();
		back(movie, form);
		Host.idleUntil(() -> comment == null || shows(movie, comment), 10);
	}

	/** In the review dialog shown last (showing my review, or none), writes the comment, presses the button; waits until it closes. */
	private static void metroReview(String shown, String comment, int button) throws Exception {
		Dialog form = ShadowDialog.getLatestDialog();
		assertEquals(shown, ((EditText) form.findViewById(R.id.etComment)).getText().toString());
		assertEquals(!shown.isEmpty(), form.findViewById(R.id.btnDelete).isEnabled());
		if (comment != null) ((EditText) form.findViewById(R.id.etComment)).setText(comment);
		form.findViewById(button).performClick();
		Host.idleUntil(() -> !form.isShowing(), 10);
	}

	/** Logs the test user in through the metro login dialog shown last. */
	private static void dialogLogin(int email, int password, int button) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(email)).setText("tester@example.com");
		((EditText) dialog.findViewById(password)).setText("secret123");
		dialog.findViewById(button).performClick();
		Host.idleUntil(() -> !dialog.isShowing(), 10);
		assertEquals("Tia Tester", General.getProfile().getFullName());
	}

	private static void review(String comment) throws Exception {
		Host.ask("NewInsertCommentMovie", "MovieId", MONSOON, "UserId", "d0000000-0000-0000-0000-000000000001", "Rating", "5",
				"Comment", comment, "IsDelete", "no");
	}

	private static void watch() throws Exception {
		Host.ask("InsertTimeLines", "UserId", "d0000000-0000-0000-0000-000000000001", "MovieId", MONSOON, "TheaterId",
				"00000000-0000-0000-0000-000000000000", "LinesType", "0");
	}

	private static void checkInAsSecondClient() throws Exception {
		Host.ask("InsertTimeLines", "UserId", "d0000000-0000-0000-0000-000000000001", "MovieId",
				"00000000-0000-0000-0000-000000000000", "TheaterId", SENAYAN, "LinesType", "1");
	}

	private static int watchers() throws Exception {
		return count(Host.ask("GetTimeLines", "MovieId", MONSOON, "TheaterId", "00000000-0000-0000-0000-000000000000", "LinesType", "0"));
	}

	private static int checkIns() throws Exception {
		return count(Host.ask("GetTimeLines", "MovieId", "00000000-0000-0000-0000-000000000000", "TheaterId", SENAYAN, "LinesType", "1"));
	}

	private static int count(String reply) {
		return reply.split("\"Id\"", -1).length - 1;
	}
}
