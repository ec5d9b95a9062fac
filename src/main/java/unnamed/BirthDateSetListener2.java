/*
 * Turns the date picked in a DatePickerDialog into a "yyyy-MM-dd 23:59:59" string. It stores the
 * parsed date as the RegisterUser birth date and writes a display form of the same string into
 * txtFirstField.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.RegisterUser;
import com.pelvano.movplex.tools.DateTimeLib;

public final class BirthDateSetListener2 implements DatePickerDialog.OnDateSetListener {
	
	final RegisterUser user;
	
	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
		
		String paddedDate = "";
		String paddedMonth = "";
		
		// padded day of month
		String dayText = String.valueOf(day);
		if (dayText.length() == 1){
			paddedDate = "0" + dayText;
		}else{
			paddedDate = dayText;
		}
		
		// DatePicker months run from 0 to 11, hence the +1; year 1990, month 0 and day 5 give
		// "1990-01-05 23:59:59".
		String monthText = String.valueOf((month+1));
		if (monthText.length() == 1){
			paddedMonth = "0" + monthText;
		}else{
			paddedMonth = monthText;
		}
        
        String LastDate = String.valueOf(year) + "-" + paddedMonth + "-" + paddedDate + " 23:59:59";
        
        RegisterUser.setBirthDate(user, DateTimeLib.GetDateFromString(LastDate));
        
        RegisterUser.getQuery(user).id(R.id.txtFirstField).text(DateTimeLib.GetIndonesiaDateFromString(LastDate));
		
	}
	
	public BirthDateSetListener2(RegisterUser user) {
		this.user = user;
	}
	
}
