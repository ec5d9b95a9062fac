/*
 * Opens RegisterUser's city picker when the view gains focus; losing focus does nothing, and
 * clicks are handled by ThirdFieldClickListener.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;

public final class ThirdFieldFocusListener implements View.OnFocusChangeListener {
	
	final RegisterUser user;
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			RegisterUser.showCityPicker(user);
		}
	}
	
	public ThirdFieldFocusListener(RegisterUser user) {	
		this.user = user;
	}
	
}
