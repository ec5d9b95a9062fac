/*
 * Handles the server reply to a password-reset request made from a login dialog. A 200 reply is
 * checked against three texts, and each match shows a message. Only "mail sent" closes the dialog
 * and brings back the login controls. Any other status cancels the AQuery's pending requests and
 * shows a generic reset error.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.R;
import com.pelvano.movplex.tools.General;

/**
 * CallBack function for parsing reset password web request
 */
public final class ResetPasswordCallback2 extends AjaxCallback<String> {
	private final Activity activity;
	private final Dialog dialog;
	private final Button loginButton;
	private final Button forgetPasswordButton;
	private final Button cancelButton;
	private final Button sendButton;
	private final EditText emailField;
	private final TextView messageView;
	private final AQuery query;

	public ResetPasswordCallback2(Activity activity, Dialog dialog, Button loginButton, Button forgetPasswordButton, Button cancelButton, Button sendButton, EditText emailField, TextView messageView, AQuery query) {
		this.activity = activity;
		this.dialog = dialog;
		this.loginButton = loginButton;
		this.forgetPasswordButton = forgetPasswordButton;
		this.cancelButton = cancelButton;
		this.sendButton = sendButton;
		this.emailField = emailField;
		this.messageView = messageView;
		this.query = query;
	}

	@Override
	public final void callback(String url, String response, AjaxStatus status) {
		if (status.getCode() == 200) {
			// This check comes first, so any reply containing "error" is shown raw as the message,
			// even if it would also match a later case.
			if (response.contains("error")) {
				General.ShowErrorMessage(activity,
						activity.getString(R.string.error_reset_title), response);
			} else if (response.equals("no email found")) {
				General.ShowErrorMessage(activity,
						activity.getString(R.string.error_reset_title),
						"No Email found");
			} else if (response.equals("mail sent")) {
				General.ShowInfoMessage(activity,
						activity.getString(R.string.info_reset_title),
						"Please check your inbox, to get reset link");
				// The dialog is dismissed before the controls are restored. The restoring steps
				// only change visibility and text; they do not reopen the dialog.
				dialog.dismiss();
				// restore login screen from reset password controls
				loginButton.setVisibility(View.VISIBLE);
				forgetPasswordButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.GONE);
				emailField.setVisibility(View.VISIBLE);
				messageView.setText(activity.getString(R.string.login_form));
			}
		} else {
			// Every status other than 200 ends up here, whatever the response text is.
			query.ajaxCancel();
			General.ShowErrorMessage(activity,
					activity.getString(R.string.error_reset_title),
					activity.getString(R.string.error_reset_message));
		}
	}
}
