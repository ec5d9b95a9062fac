/*
 * Handles the date picked for the registration birth date by storing it on the registration screen
 * and showing it in the birth-date label.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelvano.movplex.R;
import com.pelvano.movplex.RegisterUser;
import com.pelvano.movplex.tools.DateTimeLib;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RegisterUser user;

	public BirthDateSetListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onDateSet(final DatePicker view, final int year,
			final int monthOfYear, final int dayOfMonth) {
		// Pad day and month to two digits and use the end of the chosen day
		String day = String.valueOf(dayOfMonth), month = String
				.valueOf(monthOfYear + 1);
		if (day.length() == 1) day = "0" + day;
		if (month.length() == 1) month = "0" + month;
		// The stored value and the label both come from this one string, so the two always show
		// the same day.
		final String dateStr = year + "-" + month + "-" + day + " 23:59:59";
		RegisterUser.setBirthDate(user, DateTimeLib.GetDateFromString(dateStr));
		RegisterUser.getQuery(user).id(R.id.lbl_dob)
				.text(DateTimeLib.GetIndonesiaDateFromString(dateStr));
	}
}
