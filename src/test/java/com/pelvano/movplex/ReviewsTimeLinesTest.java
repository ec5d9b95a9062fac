package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.General;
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
	/**
	 * The stored review by the test user; seeing it shows that the list has loaded, and it is what
	 * the edit form shows first.
	 */
	private static final String SEEDED = "Slow start, beautiful ending.";

	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void classicReviewsShowAndRefresh() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			Host.menu(movie, "Reviews");
			Host.idleUntil(() -> Host.showsText(movie, SEEDED), 10);
			review("Better the second time");
			Host.click(movie, R.id.buttonRefresh);
			Host.idleUntil(() -> Host.showsText(movie, "Better the second time"), 10);
		}
	}

	@Test
	public void classicWriteEditAndDeleteMyReviewAfterLoggingIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			Host.menu(movie, "Reviews");
			Host.idleUntil(() -> Host.showsText(movie, SEEDED), 10);
			Host.click(movie, R.id.buttonAddReview);
			// Host.logIn returns the log-in screen, and Host.back returns to the movie; the review
			// form then opens.
			Host.back(movie, Host.logIn(movie, "secret123"));
			// The form opens on the user's own stored review, which is replaced here.
			saveReview(movie, SEEDED, "Edited: the ending stays with you", R.id.edit_btn_save);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Edited: the ending stays with you"));
			Host.click(movie, R.id.buttonAddReview);
			saveReview(movie, "Edited: the ending stays with you", null, R.id.edit_btn_delete);
			assertFalse(Host.showsText(movie, "Edited: the ending stays with you"));
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("[]"));
			Host.click(movie, R.id.buttonAddReview);
			// After deletion the form opens empty with Delete disabled, as saveReview checks.
			saveReview(movie, "", "Written anew", R.id.edit_btn_save);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Written anew"));
		}
	}

	@Test
	public void classicSeeWhoIsWatchingThenPostImWatching() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			Host.menu(movie, "Who's Watching");
			Host.idleUntil(() -> rows(movie, R.id.wm_list) == 1 && Host.showsText(movie, "TIA TESTER"), 10);
			Host.menu(movie, "I'm Watching This");
			Host.back(movie, Host.logIn(movie, "secret123"));
			// Posting asks for confirmation; the positive answer sends it.
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(movie, R.id.wm_list) == 2, 10);
			assertEquals(2, watchers());
			watch();
			Host.click(movie, R.id.buttonRefresh);
			Host.idleUntil(() -> rows(movie, R.id.wm_list) == 3, 10);
		}
	}

	@Test
	public void classicSeeCheckInsThenCheckIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Theaters");
			Activity theater = senayan(main, R.id.tm_list);
			Host.menu(theater, "Check-ins");
			Host.idleUntil(() -> rows(theater, R.id.listActions) == 1 && Host.showsText(theater, "TIA TESTER"), 10);
			Host.menu(theater, "Check In Here");
			Host.back(theater, Host.logIn(theater, "secret123"));
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(theater, R.id.listActions) == 2, 10);
			assertEquals(2, checkIns());
			checkInAsSecondClient();
			Host.click(theater, R.id.bt_refresh);
			Host.idleUntil(() -> rows(theater, R.id.listActions) == 3, 10);
		}
	}

	@Test
	public void metroReviewsShowAndRefresh() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie("Reviews");
			Host.idleUntil(() -> Host.showsText(movie, SEEDED), 10);
			review("Better the second time");
			Host.click(movie, R.id.btnRefresh);
			Host.idleUntil(() -> Host.showsText(movie, "Better the second time"), 10);
		}
	}

	@Test
	public void metroWriteEditAndDeleteMyReviewAfterLoggingIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie("Reviews");
			Host.idleUntil(() -> Host.showsText(movie, SEEDED), 10);
			Host.click(movie, R.id.btnAdd);
			dialogLogin(R.id.etEmail, R.id.etPassword, R.id.btnLogin);
			// After log-in the review dialog replaces the log-in dialog; the form is used only
			// once its comment field exists.
			Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etComment) != null, 10);
			metroReview(SEEDED, "Edited: the ending stays with you", R.id.btnSubmit);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Edited: the ending stays with you"));
			Host.click(movie, R.id.btnAdd);
			metroReview("Edited: the ending stays with you", null, R.id.btnDelete);
			// With no reviews left, the rlNoEvents placeholder is shown.
			assertTrue(movie.findViewById(R.id.rlNoEvents).isShown());
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("[]"));
			Host.click(movie, R.id.btnAdd);
			metroReview("", "Written anew", R.id.btnSubmit);
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains("Written anew"));
		}
	}

	@Test
	public void metroSeeWhoIsWatchingThenPostImWatching() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie("Watching");
			Host.idleUntil(() -> rows(movie, R.id.watchingMenuList) == 1 && Host.showsText(movie, "TIA TESTER"), 10);
			Host.click(movie, R.id.watchingMenuButton2);
			dialogLogin(R.id.loginPopupEmail, R.id.loginPopupPassword, R.id.signLogin);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(movie, R.id.watchingMenuList) == 2, 10);
			assertEquals(2, watchers());
			watch();
			Host.click(movie, R.id.watchingMenuButton1);
			Host.idleUntil(() -> rows(movie, R.id.watchingMenuList) == 3, 10);
		}
	}

	@Test
	public void metroSeeCheckInsThenCheckIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			Host.page(main, "Theaters");
			Activity theater = senayan(main, R.id.listViewT);
			Host.page(theater, "Check-ins");
			Host.idleUntil(() -> rows(theater, R.id.checkin_lst) == 1 && Host.showsText(theater, "TIA TESTER"), 10);
			// In this screen checkin_share_fb starts the check-in, and checkin_share_tw below
			// reloads the list.
			Host.click(theater, R.id.checkin_share_fb);
			dialogLogin(R.id.dialog_email_txt, R.id.dialog_password_txt, R.id.dialog_login_btn);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			Host.idleUntil(() -> rows(theater, R.id.checkin_lst) == 2, 10);
			assertEquals(2, checkIns());
			checkInAsSecondClient();
			Host.click(theater, R.id.checkin_share_tw);
			Host.idleUntil(() -> rows(theater, R.id.checkin_lst) == 3, 10);
		}
	}

	@Test
	public void anEmptyReviewIsRefusedAndNothingIsSent() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie("Reviews");
			Host.click(movie, R.id.btnAdd);
			dialogLogin(R.id.etEmail, R.id.etPassword, R.id.btnLogin);
			Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etComment) != null, 10);
			Dialog form = ShadowDialog.getLatestDialog();
			// Spaces and quotes alone count as an empty comment.
			Host.type(form, R.id.etComment, " '\" ");
			Host.click(form, R.id.btnSubmit);
			// Gives the app time to react before the message is read; with an empty comment the
			// form stays open.
			Host.run(300);
			assertEquals("Comment is empty", Host.message());
			assertTrue(form.isShowing());
			// The stored review is unchanged, so nothing was sent.
			assertTrue(Host.ask("GetCommentMovie", "MovieId", MONSOON).contains(SEEDED));
		}
	}

	@Test
	public void offlineTheClassicReviewsOpenWithoutLoadingAndWritingNeedsAConnection() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = classicMovie();
			ConnectivityManager net = (ConnectivityManager) movie.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, opening Reviews shows the placeholder without loading, and
			// Add only shows the connection error.
			shadowOf(net).setActiveNetworkInfo(null);
			Host.menu(movie, "Reviews");
			assertTrue(movie.findViewById(R.id.TxtPlaceHolder).isShown());
			Host.click(movie, R.id.buttonAddReview);
			assertEquals(movie.getString(R.string.error_con_desc), Host.message());
			assertEquals(null, shadowOf(movie).getNextStartedActivity());
		}
	}

	@Test
	public void aWrongPasswordKeepsTheMetroLoginOpenAndNobodyLoggedIn() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity movie = metroMovie("Reviews");
			Host.click(movie, R.id.btnAdd);
			// Host.logIn returns the log-in dialog, so it can still be checked after the failure.
			Dialog login = Host.logIn("wrong", R.id.etEmail, R.id.etPassword, R.id.btnLogin);
			Host.idleUntil(() -> movie.getString(R.string.txtLoginFailed).equals(Host.message()), 10);
			assertTrue(login.isShowing());
			// A failed log-in leaves the profile without an id.
			assertEquals(null, General.getProfile().getId());
		}
	}

	private static Activity classicMovie() throws Exception {
		return Host.open(Host.start(true), "The Last Monsoon");
	}

	/** The metro movie screen of The Last Monsoon on this tab. */
	private static Activity metroMovie(String tab) throws Exception {
		Activity movie = Host.open(Host.page(Host.start(false), "Now Playing"), "The Last Monsoon");
		Host.page(movie, tab);
		return movie;
	}

	/** Clicks Senayan XXI in the list of theaters, on the screen or not yet, and follows the screen it opens. */
	private static Activity senayan(Activity from, int listId) throws Exception {
		// The list is built later than the screen, so it is waited for before it is read.
		Host.idleUntil(() -> from.findViewById(listId) != null, 10);
		AdapterView<?> list = from.findViewById(listId);
		int at = 0;
		while (!((Theaters) list.getItemAtPosition(at)).getTheaterName().equals("Senayan XXI")) at++;
		// A null view is passed; the click is identified by position and id.
		list.performItemClick(null, at, list.getItemIdAtPosition(at));
		return Host.follow(from, 10);
	}

	private static int rows(Activity activity, int listId) {
		View list = activity.findViewById(listId);
		// A missing or hidden list counts as 0 rows, so idleUntil can wait for a number before the
		// list is shown.
		return list != null && list.isShown() ? ((AdapterView<?>) list).getCount() : 0;
	}

	/** In the AddReview screen the movie started (showing my review, or none), writes the comment, presses the button, goes back. */
	private static void saveReview(Activity movie, String shown, String comment, int button) throws Exception {
		Activity form = Host.follow(movie, 10);
		assertEquals(shown, Host.text(form, R.id.edit_tv_comment));
		// Delete is enabled only when the form shows an existing review, that is when shown is not
		// empty.
		assertEquals(!shown.isEmpty(), form.findViewById(R.id.edit_btn_delete).isEnabled());
		if (comment != null) Host.type(form, R.id.edit_tv_comment, comment);
		Host.click(form, button);
		Host.back(movie, form);
		// After a delete, comment is null and the wait ends at once; the caller checks the
		// deletion itself.
		Host.idleUntil(() -> comment == null || Host.showsText(movie, comment), 10);
	}

	/** In the review dialog shown last (showing my review, or none), writes the comment, presses the button; waits until it closes. */
	private static void metroReview(String shown, String comment, int button) throws Exception {
		Dialog form = ShadowDialog.getLatestDialog();
		assertEquals(shown, Host.text(form, R.id.etComment));
		// Same rule as in saveReview: Delete is enabled only for an existing review.
		assertEquals(!shown.isEmpty(), form.findViewById(R.id.btnDelete).isEnabled());
		if (comment != null) Host.type(form, R.id.etComment, comment);
		Host.click(form, button);
		// Returns only after the dialog closes, so the next check sees the updated list.
		Host.idleUntil(() -> !form.isShowing(), 10);
	}

	/** Logs the test user in through the metro login dialog shown last. */
	private static void dialogLogin(int email, int password, int button) throws Exception {
		Dialog dialog = Host.logIn("secret123", email, password, button);
		Host.idleUntil(() -> !dialog.isShowing(), 10);
		// Log-in is confirmed through the stored profile, not only by the dialog closing.
		assertEquals("Tia Tester", General.getProfile().getFullName());
	}

	private static void review(String comment) throws Exception {
		// IsDelete "no" makes this a new review, with rating 5, written as the test user.
		Host.ask("NewInsertCommentMovie", "MovieId", MONSOON, "UserId", "d0000000-0000-0000-0000-000000000001", "Rating", "5",
				"Comment", comment, "IsDelete", "no");
	}

	private static void watch() throws Exception {
		// LinesType "0" is a watching entry, tied to a movie; checkInAsSecondClient uses "1" for a
		// theater.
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
		// Counts occurrences of the "Id" key: two occurrences split into 3 pieces, giving 2, while
		// "[]" gives 1 piece, giving 0. The leading quote keeps keys such as "UserId" from
		// matching, and the limit of -1 keeps a trailing empty piece so a final match still
		// counts.
		return reply.split("\"Id\"", -1).length - 1;
	}
}
