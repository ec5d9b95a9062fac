/*
 * Starts a login from the dialog. Without a connection per Connection.CekConn, the need-connection
 * dialog appears. Otherwise both fields are trimmed and checked by General.validasiInput, and
 * valid input goes with the dialog to WatchingThisMovieFragment.loginUser.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class LoginClickListener4 implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	private final EditText emailField;
	private final EditText passwordField;
	/**
	 * The dialog is not closed here; it is forwarded to loginUser instead.
	 */
	private final Dialog dialog;
	
	public LoginClickListener4(WatchingThisMovieFragment fragment, EditText emailField, EditText passwordField, Dialog dialog)
	{
		this.fragment = fragment;
		this.emailField = emailField;
		this.passwordField = passwordField;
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
			//Login user
			String email = emailField.getText().toString().trim();
	        // Trimming the password too means spaces at either end are never part of what is
	        // validated or sent.
	        String password = passwordField.getText().toString().trim();
	    	if(General.validasiInput(email, password, fragment.getActivity()))
	    	{	
				WatchingThisMovieFragment.loginUser(fragment, email,password, dialog);
	    	}
		}
	}
}
