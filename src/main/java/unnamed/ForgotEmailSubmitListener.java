/*
 * Submit handler for the forgot-password email. When no connection is available it shows the
 * need-connection dialog. Otherwise it trims the email text and checks it with
 * General.validasiEmail. Only when that passes does it hand the address to
 * General.sendEmailForgot, along with the captured buttons, password field, text view and dialog,
 * the fragment's query object and its activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class ForgotEmailSubmitListener implements View.OnClickListener {
	final CheckinFragment fragment;
	private final EditText mEmail, mPasswd;
	private final Button btnLogin, btnSignUp, btnForget, btnCancelForget;
	private final Dialog mInputRegis;
	private final TextView textResolusi;

	/**
	 * The parameter order differs from the field order: the email field comes first, but the
	 * password field comes after the four buttons, so callers must pass views in exactly this
	 * sequence.
	 */
	public ForgotEmailSubmitListener(CheckinFragment fragment, EditText mEmail, Button btnLogin, Button btnSignUp, Button btnForget, Button btnCancelForget,
	    EditText mPasswd, TextView textResolusi, Dialog mInputRegis) {
	  super();
	  this.fragment = fragment;
  	this.mEmail = mEmail;
  	this.btnLogin = btnLogin;
  	this.btnSignUp = btnSignUp;
  	this.btnForget = btnForget;
  	this.btnCancelForget = btnCancelForget;
  	this.mPasswd = mPasswd;
  	this.textResolusi = textResolusi;
  	this.mInputRegis = mInputRegis;
  }

  @Override
  public final void onClick(View v) {
    if (!Connection.CekConn(fragment.getActivity())) {
    	Connection.showNeedConnDialog(fragment.getActivity());
    } else {
      String sEmail = mEmail.getText().toString().trim();

      if (General.validasiEmail(sEmail, fragment.getActivity()))
      	General.sendEmailForgot(sEmail, btnLogin, btnSignUp, btnForget, btnCancelForget, mPasswd, textResolusi, mInputRegis, CheckinFragment.getQuery(fragment), fragment.getActivity());
    }
  }
}
