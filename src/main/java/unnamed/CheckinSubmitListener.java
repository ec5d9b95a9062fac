/*
 * Login button handler for the check-in screen. With no connection it shows the need-connection
 * dialog and stops. Otherwise it trims the username and password text and checks them with
 * General.validasiInput. Only if that passes does it ask the fragment to log the user in, passing
 * the dialog along.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class CheckinSubmitListener implements View.OnClickListener {
	final CheckinFragment fragment;
	private final EditText mLogin, mPasswd;
	private final Dialog mInputLogin;

	public CheckinSubmitListener(CheckinFragment fragment, EditText username, EditText password, Dialog dialog) {
		this.fragment = fragment;
		this.mLogin = username;
		this.mPasswd = password;
		this.mInputLogin = dialog;
		}

	@Override
	public final void onClick(View v) {
		if(!Connection.CekConn(fragment.getActivity())){
			Connection.showNeedConnDialog(fragment.getActivity());
		}else{
			String mLog = mLogin.getText().toString().trim();
			String mPassw = mPasswd.getText().toString().trim();
			
			if(General.validasiInput(mLog, mPassw, fragment.getActivity())){
				CheckinFragment.loginUser(fragment, mLog,mPassw,mInputLogin);
			}
		}
	}
}
