/*
 * Opens the registration screen's city choice dialog each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;

public final class ThirdFocusRequestClickListener implements View.OnClickListener {
	final RegisterUser user;

	public ThirdFocusRequestClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final View v) {
		RegisterUser.showCityDialog(user);
	}
}
