/*
 * Opens RegisterUser's gender picker on each click; SecondFieldFocusListener opens the same picker
 * when the view gains focus.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;

public final class SecondFieldClickListener implements View.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(View v) { RegisterUser.showGenderPicker(user); }	
	
	public SecondFieldClickListener(RegisterUser user) {
		this.user = user;
	}
	
}
