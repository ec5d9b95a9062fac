/*
 * Static helpers shared across the app's screens, grouped into web-service request setup, alert
 * dialogs, input validation, soft-keyboard control, layout sizing and the stored user profile and
 * options. Sizes are derived from the live display metrics and the app context's density, so the
 * grid and flipper helpers build on getPixelRation and scaleByRatio. The current profile is kept
 * in two places: the database, through the controllers, and a cached copy on the MovPlex
 * application object. loadProfile, setProfile and clearProfile each update both. getProfile only
 * reads the cache, so it returns whatever the last of those three calls stored.
 */
package com.pelvano.movplex.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.ProfilesController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.models.Profiles;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResetPasswordCallback2;

public class General {
	

	/**
	 * Builds a fresh map on every call, so a caller such as sendEmailForgot can add its own keys
	 * without changing the defaults other callers get. The screen size entries are fixed strings,
	 * not the device's real dimensions.
	 */
	public static Map<String, Object> getDefaultWSParameters() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("APIKey", "YOUR_API_KEY");
		params.put("DeviceType", "Android");
		params.put("WitdhScreen", "480");
		params.put("HeightScreen", "800");
		return params;
	}

	public static String GenerateGUID() { // GUID Version 4 random generator.
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	public static void ShowErrorMessage(Activity activity, String title,
			String message) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setMessage(message).setPositiveButton(R.string.alertDialogOk, null)
				.show();
	}

	public static void ShowInfoMessage(Activity activity, String title,
			String message) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle(title)
				.setMessage(message).setPositiveButton(R.string.alertDialogOk, null)
				.show();
	}

	/**
	 * Email validation
	 */
	public static boolean eMailValidation(String emailstring) {
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher emailMatcher = emailPattern.matcher(emailstring);
		return emailMatcher.matches();
	}

	/**
	 * Membuat instance date baru dengan parameter pembuatan date
	 * 
	 * @param year
	 *            = tahun baru
	 * @param month
	 *            = bulan baru
	 * @param day
	 *            = tanggal baru
	 * @param hourOfDay
	 *            = jam baru
	 * @param minute
	 *            = menit baru
	 * @param second
	 *            = detik baru
	 */
	public static Date createNewDate(int year, int month, int day,
			int hourOfDay, int minute, int second) {
		Calendar newDate = Calendar.getInstance();
		// The month parameter is 1-based and Calendar months are 0-based, so a month of 12 becomes
		// 11, which is December.
		newDate.set(year, month - 1, day, hourOfDay, minute, second);
		return newDate.getTime();
	}

	/**
	 * Mengubah nilai dp ke satuan px
	 * 
	 * @param dp
	 *            = dp value
	 */
	public static int getPixelRation(int dp) {
		
		// The product is truncated, not rounded. For example, 6dp at density 1.5 gives 9px and 5dp
		// at density 1.5 gives 7px.
		return (int) (dp * MovPlex.getAppContext().getResources().getDisplayMetrics().density);
	}

	/**
	 * Membuat external disk directory bernama MovPlexCache untuk menyimpan cache.
	 */
	public static void setCacheToExternalStorage() {

		// check if external storage is available
		boolean extAvailable = false;
		boolean extWritable = false;

		String state = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts as writable. A read-only mount is recorded as available, but
		// the cache directory below is still left unchanged.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			extAvailable = extWritable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			extAvailable = true;
			extWritable = false;
		} else {
			extAvailable = extWritable = false;
		}

		// create cache directory on external storage

		if (extAvailable && extWritable) {
			File ext = Environment.getExternalStorageDirectory();
			File cacheDir = new File(ext, "MovPlexCache");
			AQUtility.setCacheDir(cacheDir);
		}

		// Runs whether or not the cache directory was switched, capping AQuery's concurrent
		// network requests at 8.
		AjaxCallback.setNetworkLimit(8);
	}

	public static void HideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) MovPlex
				.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = activity.getCurrentFocus();
		// Hiding needs a window token from a focused view, so when nothing has focus there is
		// nothing to hide and the method returns quietly.
		if (focused == null) {
			return;
		}
		imm.hideSoftInputFromWindow(focused.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void ShowKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) MovPlex
				.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static int getScreenWidth(Activity activity)
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	public static boolean createDirIfNotExists(String path) {
		boolean ret = true;
		// The path is resolved against the external storage root, not the app's private files.
		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				ret = false;
			}
		}
		// True when the directory already existed or mkdirs created it, and false only when
		// creation failed.
		return ret;
	}
	
	public static int getColumnWidthGridView(Activity activity)
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Two columns per screen width, each narrowed by 6dp. At 480px wide and density 1.5, this
		// gives 240 - 9 = 231px.
		return (dm.widthPixels / 2) - (getPixelRation(6)); 
	}
	public static int getColumnWidthImageGridView(Activity activity)
	{
		// The image is 20dp narrower than its column. Continuing the example, 231 - 30 = 201px.
		return getColumnWidthGridView(activity) - getPixelRation(20);
	}
	public static int getPosterHeightImageGridView(int columnWidth)
	{
		// Keeps a 310:459 width-to-height ratio. A 201px column gives round(459/310 × 201) =
		// round(297.6) = 298px.
		return scaleByRatio(columnWidth, 310,459);
	}

	public static int getFlipperHeight(Activity activity)
	{
		// Takes 30dp off the screen width, then keeps an 800:350 ratio. At 480px and density 1.5,
		// this gives round(0.4375 × 435) = 190px.
		return scaleByRatio(getScreenWidth(activity) - getPixelRation(30), 800,350);
	}
	public static int getFlipperHeight(int width)
	{
		return scaleByRatio(width, 800,350);
	}
	
	private static int scaleByRatio(int newWidth, int oldWidth, int oldHeight)
	{
		// Scales oldHeight by newWidth/oldWidth and rounds to the nearest pixel. A zero or
		// negative oldWidth yields 0 instead of dividing by zero.
		return oldWidth > 0 ? (int) Math.round(((double)oldHeight / (double)oldWidth) * newWidth) : 0;
		 
	}
	

	public static Profiles loadProfile()
	{
		Profiles profile = new Profiles();
		OptionsController optCtrl = new OptionsController();
		String userId = optCtrl.getUserId();
		// "-" is the stored user id meaning nobody is logged in, and it is what clearProfile
		// writes. In that case an empty Profiles is cached instead of a database lookup.
		if (!userId.equals("-")) {
			ProfilesController profileCtrl = new ProfilesController();
			profile = profileCtrl.getProfileById(userId);
		}
		((MovPlex)MovPlex.getAppContext()).setProfile(profile);
		return profile;
	}
	
	public static Profiles getProfile()
	{
		return ((MovPlex)MovPlex.getAppContext()).getProfile();
	}
	
	public static void setProfile(Profiles profile)
	{
		// The profile row is written first, and the login id is updated only after it. A
		// SQLException from the login update is printed and swallowed, so the cached profile is
		// still replaced.
		ProfilesController profileCtrl = new ProfilesController();
		profileCtrl.addData(profile);
		
		OptionsController optCtrl = new OptionsController();
		try {
			optCtrl.updateUserLogin(profile.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		((MovPlex)MovPlex.getAppContext()).setProfile(profile);
		
	}
	
	public static void setCity(String city)
	{
		OptionsController optCtrl = new OptionsController();
		try {
			optCtrl.updateCity(city);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void setAutoSync(boolean isAutoSync)
	{
		OptionsController optCtrl = new OptionsController();
		try {
			optCtrl.updateAutoSync(isAutoSync);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	public static int getAppTheme()
	{
		OptionsController optCtrl = new OptionsController();
		String themeName = optCtrl.getThemeName();
		// Returns 0 only for the exact name "Dark". Any other stored name, including an unknown
		// one, gives 1.
		return !themeName.equals("Dark") ? 1 : 0;
	}
	
	public static void setAppTheme(int theme)
	{
		OptionsController optCtrl = new OptionsController();
		try {
			optCtrl.updateTheme(theme);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void clearProfile()
	{
		ProfilesController profileCtrl = new ProfilesController();
		// Undoes setProfile: it deletes every stored profile, resets the login id to "-" and
		// caches an empty Profiles, so loadProfile afterwards finds no user.
		profileCtrl.clearAllData();
		
		OptionsController optCtrl = new OptionsController();
		try {
			optCtrl.updateUserLogin("-");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		((MovPlex)MovPlex.getAppContext()).setProfile(new Profiles());
	}
	
	public static String getLastUpdatePlayingAt()
	{
		SyncModController syncModCtrl = new SyncModController();
		Date date = syncModCtrl.getLastSyncDateByModuleName("PlayingAt");
		// Formats the last sync time recorded for the "PlayingAt" module with the shared Constants
		// date formatter.
		return Constants.INDONESIA_VERY_SIMPLE_DATE_FORMATER.format(date);
	}
	
	public static void sendEmailForgot(final String email, final Button buttonLogin, final Button buttonForgetPassword, final Button buttonCancel, final Button buttonSend, final EditText textfieldPassword, final TextView textViewTitle, final Dialog alert, final AQuery aq, final Activity activity){
		//loading progress
		ProgressDialog pdialog = new ProgressDialog(activity);
		pdialog.setTitle(activity.getString(R.string.loadingDataTitle));
		pdialog.setMessage(activity.getString(R.string.loadingDataMessage));
		
		// Reuses the default request parameters and adds the recipient under "to".
		Map<String, Object> params = General.getDefaultWSParameters();
		
		params.put("to", email);
		
		String url = "https://api.example/WebServiceHD/AccountRecovery.php";

		//send email to service web
		aq.progress(pdialog).ajax(url, params, String.class, 
				new ResetPasswordCallback2(activity, alert, buttonLogin, buttonForgetPassword, buttonCancel, buttonSend, textfieldPassword, textViewTitle, aq).header("Accept-Encoding", "gzip"));
	}
	
	/**
	 * Validasi input Email
	 * @param String input digunakan EditText namaInput.getText().toString()
	 * @param activity
	 */
	public static boolean validasiEmail(String input, Activity activity){
		boolean valid=false;
		if(input.contentEquals("")){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), "Email "+activity.getString(R.string.infoCannotBeEmpty));
		}else if(!General.eMailValidation(input)){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), activity.getString(R.string.infoRejectedEmail));
		}else if(input.contains(" ")){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), activity.getString(R.string.infoRejectedSpasi));
		}else{
			valid=true;
		}
		return valid;
	}
	
	/**
	 * Validasi input userName dan password
	 * @param String userNamaName digunakan EditText userName.getText().toString()
	 * @param String password digunakan EditText password.getText().toString()
	 * @param activity
	 * 
	 */
	public static boolean validasiInput(String userName, String password, Activity activity){
		boolean valid=false;
		// Validates the user name as an email first, using the same steps as validasiEmail, and
		// only then checks the password. Only one error message is shown per call, and it returns
		// true only when every check passes.
		if(userName.contentEquals("")){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), "Email "+activity.getString(R.string.infoCannotBeEmpty));
		}else if(!General.eMailValidation(userName)){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), activity.getString(R.string.infoRejectedEmail));
		}else if(userName.contains(" ")){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), activity.getString(R.string.infoRejectedSpasi));
		}else if(password.contentEquals("")){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), "Password "+activity.getString(R.string.infoCannotBeEmpty));
		}else if(password.contains(" ")){
			General.ShowErrorMessage(activity, activity.getString(R.string.infoFailedTitle), activity.getString(R.string.infoRejectedSpasi));
		}else{
			valid=true;
		}
		return valid;
	}
	
	public static void setButtonForget(Button buttonLogin, Button buttonForgetPassword, Button buttonCancel, Button buttonSend, EditText textfieldPassword, TextView textViewTitle, Activity activity){
		// Switches the login form into forgot-password mode by hiding login and password and
		// showing cancel and send. setButtonCancel sets the exact inverse.
		buttonLogin.setVisibility(View.GONE);
		buttonForgetPassword.setVisibility(View.GONE);
		buttonCancel.setVisibility(View.VISIBLE);
		buttonSend.setVisibility(View.VISIBLE);
		textfieldPassword.setVisibility(View.GONE);
		textViewTitle.setText(activity.getString(R.string.forgotPassword));
	}
	
	public static void setButtonCancel(Button buttonLogin, Button buttonForgetPassword, Button buttonCancel, Button buttonSend, EditText textfieldPassword, TextView textViewTitle, Activity activity){
		buttonLogin.setVisibility(View.VISIBLE);
		buttonForgetPassword.setVisibility(View.VISIBLE);
		buttonCancel.setVisibility(View.GONE);
		buttonSend.setVisibility(View.GONE);
		textfieldPassword.setVisibility(View.VISIBLE);
		textViewTitle.setText(activity.getString(R.string.signIn));
	}

}
