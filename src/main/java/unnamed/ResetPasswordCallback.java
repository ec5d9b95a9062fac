/*
 * Handles the password-reset response on the Login screen. On HTTP 200 the plain-text body selects
 * which message to show. Other statuses cancel the Login query and show an error.
 */
package unnamed;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.Login;
import com.pelvano.movplex.tools.General;

public final class ResetPasswordCallback extends AjaxCallback<String> {
	final Login login;

	public ResetPasswordCallback(Login login) {
		this.login = login;
	}

	public final void callback(String url, String response, AjaxStatus status) {
		if (status.getCode() == 200) {
			// The substring check runs first and shows the body itself as the message. A body
			// matching none of the three cases shows nothing.
			if (response.contains("error")) {
				General.ShowErrorMessage(Login.getActivity(login),
						Login.getActivity(login).getString(2131034220), response);
			} else if (response.equals("no email found")) {
				General.ShowErrorMessage(Login.getActivity(login),
						Login.getActivity(login).getString(2131034220),
						"No Email found");
			} else if (response.equals("mail sent")) {
				// After the mail is sent the form is switched: two buttons and an edit text become
				// visible, two buttons are hidden and one view's text is replaced.
				General.ShowInfoMessage(Login.getActivity(login),
						Login.getActivity(login).getString(2131034219),
						"Please check your inbox, to get reset link");
				Login.getQuery(login).id(2131165292).getButton()
						.setVisibility(View.VISIBLE);
				Login.getQuery(login).id(2131165291).getButton()
						.setVisibility(View.VISIBLE);
				Login.getQuery(login).id(2131165293).getButton()
						.setVisibility(View.GONE);
				Login.getQuery(login).id(2131165228).getButton()
						.setVisibility(View.GONE);
				Login.getQuery(login).id(2131165290).getEditText()
						.setVisibility(View.VISIBLE);
				Login.getQuery(login).id(2131165217)
						.text(login.getString(2131034223));
			}
		} else {
			Login.getQuery(login).ajaxCancel();
			General.ShowErrorMessage(Login.getActivity(login),
					Login.getActivity(login).getString(2131034220),
					Login.getActivity(login).getString(2131034221));
		}
	}
}
