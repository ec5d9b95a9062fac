/*
 * On click, shows the need-connection dialog when offline; otherwise it validates the email
 * through Login.validateEmail and calls Login.recoverAccount only if that passes.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.Login;
import com.pelvano.movplex.tools.Connection;

public final class LoginClickListener2 implements View.OnClickListener {
	final Login login;

	public LoginClickListener2(Login login) {
		this.login = login;
	}

	public final void onClick(View v) {
			if (!Connection.CekConn(Login.getActivity(login))) {
				Connection.showNeedConnDialog(Login.getActivity(login));
			} else {
				if (Login.validateEmail(login)) {
					Login.recoverAccount(login);
				}
			}
	}
}
