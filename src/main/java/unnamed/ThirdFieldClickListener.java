/*
 * Opens RegisterUser's city picker on each click; ThirdFieldFocusListener opens the same picker
 * when the view gains focus.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;

public final class ThirdFieldClickListener implements View.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(View v) { RegisterUser.showCityPicker(user); }
	
	public ThirdFieldClickListener(RegisterUser user) {
		this.user = user;
	}

	
}
