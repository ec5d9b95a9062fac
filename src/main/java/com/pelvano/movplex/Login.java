/*
 * Login screen that reads an email and password from its text fields, checks them locally and
 * posts them to remote web services. onCreate binds an AQuery helper to the layout, records the
 * StartFrom intent extra and attaches a separate listener object to each of four views. The public
 * static helpers take the Login instance, so code outside the class can read its private state and
 * trigger validation or requests. The validate methods store the trimmed field text in the email
 * and password fields, which recoverAccount and loginUser then read, so a validate call must come
 * first.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.util.Date;
import java.util.Map;

import unnamed.LoginClickListener;
import unnamed.LoginModeOneClickListener;
import unnamed.LoginModeTwoClickListener;
import unnamed.LoginClickListener2;
import unnamed.ResetPasswordCallback;
import unnamed.LoginProfileCallback;

public class Login extends Activity {
	
	/**
	 * AQuery bound to this activity, used both to look up views by id and to send the web
	 * requests.
	 */
	private AQuery query;
	private Activity activity;
	/**
	 * Value of the StartFrom extra, null when the intent does not carry it.
	 */
	private String startFrom;
	/**
	 * Set only by the validate methods, so it stays null until one of them has run.
	 */
	private String email;
	private String password;
	
	public static AQuery getQuery(Login login){
		return login.query;
	}
	
	public static Activity getActivity(Login login){
		return login.activity;
	}
	
	public static String getStartFrom(Login login){
		return login.startFrom;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		query = new AQuery(this);
		
		activity = this;
		
		// getSerializableExtra returns null for a missing key, and the cast then gives a null
		// startFrom.
		startFrom = (String)(getIntent().getSerializableExtra("StartFrom"));
		
		// Each listener is built with this instance and holds it for its later callbacks.
		query.id(R.id.btnLogin).clicked(new LoginClickListener(this));
		query.id(R.id.btnLoginModeOne).clicked(new LoginModeOneClickListener(this));
		query.id(R.id.btntLoginModeTwo).clicked(new LoginModeTwoClickListener(this));
		query.id(R.id.lblForgotPass).clicked(new LoginClickListener2(this));
	}
	
	public static boolean validateEmail(Login login){
		
		//Check if email is empty
		login.email = login.query.id(R.id.edtEmailLoginClient).getTextView().getText().toString().trim();
		// The text is already trimmed, so input made only of spaces also counts as empty.
		if(login.email.contentEquals("")){
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), "Email "+login.activity.getString(R.string.txtEmpty));
			return false;
		}

		//Check if email have incorrect format
		if(!General.eMailValidation(login.email)){
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), login.activity.getString(R.string.txtErrorEmailFormatVerification));
			return false;
		}
		
		//Check if email have blank spaces
		if(login.email.contains(" ")){
			
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), login.activity.getString(R.string.txtErrorEmailBlankSpaces));
			return false;
		}
		
		return true;
	}
	
	public static void recoverAccount(Login login){
		// Handed to AQuery's progress call, which shows it while the request is running.
		ProgressDialog progress = new ProgressDialog(login.activity);
		progress.setTitle(login.activity.getString(R.string.warcodmessage));
		progress.setMessage(login.activity.getString(R.string.txtSendingInfo1));
		
		// Starts from General's default parameters and adds the recipient address under the key
		// "to".
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("to", login.email.trim());

		// The body comes back as a String and goes to ResetPasswordCallback, with gzip asked for
		// in the request header.
		login.query.progress(progress).ajax("https://api.example/WebServiceHD/AccountRecovery.php", params, String.class, 
				new ResetPasswordCallback(login).header("Accept-Encoding", "gzip"));
		
	}
	
	public static boolean validateCredentials(Login login) {
		
		//Get information from edittexts
		login.email = login.query.id(R.id.edtEmailLoginClient).getTextView().getText().toString().trim();
		// The password is trimmed as well, so leading and trailing spaces are dropped before it is
		// sent.
		login.password = login.query.id(R.id.edtPasswordLoginClient).getTextView().getText().toString().trim();
				
		//Check if email is empty
		if(login.email.contentEquals("")){
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), "Email "+login.activity.getString(R.string.txtEmpty));
			return false;
		}

		//Check if email have incorrect format
		if(!General.eMailValidation(login.email)){
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), login.activity.getString(R.string.txtErrorEmailFormatVerification));
			return false;
		}
		
		//Check if email have blank spaces
		if(login.email.contains(" ")){
			
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), login.activity.getString(R.string.txtErrorEmailBlankSpaces));
			return false;
		}

		//Check if password is empty
		if(login.password.contentEquals("")){
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), "Password "+login.activity.getString(R.string.txtEmpty));
			return false;
		}
		
		//check if password have blank spaces
		if(login.password.contains(" ")){
			General.ShowErrorMessage(login.activity, login.activity.getString(R.string.txtError), login.activity.getString(R.string.txtErrorEmailBlankSpaces));
			return false;
		}
		
		return true;
	}
	
	public static void loginUser(Login login) {
		
		ProgressDialog progress = new ProgressDialog(login.activity);
		progress.setTitle(login.activity.getString(R.string.warcodmessage));
		progress.setMessage(login.activity.getString(R.string.txtProgressMessage));
		
		// The timestamp is taken when the request is built and sent as text formatted by
		// DateTimeLib.
		Date lastlogin = new Date();

		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("Email", login.email.trim());
		params.put("UserPassword", login.password.trim());
		params.put("LastLogin", DateTimeLib.GetDateString(lastlogin));

		// LoginProfileCallback gets this Login so it can reach its state when the response
		// arrives.
		login.query.progress(progress).ajax("https://api.example/WebServiceHD/LoginUser.php", params, String.class, 
				new LoginProfileCallback(login).header("Accept-Encoding", "gzip"));
		
	}
}
