/*
 * Handles the profile response of a login request. On HTTP 200 the JSON is parsed into a Profiles
 * object. A usable profile is stored with General.setProfile, and the Login screen finishes with
 * RESULT_OK, returning its StartFrom value as an extra. Any other status cancels the Login query
 * and shows an error message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.Login;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class LoginProfileCallback extends AjaxCallback<String> {
	final Login login;

	public LoginProfileCallback(Login login) {
		this.login = login;
	}

	public final void callback(String url, String json, AjaxStatus status) {

		if (status.getCode() == 200) {
			GsonBuilder gsonb = new GsonBuilder();
			// Date strings in the JSON must match this pattern to be parsed into date fields.
			gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = gsonb.create();
			Profiles profile = gson.fromJson(json, Profiles.class);
			// A null parse result leaves the screen open and shows no message.
			if (profile != null) {
				// A profile whose id is the all-zero GUID is not stored; an error dialog is shown
				// and the Login screen stays open.
				if (profile.getId().equals(
						"00000000-0000-0000-0000-000000000000")) {
					General.ShowErrorMessage(Login.getActivity(login), Login
							.getActivity(login).getString(2131034218), Login
							.getActivity(login).getString(2131034222));
				} else {
					General.setProfile(profile);

					Bundle extras = new Bundle();
					extras.putString("StartFrom", Login.getStartFrom(login));
					Intent resultData = new Intent();
					resultData.putExtras(extras);
					login.setResult(Activity.RESULT_OK, resultData);
					login.finish();
				}
			}
		} else {
			Login.getQuery(login).ajaxCancel();
			General.ShowErrorMessage(Login.getActivity(login), Login
					.getActivity(login).getString(2131034218), Login
					.getActivity(login).getString(2131034238));
		}
	}
}
