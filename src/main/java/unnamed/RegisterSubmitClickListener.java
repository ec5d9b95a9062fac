/*
 * Submit handler for registration. It checks the network first and shows the need-connection
 * dialog if there is none; only with a connection does it send the registration.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;
import com.pelvano.movplex.tools.Connection;

public final class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterUser user;

	public RegisterSubmitClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final View v) {
		if (!Connection.CekConn(RegisterUser.getActivity(user)))
			Connection.showNeedConnDialog(RegisterUser.getActivity(user));
		else
			RegisterUser.submitRegistration(user);
	}
}
