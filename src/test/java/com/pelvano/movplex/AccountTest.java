package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvano.movplex.tools.General;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import stubs.WebServiceStandIn;

/** Accounts in both themes: log in, log out, forgotten password, register and edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String TESTER = "tester@example.com", PASSWORD = "secret123";

	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	@Test
	public void classicLogInAfterAWrongPasswordThenLogOut() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Log In");
			// The wrong password must bring the error alert and leave no stored profile id. The
			// same Login screen is then retried with the right password.
			Activity login = Host.logIn(main, "wrong-pass");
			Host.idleUntil(() -> "Wrong e-mail or password.".equals(Host.message()), 10);
			assertNull(General.loadProfile().getId());
			Host.type(login, R.id.edtPasswordLoginClient, PASSWORD);
			Host.click(login, R.id.btnLogin);
			// Login was started for a result, so its result is handed back to the main screen
			// before the sidebar is checked for Log Out.
			Host.back(main, login);
			assertTrue(Host.entry(main, "Log Out") >= 0);
			assertEquals("Tia Tester", General.loadProfile().getFullName());
			Host.menu(main, "Log Out");
			// Confirming the log-out question must clear the profile id and bring Log In back into
			// the sidebar.
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertNull(General.loadProfile().getId());
			assertTrue(Host.entry(main, "Log In") >= 0);
		}
	}

	@Test
	public void classicForgottenPasswordForAnUnknownThenAKnownAddress() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Log In");
			// The mode button is clicked before the e-mail is typed. The unknown address must
			// bring the not-found alert and the known one the inbox alert, while the login button
			// stays visible.
			Activity login = Host.follow(main, 5);
			Host.click(login, R.id.btnLoginModeOne);
			Host.type(login, R.id.edtEmailLoginClient, "nobody@example.com");
			Host.click(login, R.id.lblForgotPass);
			Host.idleUntil(() -> "No Email found".equals(Host.message()), 10);
			Host.type(login, R.id.edtEmailLoginClient, TESTER);
			Host.click(login, R.id.lblForgotPass);
			Host.idleUntil(() -> "Please check your inbox, to get reset link".equals(Host.message()), 10);
			assertEquals(View.VISIBLE, login.findViewById(R.id.loginButton).getVisibility());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a phone does
	public void classicRegisterWithThePickersAndAPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Register");
			Activity reg = Host.follow(main, 5);
			Host.type(reg, R.id.lbl_email, "nia@example.com");
			Host.type(reg, R.id.lbl_password, "pass4321");
			Host.type(reg, R.id.lbl_fullname, "Nia New");
			// Classic and metro registration share fillIn and the photo helpers and pass their own
			// view ids. The address and phone ids are hardcoded in fillIn, so both layouts must
			// use the same ones.
			fillIn(reg, R.id.lbl_dob, R.id.lbl_gender, R.id.lbl_city);
			// The two failing picks come first and the valid one last, so the avatar sent on
			// submit comes from the last pick.
			pickUnreadablePhotos(reg, R.id.btn_add_photo, R.id.img_avatar, "The chosen image could not be found.");
			pickPhoto(reg, R.id.btn_add_photo);
			Host.click(reg, R.id.btn_reg_submit);
			Host.idleUntil(() -> "Your account has been created.".equals(Host.message()), 10);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(reg.isFinishing());
			registered(user("nia@example.com", "pass4321"));
		}
	}

	@Test
	public void classicEditProfileSendsTheNewCityButNoRemovedPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			Host.menu(main, "Log In");
			Host.back(main, Host.logIn(main, PASSWORD));
			assertTrue(Host.entry(main, "Log Out") >= 0);
			Host.menu(main, "My Profile");
			Activity reg = Host.follow(main, 5);
			// The city is changed, and a photo is picked and then removed before submitting.
			// edited() can then check that the new city id is sent and that the avatar is cleared.
			editAndRemovePhoto(reg, R.id.lbl_city, R.id.btn_add_photo, R.id.img_avatar, R.id.lbl_password);
			Host.click(reg, R.id.btn_reg_submit);
			Host.idleUntil(() -> "Your profile has been saved.".equals(Host.message()), 10);
			edited(user(TESTER, PASSWORD));
		}
	}

	@Test
	public void metroLogInThenLogOut() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			metroLogIn(main);
			assertEquals("Tia Tester", General.loadProfile().getFullName());
			Host.tile(main, "Log Out");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertNull(General.loadProfile().getId());
			// The tile text changes after log-out only once posted work has run, so the test waits
			// for it instead of checking at once.
			Host.idleUntil(() -> Host.showsText(main, "Log In"), 5);
		}
	}

	@Test
	public void metroForgottenPasswordForAnUnknownThenAKnownAddress() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			Host.tile(main, "Log In");
			// The metro Log In tile opens a dialog rather than an activity, so the whole
			// forgotten-password flow runs inside it. The dialog must be closed after the known
			// address succeeds.
			Dialog dialog = ShadowDialog.getLatestDialog();
			Host.click(dialog, R.id.btnForgetPassword);
			Host.type(dialog, R.id.txtEmailAddress, "nobody@example.com");
			Host.click(dialog, R.id.btnForgotEmail);
			Host.idleUntil(() -> "No Email found".equals(Host.message()), 10);
			Host.type(dialog, R.id.txtEmailAddress, TESTER);
			Host.click(dialog, R.id.btnForgotEmail);
			Host.idleUntil(() -> "Please check your inbox, to get reset link".equals(Host.message()), 10);
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a phone does
	public void metroRegisterWithThePickersAndAPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			Host.tile(main, "Register");
			Activity reg = Host.follow(main, 5);
			Host.type(reg, R.id.txtEmail, "nia@example.com");
			Host.type(reg, R.id.txtPassword, "pass4321");
			Host.type(reg, R.id.txtComment, "Nia New");
			fillIn(reg, R.id.txtFirstField, R.id.txtSecondField, R.id.txtThirdField);
			// Metro reports an unreadable pick with its own wording, which is the only argument
			// that differs from the classic call.
			pickUnreadablePhotos(reg, R.id.imgTools, R.id.avatar, "This picture cannot be read. Please choose another one.");
			pickPhoto(reg, R.id.imgTools);
			Host.click(reg, R.id.btnSubmitComment);
			Host.idleUntil(() -> "Your account has been created.".equals(Host.message()), 10);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(reg.isFinishing());
			registered(user("nia@example.com", "pass4321"));
		}
	}

	@Test
	public void metroEditProfileSendsTheNewCityButNoRemovedPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			metroLogIn(main);
			Host.tile(main, "My Profile");
			Activity reg = Host.follow(main, 5);
			editAndRemovePhoto(reg, R.id.txtThirdField, R.id.imgTools, R.id.avatar, R.id.txtPassword);
			// The metro profile screen must also show a City label on top of the shared edits.
			assertTrue(Host.showsText(reg, "City"));
			Host.click(reg, R.id.btnSubmitComment);
			// Metro confirms with "updated" where classic says "saved", so each test waits for its
			// own wording.
			Host.idleUntil(() -> "Your profile has been updated.".equals(Host.message()), 10);
			edited(user(TESTER, PASSWORD));
		}
	}

	/** Types address and phone; picks 4 March 1991 (the picker reopens on it), Male and Bandung, each shown in its field. */
	private static void fillIn(Activity reg, int date, int gender, int city) {
		Host.type(reg, R.id.lbl_address, "Jl. Baru 2");
		Host.type(reg, R.id.lbl_phone, "0813-5550002");
		Host.click(reg, date);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1991, 2, 4);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("4 Maret 1991", Host.text(reg, date));
		// Reopening the picker must start on the chosen date, read back with the zero-based month
		// as 1991-2-4. The dialog is then dismissed without choosing anything.
		Host.click(reg, date);
		DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		assertEquals("1991-2-4", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
		ShadowDialog.getLatestDialog().dismiss();
		Host.click(reg, gender);
		// Row 0 of each list dialog is expected to be Male and Bandung, as the asserts after each
		// choice confirm.
		choose(0);
		assertEquals("Male", Host.text(reg, gender));
		Host.click(reg, city);
		choose(0);
		assertEquals("Bandung", Host.text(reg, city));
	}

	private static void registered(JsonObject user) {
		assertEquals("Nia New", user.get("FullName").getAsString());
		// The birth date is stored at 23:59:59 of the chosen day. Gender 0 matches row 0, Male,
		// and CityId equals Host.BANDUNG.
		assertEquals("1991-03-04 23:59:59", user.get("DateBrith").getAsString());
		assertEquals(0, user.get("Gender").getAsInt());
		assertEquals("Jl. Baru 2", user.get("Address").getAsString());
		assertEquals("0813-5550002", user.get("Phone").getAsString());
		assertEquals("646240cf-d7db-11e0-95ba-005056c00002", user.get("CityId").getAsString());
		// Only the prefix is checked, since the test does not fix the stored name of the uploaded
		// file.
		assertTrue(user.get("AvatarUrl").getAsString().startsWith("http://cdn.example/images/Avatar/"));
	}

	/** On the tester's profile: picks Surabaya, picks a photo then removes it, types the password. */
	private static void editAndRemovePhoto(Activity reg, int city, int photoButton, int avatar, int password) throws Exception {
		assertEquals("Jakarta", Host.text(reg, city));
		Host.click(reg, city);
		choose(2);
		assertEquals("Surabaya", Host.text(reg, city));
		pickPhoto(reg, photoButton);
		Host.click(reg, photoButton);
		// Row 1 of the photo button's list removes the picture, which must leave the avatar
		// without a drawable.
		choose(1);
		assertNull(((ImageView) reg.findViewById(avatar)).getDrawable());
		// The account's own password is typed, so user(TESTER, PASSWORD) can still find the
		// account after the edit.
		Host.type(reg, password, PASSWORD);
	}

	private static void edited(JsonObject user) {
		assertEquals("646240cf-d7db-11e0-95ba-005056c00003", user.get("CityId").getAsString());
		// The birth date was never touched, so it must come back unchanged. The avatar must read
		// as a dash because the picked photo was removed before submitting.
		assertEquals("1990-05-17 23:59:59", user.get("DateBrith").getAsString());
		assertEquals("-", user.get("AvatarUrl").getAsString());
	}

	/** Logs the tester in through the metro login dialog of the Log In tile. */
	private static void metroLogIn(Activity main) throws Exception {
		Host.tile(main, "Log In");
		// Uses the dialog overload of Host.logIn with the metro field ids. Success is seen when
		// the Log Out tile shows and the dialog has closed.
		Dialog dialog = Host.logIn(PASSWORD, R.id.txtEmailAddress, R.id.txtPassword, R.id.btnLogin);
		Host.idleUntil(() -> Host.showsText(main, "Log Out"), 10);
		assertFalse(dialog.isShowing());
	}

	/** Clicks a row of the list dialog shown last. */
	private static void choose(int row) {
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// performItemClick needs a row view, so one is built from the adapter. This works even if
		// the dialog's list has not laid out its rows.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the gallery with a picture, as Android's media provider does. */
	private static void pickPhoto(Activity reg, int button) throws Exception {
		File png = File.createTempFile("avatar", ".png");
		// A 40 by 60 RGB image written as PNG gives a file that native graphics mode can decode.
		ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", png);
		pick(reg, button, png);
	}

	/** Answers the gallery from a provider that gives no file path, then with a file that is no picture. */
	private static void pickUnreadablePhotos(Activity reg, int button, int avatar, String error) throws Exception {
		Host.click(reg, button);
		Intent chooser = shadowOf(reg).getNextStartedActivity();
		// No cursor is registered for this documents URI, so no file path can be found for it and
		// the error alert must appear.
		shadowOf(reg).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.documents/document/7")));
		assertEquals(error, Host.message());
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		File text = File.createTempFile("notes", ".txt");
		Files.writeString(text.toPath(), "no picture");
		// A text file behind a valid media URI must leave the avatar without a drawable.
		pick(reg, button, text);
		assertNull(((ImageView) reg.findViewById(avatar)).getDrawable());
	}

	private static void pick(Activity reg, int button, File picked) {
		Host.click(reg, button);
		Intent chooser = shadowOf(reg).getNextStartedActivity();
		// The media URI is answered by a RoboCursor with one _data column, so a query for that
		// column returns the temp file's path.
		Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(List.of("_data"));
		cursor.setResults(new Object[][] { { picked.getPath() } });
		shadowOf(reg.getContentResolver()).setCursor(uri, cursor);
		shadowOf(reg).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** What the stand-in holds for this user. */
	private static JsonObject user(String email, String password) throws Exception {
		// Logs in as a second client through Host.ask and parses the reply as the stored user's
		// JSON object.
		return JsonParser.parseString(Host.ask("LoginUser", "Email", email, "UserPassword", password)).getAsJsonObject();
	}
}
