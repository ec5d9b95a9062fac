/*
 * Parses the registration reply and reports the outcome. doInBackground turns the JSON into a
 * Profiles object, saves it on success, and records the outcome in hasError and message.
 * onPostExecute then shows an error, a success alert that finishes the activity for a new user, or
 * an info message for an existing one.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.ProfilesController;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.metro.RegisterUser;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class RegisterUserTask extends AsyncTask {
	
	final RegisterUser user;
	
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background writes
	 * visible on the UI thread.
	 */
	boolean hasError = false;
	String message = "";
	
	String json;
	
	@Override
	protected final Object doInBackground(Object... params) { return registerProfile(); }
	
	@Override
	protected final void onPostExecute(Object result) {
		
		if (hasError) {
			
			General.ShowErrorMessage(user, user.getString(R.string.reg_error_title), message);
			
		} else {
			
			// compare which activityReg
			if (RegisterUser.isNewUser(user)) {
				
				new AlertDialog.Builder(user)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.reg_succes_title)
				.setMessage(R.string.reg_succes_desc)
				.setPositiveButton(R.string.action_ok, new FinishActivityListener(this))
				.show();
				
			} else {
				
				General.ShowInfoMessage(user, user.getString(R.string.info_reg_succes_title), message);
				
			}
			
		}
		
	}
	
	@Override
	protected final void onPreExecute() { }
	
	private Boolean registerProfile() {
		
		try {
			
			GsonBuilder builder = new GsonBuilder();
			// Dates in the reply are parsed with this pattern, e.g. "1990-01-05 23:59:59", the
			// same form BirthDateSetListener2 builds.
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = builder.create();
			
			Profiles profile = new Profiles();
			profile = gson.fromJson(json, Profiles.class);
			
			// A null profile, as from an empty json string, is reported as reg_error_desc.
			if(profile != null){
				
				// Check if there is an error during registration
				if(profile.getId().equals("00000000-0000-0000-0000-000000000000")){
					hasError = true;
					// Among failed registrations, a full name containing "Duplicate entry" gets
					// the duplicate message, and all others get reg_error_desc.
					if(profile.getFullName().contains("Duplicate entry")){
						message = user.getString(R.string.reg_error_duplicate);
					}else{
						message = user.getString(R.string.reg_error_desc);
					}
				}else{
					
					hasError = false;
					ProfilesController pController = new ProfilesController();
					pController.addData(profile);
					
					// A new user's message stays empty because onPostExecute shows the fixed
					// reg_succes_desc alert instead.
					if (!RegisterUser.isNewUser(user)) message = user.getString(R.string.info_reg_succes_desc);
					
					// make MainActivity refreshable
					MainActivity.isRefresh = true;
					
				}
				
			}else{
				hasError = true;
				message = user.getString(R.string.reg_error_desc);
			}
			
		} catch (Exception e) {
			
			// Any exception, such as a JSON syntax error or a profile with a null id, ends as
			// reg_error_desc.
			hasError = true;
			message = user.getString(R.string.reg_error_desc);
			
		}
		
		// The return value is unused; onPostExecute decides from hasError.
		return true;
		
	}
	
	public RegisterUserTask(RegisterUser user, String json) {
		super();
		this.user = user;
		this.json = json;
	}
	
}
