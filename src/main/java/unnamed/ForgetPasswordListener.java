/*
 * Click handler that passes the check-in screen's four buttons, email field and text view to
 * General.setButtonForget, together with the fragment's activity. It mirrors CancelButtonListener,
 * which sends the same set of views to setButtonCancel. Here too the views are fixed at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.tools.General;

public final class ForgetPasswordListener implements View.OnClickListener {
	final CheckinFragment fragment;
	private final Button btnLogin, btnSignUp, btnForget, btnCancelForget;
	private final EditText txtEmail;
	private final TextView textResolusi;

	public ForgetPasswordListener(CheckinFragment fragment, Button btnLogin, Button btnSignUp, Button btnForget, Button btnCancelForget, EditText txtEmail, TextView textResolusi) {
  	this.fragment = fragment;
  	this.btnLogin = btnLogin;
  	this.btnSignUp = btnSignUp;
  	this.btnForget = btnForget;
  	this.btnCancelForget = btnCancelForget;
  	this.txtEmail = txtEmail;
  	this.textResolusi = textResolusi;
  }

  @Override
  public final void onClick(View v) {
    General.setButtonForget(btnLogin, btnSignUp, btnForget, btnCancelForget, txtEmail, textResolusi, fragment.getActivity());
  }
}
