/*
 * Opens the registration screen's date picker each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;

public final class FocusRequestClickListener implements View.OnClickListener {
	final RegisterUser user;

	public FocusRequestClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final View v) {
		RegisterUser.showDatePicker(user);
	}
}
