/*
 * Opens RegisterUser's birth date picker on each click; FirstFieldFocusListener opens the same
 * picker when the view gains focus.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;

public final class FirstFieldClickListener implements View.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(View v) { RegisterUser.showBirthDatePicker(user); }	
	
	public FirstFieldClickListener(RegisterUser user) {	
		this.user = user;
	}
	
}
