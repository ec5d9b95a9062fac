/*
 * Sends a forgotten-password request for the e-mail typed into the login dialog. A click first
 * checks connectivity and shows a connection dialog if there is none. Otherwise the trimmed
 * address is validated. Only a valid address is passed to General.sendEmailForgot, together with
 * the dialog's widgets, the dialog itself and the fragment's query object.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class ForgotEmailClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The dialog is passed through so sendEmailForgot can work on it, alongside the same widgets
     * the cancel and forget listeners use.
     */
    public ForgotEmailClickListener(MainMenuFragment mainmenufragment, EditText emailText, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, EditText passwordText, TextView textview, 
            Dialog loginDialog)
    {
        fragment = mainmenufragment;
        etEmail = emailText;
        btnSubmit = firstButton;
        btnForgetPassword = secondButton;
        btnCancel = thirdButton;
        btnSend = fourthButton;
        passwordField = passwordText;
        tvSignInfo = textview;
        dialog = loginDialog;
    }

    @Override
    public final void onClick(View view)
    {
        if(!Connection.CekConn(fragment.getActivity()))
        {
            Connection.showNeedConnDialog(fragment.getActivity());
            // Without a connection the e-mail field is not read or validated.
            return;
        }
        // Trimmed so that surrounding spaces are not part of the validated and sent address. The
        // text is read at click time, so later edits count.
        String email = etEmail.getText().toString().trim();
        // When validasiEmail returns false, nothing is sent from here.
        if(General.validasiEmail(email, fragment.getActivity()))
            General.sendEmailForgot(email, btnSubmit, btnForgetPassword, btnCancel, btnSend, passwordField, tvSignInfo, dialog, MainMenuFragment.getQuery(fragment), fragment.getActivity());
    }

    final MainMenuFragment fragment;
    private final EditText etEmail;
    private final Button btnSubmit;
    private final Button btnForgetPassword;
    private final Button btnCancel;
    private final Button btnSend;
    private final EditText passwordField;
    private final TextView tvSignInfo;
    private final Dialog dialog;
}
