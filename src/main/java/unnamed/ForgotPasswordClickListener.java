/*
 * Without a connection per Connection.CekConn, shows the need-connection dialog. Otherwise it
 * trims the email field, checks it with General.validasiEmail and, only if that passes, calls
 * General.sendEmailForgot. The buttons, input field, label and dialog captured at construction go
 * to that helper unchanged, along with the fragment's AQuery and activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class ForgotPasswordClickListener implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	/**
	 * Read and trimmed on each click, so spaces at either end never reach validation.
	 */
	private final EditText emailField;
	private final Button firstButton, secondButton, thirdButton, fourthButton;
	private final EditText inputField;
	private final TextView labelView;
	private final Dialog dialog;
	
	public ForgotPasswordClickListener(WatchingThisMovieFragment fragment, EditText emailField, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, EditText inputField, TextView labelView, Dialog dialog)
	{
		this.fragment = fragment;
		this.emailField = emailField;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.fourthButton = fourthButton;
		this.inputField = inputField;
		this.labelView = labelView;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(!Connection.CekConn(fragment.getActivity()))
		{
			//No Connection Dialog
			Connection.showNeedConnDialog(fragment.getActivity());
		}
		else
		{
			//Send forgot-password email
			String email = emailField.getText().toString().trim();
	    	// An address that fails validasiEmail ends the click with no send attempt.
	    	if(General.validasiEmail(email, fragment.getActivity()))
	       	{
	    		General.sendEmailForgot(email, firstButton, secondButton, thirdButton, fourthButton, inputField, labelView, dialog, WatchingThisMovieFragment.getQuery(fragment), fragment.getActivity());
	    	}
		}
	}
}
