/*
 * Receives the registration reply. On HTTP 200 it passes the body to RegisterTask, which saves it
 * off the UI thread. Otherwise it cancels the screen's shared query.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.RegisterUser;

public final class RegisterCallback extends AjaxCallback<String> {
	final RegisterUser user;
	
	public RegisterCallback(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void callback(final String url, final String json, final AjaxStatus status) {
		if (status.getCode() == 200)
			new RegisterTask(user, json).execute();
		else
			RegisterUser.getQuery(user).ajaxCancel();
	}
}
