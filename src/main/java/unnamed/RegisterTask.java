/*
 * Runs after a successful registration reply. In the background it parses the returned profile
 * with Gson, decides success or failure, and stores a good profile through ProfilesController.
 * Back on the UI thread it shows one of three things: an error, a success dialog whose OK closes
 * the screen for new users, or an info message after an edit. The failed and message fields carry
 * the outcome from doInBackground to onPostExecute.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.R;
import com.pelvano.movplex.RegisterUser;
import com.pelvano.movplex.controllers.ProfilesController;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class RegisterTask extends AsyncTask<Object, Object, Object> {
	final RegisterUser user;
	final AQuery query;
	/**
	 * Written in saveProfile and read in onPostExecute. AsyncTask runs these in order and makes
	 * the writes visible, so no locking is needed.
	 */
	boolean failed;
	String json, message;

	@Override
	protected final Object doInBackground(final Object... params) {
		return saveProfile();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// The result object is ignored; only failed and message decide which dialog is shown.
		if (failed)
			General.ShowErrorMessage(user, user.getString(R.string.error),
					message);
		else if (RegisterUser.isNewUser(user))
			new AlertDialog.Builder(user)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.registration_success_title)
					.setMessage(R.string.registration_success_message)
					.setPositiveButton(R.string.dialog_ok,
							new RegisterDialogDismissListener(this)).show();
		else
			General.ShowInfoMessage(user, user.getString(R.string.information),
					message);
	}

	public RegisterTask(final RegisterUser aUser, final String json_) {
		this.user = aUser;
		query = new AQuery(aUser);
		failed = false;
		message = "";
		this.json = json_;
	}

	@Override
	protected final void onPreExecute() {
	}
	
	/**
	 * Returns true in every case. Any exception, including a Gson parse error or a failure in
	 * addData, ends as the generic create-error message.
	 */
	private Boolean saveProfile() {
		try {
			final GsonBuilder builder = new GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			final Gson gson = builder.create();
			Profiles profile = new Profiles();
			profile = gson.fromJson(json, Profiles.class);
			// A null parse result, as from an empty body, is reported as a create error.
			if (profile != null) {
				// An all-zero id means the server rejected the profile; the reason comes in the full name
				if (profile.getId().equals("00000000-0000-0000-0000-000000000000")) {
					failed = true;
					// A full name containing the duplicate-key text selects the duplicate-user
					// message. Any other rejection gets the generic one.
					if (profile.getFullName().contains("Duplicate entry"))
						message = user.getString(R.string.user_duplicate);
					else
						message = user.getString(R.string.create_user_error);
				} else {
					failed = false;
					new ProfilesController().addData(profile);
					// New users get no message, because onPostExecute shows the success dialog for
					// them instead.
					if (!RegisterUser.isNewUser(user))
						message = user.getString(R.string.edit_user_success);
				}
			} else {
				failed = true;
				message = user.getString(R.string.create_user_error);
			}
		} catch (final Exception e) {
			failed = true;
			message = user.getString(R.string.create_user_error);
		}
		return true;
	}
}
