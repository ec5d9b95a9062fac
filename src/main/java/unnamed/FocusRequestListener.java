/*
 * Opens the registration screen's date picker when the watched view gains focus. Losing focus does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;

public final class FocusRequestListener implements View.OnFocusChangeListener {
	final RegisterUser user;

	public FocusRequestListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) RegisterUser.showDatePicker(user);
	}
}
