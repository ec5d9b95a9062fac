/*
 * Opens the registration screen's gender choice dialog when the watched view gains focus. Losing
 * focus does nothing.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;

public final class SecondFocusRequestListener implements View.OnFocusChangeListener {
	final RegisterUser user;

	public SecondFocusRequestListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) RegisterUser.showGenderDialog(user);
	}
}
