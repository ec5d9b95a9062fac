/*
 * Opens the registration screen's gender choice dialog each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;

public final class SecondFocusRequestClickListener implements View.OnClickListener {
	final RegisterUser user;

	public SecondFocusRequestClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final View v) {
		RegisterUser.showGenderDialog(user);
	}
}
