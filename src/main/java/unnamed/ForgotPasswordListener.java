/*
 * Click handler that first checks connectivity, then reads and validates the e-mail field. Only a
 * valid address goes on to General.sendEmailForgot, together with the captured buttons, password
 * field, message view, dialog and the fragment's query object.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class ForgotPasswordListener implements
		android.view.View.OnClickListener {

	private final EditText emailField;
	private final Button buttonOne;
	private final Button buttonTwo;
	private final Button buttonThree;
	private final Button buttonFour;
	private final EditText passwordField;
	private final TextView messageView;
	private final Dialog dialog;
	final MovieReviewFragment fragment;

	public ForgotPasswordListener(MovieReviewFragment moviereviewfragment,
			EditText emailText, Button firstButton, Button secondButton, Button thirdButton,
			Button fourthButton, EditText passwordText, TextView textview, Dialog loginDialog) {
		fragment = moviereviewfragment;
		emailField = emailText;
		buttonOne = firstButton;
		buttonTwo = secondButton;
		buttonThree = thirdButton;
		buttonFour = fourthButton;
		passwordField = passwordText;
		messageView = textview;
		dialog = loginDialog;
	}

	@Override
	public final void onClick(View view) {
		// When offline, Connection.showNeedConnDialog runs instead and the e-mail field is never
		// read.
		if (!Connection.CekConn(fragment.getActivity())) {
			Connection.showNeedConnDialog(fragment.getActivity());
		} else {
			String email = emailField.getText().toString().trim();
			// If General.validasiEmail returns false, nothing else happens in this handler.
			if (General.validasiEmail(email, fragment.getActivity()))
				General.sendEmailForgot(email, buttonOne, buttonTwo, buttonThree,
						buttonFour, passwordField, messageView, dialog,
						MovieReviewFragment.getQuery(fragment),
						fragment.getActivity());
		}
	}
}
