/*
 * Starts a login from the main menu's login dialog. After a connectivity check, the trimmed e-mail
 * and password are validated and handed with the dialog to MainMenuFragment.login.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class LoginClickListener3
    implements android.view.View.OnClickListener
{

    public LoginClickListener3(MainMenuFragment mainmenufragment, EditText emailText, EditText passwordText, Dialog loginDialog)
    {
        fragment = mainmenufragment;
        edEmail = emailText;
        edPassword = passwordText;
        dialog = loginDialog;
    }

    @Override
    public final void onClick(View view)
    {
        if(!Connection.CekConn(fragment.getActivity()))
        {
            Connection.showNeedConnDialog(fragment.getActivity());
            // Without a connection neither field is read or validated.
            return;
        }
        String email = edEmail.getText().toString().trim();
        // The password is trimmed as well, so leading or trailing spaces typed into it are never
        // sent.
        String password = edPassword.getText().toString().trim();
        // If validasiInput returns false, no login call is made.
        if(General.validasiInput(email, password, fragment.getActivity()))
            MainMenuFragment.login(fragment, email, password, dialog);
    }

    final MainMenuFragment fragment;
    private final EditText edEmail;
    private final EditText edPassword;
    private final Dialog dialog;
}
