/*
 * Handles a pick in the gender dialog: stores the chosen index as the gender and shows that
 * entry's text in the gender label.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.RegisterUser;

public final class GenderClickListener implements DialogInterface.OnClickListener {
	final RegisterUser user;

	public GenderClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final String[] genders = user.getResources().getStringArray(
				R.array.gender_arrays);
		// The same index both selects the label text and is stored as the gender value, so the
		// string array's order defines the stored values.
		final String gender = genders[which];
		RegisterUser.setGender(user, which);
		RegisterUser.getQuery(user).id(R.id.lbl_gender)
				.text(gender);
	}
}
