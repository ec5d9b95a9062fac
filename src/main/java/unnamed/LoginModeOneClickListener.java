/*
 * Click handler that switches the login screen to its second layout. It hides the register and
 * login buttons and the password field, shows the forgot and back buttons, and sets the status
 * text to login_mode_one.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.Login;
import com.pelvano.movplex.R;

public final class LoginModeOneClickListener implements View.OnClickListener {
    final Login login;

    public LoginModeOneClickListener(final Login login) {
        this.login = login;
    }

    public void onClick(final View view) {
        Login.getQuery(login).id(R.id.registerButton).getButton().setVisibility(View.GONE);
        Login.getQuery(login).id(R.id.loginButton).getButton().setVisibility(View.GONE);
        Login.getQuery(login).id(R.id.forgotButton).getButton().setVisibility(View.VISIBLE);
        Login.getQuery(login).id(R.id.backButton).getButton().setVisibility(View.VISIBLE);
        // LoginModeTwoClickListener reverses each of these visibility changes, so the two
        // listeners must be edited together.
        Login.getQuery(login).id(R.id.passwordWrapper).getEditText().setVisibility(View.GONE);
        Login.getQuery(login).id(R.id.statusText).text(login.getString(R.string.login_mode_one));
    }
}
