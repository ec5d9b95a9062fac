/*
 * Click handler for logging in: when Connection.CekConn returns false it shows
 * Connection.showNeedConnDialog; otherwise it calls Login.loginUser only if
 * Login.validateCredentials returns true.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.Login;
import com.pelvano.movplex.tools.Connection;

public final class LoginClickListener implements View.OnClickListener {
    final Login login;

    public LoginClickListener(final Login login) {
        this.login = login;
    }

    public void onClick(final View view) {
        if (!Connection.CekConn(Login.getActivity(login))) {
            Connection.showNeedConnDialog(Login.getActivity(login));
            return;
        } else {
            if (Login.validateCredentials(login))
                Login.loginUser(login);
            return;
        }
    }
}
