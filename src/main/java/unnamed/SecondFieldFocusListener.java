/*
 * Opens RegisterUser's gender picker when the view gains focus; losing focus does nothing, and
 * clicks are handled by SecondFieldClickListener.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;

public final class SecondFieldFocusListener implements View.OnFocusChangeListener {
	
	final RegisterUser user;
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		
		if(hasFocus){
			RegisterUser.showGenderPicker(user);
		}
		
	}
	
	public SecondFieldFocusListener(RegisterUser user) {
		this.user = user;
	}
	
}
