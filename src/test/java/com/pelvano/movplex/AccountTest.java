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
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.tools.General;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
			MainActivity main = (MainActivity) Host.start(true);
			Activity login = classicLogIn(main, "wrong-pass");
			click(login, R.id.btnLogin);
			Host.idleUntil(() -> "Wrong e-mail or password.".equals(message()), 10);
			assertNull(General.loadProfile().getId());
			type(login, R.id.edtPasswordLoginClient, PASSWORD);
			classicLoggedIn(main, login);
			assertEquals("Tia Tester", General.loadProfile().getFullName());
			menu(main, "Log Out");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertNull(General.loadProfile().getId());
			assertTrue(position(main, "Log In") >= 0);
		}
	}

	@Test
	public void classicForgottenPasswordForAnUnknownThenAKnownAddress() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			menu(main, "Log In");
			Activity login = Host.follow(main, 5);
			click(login, R.id.btnLoginModeOne);
			type(login, R.id.edtEmailLoginClient, "nobody@example.com");
			click(login, R.id.lblForgotPass);
			Host.idleUntil(() -> "No Email found".equals(message()), 10);
			type(login, R.id.edtEmailLoginClient, TESTER);
			click(login, R.id.lblForgotPass);
			Host.idleUntil(() -> "Please check your inbox, to get reset link".equals(message()), 10);
			assertEquals(View.VISIBLE, view(login, R.id.loginButton).getVisibility());
		}
	}

	@Test
	public void classicRegisterWithThePickersAndAPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			menu(main, "Register");
			Activity reg = Host.follow(main, 5);
			type(reg, R.id.lbl_email, "nia@example.com");
			type(reg, R.id.lbl_password, "pass4321");
			type(reg, R.id.lbl_fullname, "Nia New");
			fillIn(reg, R.id.lbl_dob, R.id.lbl_gender, R.id.lbl_city);
			pickPhoto(reg, R.id.btn_add_photo);
			click(reg, R.id.btn_reg_submit);
			Host.idleUntil(() -> "Your account has been created.".equals(message()), 10);
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(reg.isFinishing());
			registered(user("nia@example.com", "pass4321"));
		}
	}

	@Test
	public void classicEditProfileSendsTheNewCityButNoRemovedPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			MainActivity main = (MainActivity) Host.start(true);
			classicLoggedIn(main, classicLogIn(main, PASSWORD));
			menu(main, "My Profile");
			Activity reg = Host.follow(main, 5);
			editAndRemovePhoto(reg, R.id.lbl_city, R.id.btn_add_photo, R.id.img_avatar, R.id.lbl_password);
			click(reg, R.id.btn_reg_submit);
			Host.idleUntil(() -> "Your profile has been saved.".equals(message()), 10);
			edited(user(TESTER, PASSWORD));
		}
	}

	@Test
	public void metroLogInThenLogOut() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			metroLogIn(main);
			assertEquals("Tia Tester", General.loadProfile().getFullName());
			tile(main, "Log Out");
			Host.answer(DialogInterface.BUTTON_POSITIVE);
			assertNull(General.loadProfile().getId());
			Host.idleUntil(() -> Host.showsText(main.getWindow().getDecorView(), "Log In"), 5);
		}
	}

	@Test
	public void metroForgottenPasswordForAnUnknownThenAKnownAddress() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			tile(main, "Log In");
			Dialog dialog = ShadowDialog.getLatestDialog();
			click(dialog, R.id.btnForgetPassword);
			type(dialog, R.id.txtEmailAddress, "nobody@example.com");
			click(dialog, R.id.btnForgotEmail);
			Host.idleUntil(() -> "No Email found".equals(message()), 10);
			type(dialog, R.id.txtEmailAddress, TESTER);
			click(dialog, R.id.btnForgotEmail);
			Host.idleUntil(() -> "Please check your inbox, to get reset link".equals(message()), 10);
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void metroRegisterWithThePickersAndAPhoto() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(false);
			tile(main, "Register");
			Activity reg = Host.follow(main, 5);
			type(reg, R.id.txtEmail, "nia@example.com");
			type(reg, R.id.txtPassword, "pass4321");
			type(reg, R.id.txtComment, "Nia New");
			fillIn(reg, R.id.txtFirstField, R.id.txtSecondField, R.id.txtThirdField);
			pickPhoto(reg, R.id.imgTools);
			click(reg, R.id.btnSubmitComment);
			Host.idleUntil(() -> "Your account has been created.".equals(message()), 10);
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
			tile(main, "My Profile");
			Activity reg = Host.follow(main, 5);
			editAndRemovePhoto(reg, R.id.txtThirdField, R.id.imgTools, R.id.avatar, R.id.txtPassword);
			assertTrue(Host.showsText(reg.getWindow().getDecorView(), "City"));
			click(reg, R.id.btnSubmitComment);
			Host.idleUntil(() -> "Your profile has been updated.".equals(message()), 10);
			edited(user(TESTER, PASSWORD));
		}
	}

	/** Types address and phone; picks 4 March 1991 (the picker reopens on it), Male and Bandung, each shown in its field. */
	private static void fillIn(Activity reg, int date, int gender, int city) {
		type(reg, R.id.lbl_address, "Jl. Baru 2");
		type(reg, R.id.lbl_phone, "0813-5550002");
		click(reg, date);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1991, 2, 4);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("4 Maret 1991", text(reg, date));
		click(reg, date);
		DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		assertEquals("1991-2-4", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
		ShadowDialog.getLatestDialog().dismiss();
		click(reg, gender);
		choose(0);
		assertEquals("Male", text(reg, gender));
		click(reg, city);
		choose(0);
		assertEquals("Bandung", text(reg, city));
	}

	private static void registered(JsonObject user) {
		assertEquals("Nia New", user.get("FullName").getAsString());
		assertEquals("1991-03-04 23:59:59", user.get("DateBrith").getAsString());
		assertEquals(0, user.get("Gender").getAsInt());
		assertEquals("Jl. Baru 2", user.get("Address").getAsString());
		assertEquals("0813-5550002", user.get("Phone").getAsString());
		assertEquals("646240cf-d7db-11e0-95ba-005056c00002", user.get("CityId").getAsString());
		assertTrue(user.get("AvatarUrl").getAsString().startsWith("http://cdn.example/images/Avatar/"));
	}

	/** On the tester's profile: picks Surabaya, picks a photo then removes it, types the password. */
	private static void editAndRemovePhoto(Activity reg, int city, int photoButton, int avatar, int password) throws Exception {
		assertEquals("Jakarta", text(reg, city));
		click(reg, city);
		choose(2);
		assertEquals("Surabaya", text(reg, city));
		pickPhoto(reg, photoButton);
		click(reg, photoButton);
		choose(1);
		assertNull(((ImageView) view(reg, avatar)).getDrawable());
		type(reg, password, PASSWORD);
	}

	private static void edited(JsonObject user) {
		assertEquals("646240cf-d7db-11e0-95ba-005056c00003", user.get("CityId").getAsString());
		assertEquals("1990-05-17 23:59:59", user.get("DateBrith").getAsString());
		assertEquals("-", user.get("AvatarUrl").getAsString());
	}

	/** Opens Login from the classic sidebar and sends the tester's e-mail with this password. */
	private static Activity classicLogIn(MainActivity main, String password) throws Exception {
		menu(main, "Log In");
		Activity login = Host.follow(main, 5);
		type(login, R.id.edtEmailLoginClient, TESTER);
		type(login, R.id.edtPasswordLoginClient, password);
		return login;
	}

	/** Sends the login and hands its result back to the main screen. */
	private static void classicLoggedIn(MainActivity main, Activity login) throws Exception {
		click(login, R.id.btnLogin);
		Host.idleUntil(login::isFinishing, 10);
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(position(main, "Log Out") >= 0);
	}

	private static void metroLogIn(Activity main) throws Exception {
		tile(main, "Log In");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.txtEmailAddress, TESTER);
		type(dialog, R.id.txtPassword, PASSWORD);
		click(dialog, R.id.btnLogin);
		Host.idleUntil(() -> Host.showsText(main.getWindow().getDecorView(), "Log Out"), 10);
		assertFalse(dialog.isShowing());
	}

	/** Clicks the metro main-menu tile with this title. */
	private static void tile(Activity main, String title) throws Exception {
		Host.idleUntil(() -> Host.showsText(main.getWindow().getDecorView(), title), 10);
		View page = (View) Host.find(main.getWindow().getDecorView(), title).getParent();
		page.findViewById(R.id.viewTile).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int position(MainActivity main, String title) {
		for (int i = 0; i < main.mList.getCount(); i++)
			if (((MainMenu) main.mList.getItemAtPosition(i)).getTitle().equals(title)) return i;
		return -1;
	}

	/** Clicks the classic sidebar row with this title. */
	private static void menu(MainActivity main, String title) {
		int i = position(main, title);
		main.mList.performItemClick(main.mList.getAdapter().getView(i, null, main.mList), i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a row of the list dialog shown last. */
	private static void choose(int row) {
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the gallery with a picture, as Android's media provider does. */
	private static void pickPhoto(Activity reg, int button) throws Exception {
		click(reg, button);
		Intent chooser = shadowOf(reg).getNextStartedActivity();
		File png = File.createTempFile("avatar", ".png");
		ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", png);
		Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(List.of("_data"));
		cursor.setResults(new Object[][] { { png.getPath() } });
		shadowOf(reg.getContentResolver()).setCursor(uri, cursor);
		shadowOf(reg).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** What the stand-in holds for this user. */
	private static JsonObject user(String email, String password) throws Exception {
		return JsonParser.parseString(Host.ask("LoginUser", "Email", email, "UserPassword", password)).getAsJsonObject();
	}

	/** The message of the dialog shown last, or null. */
	private static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
	}

	private static View view(Object in, int id) {
		return in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
	}

	private static String text(Object in, int id) {
		return ((TextView) view(in, id)).getText().toString();
	}

	private static void type(Object in, int id, String text) {
		((TextView) view(in, id)).setText(text);
	}

	private static void click(Object in, int id) {
		view(in, id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
