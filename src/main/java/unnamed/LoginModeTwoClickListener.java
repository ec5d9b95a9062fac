/*
 * Click handler that restores the first login layout. It shows the register and login buttons and
 * the password field, hides the forgot and back buttons, and sets the status text to
 * login_mode_two.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.Login;
import com.pelvano.movplex.R;

public final class LoginModeTwoClickListener implements View.OnClickListener {
    final Login login;

    public LoginModeTwoClickListener(final Login login) {
        this.login = login;
    }

    public void onClick(final View view) {
        // Each call mirrors one in LoginModeOneClickListener with the opposite visibility.
        Login.getQuery(login).id(R.id.registerButton).getButton().setVisibility(View.VISIBLE);
        Login.getQuery(login).id(R.id.loginButton).getButton().setVisibility(View.VISIBLE);
        Login.getQuery(login).id(R.id.forgotButton).getButton().setVisibility(View.GONE);
        Login.getQuery(login).id(R.id.backButton).getButton().setVisibility(View.GONE);
        Login.getQuery(login).id(R.id.passwordWrapper).getEditText().setVisibility(View.VISIBLE);
        Login.getQuery(login).id(R.id.statusText).text(login.getString(R.string.login_mode_two));
    }
}
