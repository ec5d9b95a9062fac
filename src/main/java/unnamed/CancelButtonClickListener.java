/*
 * Forwards each click to General.setButtonCancel, passing four buttons, a password field and an
 * info text view captured at construction, plus the fragment's activity. The listener holds
 * nothing but these final references.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.tools.General;

public final class CancelButtonClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Arguments are stored in order and passed to setButtonCancel in the same order, so callers
     * must keep the button order matching the field names.
     */
    public CancelButtonClickListener(MainMenuFragment mainmenufragment, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, EditText passwordText, TextView textview)
    {
        fragment = mainmenufragment;
        btnSubmit = firstButton;
        btnForgetPassword = secondButton;
        btnCancel = thirdButton;
        btnSend = fourthButton;
        passwordField = passwordText;
        tvSignInfo = textview;
    }

    @Override
    public final void onClick(View view)
    {
        // The activity is looked up at click time rather than stored. getActivity() returns null
        // while the fragment is detached.
        General.setButtonCancel(btnSubmit, btnForgetPassword, btnCancel, btnSend, passwordField, tvSignInfo, fragment.getActivity());
    }

    final MainMenuFragment fragment;
    private final Button btnSubmit;
    private final Button btnForgetPassword;
    private final Button btnCancel;
    private final Button btnSend;
    private final EditText passwordField;
    private final TextView tvSignInfo;
}
