/*
 * Applies a choice from the gender dialog: the tapped index is stored through
 * RegisterUser.setGender, and its label from R.array.gender is shown in txtSecondField.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.RegisterUser;

public final class OptionSelectListener implements DialogInterface.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		String[] genders = user.getResources().getStringArray(R.array.gender);
        
        RegisterUser.setGender(user, which);
        // which indexes this array directly, so the dialog items must come from it in the same
        // order.
        RegisterUser.getQuery(user).id(R.id.txtSecondField).text(genders[which]);
		
	}
	
	public OptionSelectListener(RegisterUser user) {
		this.user = user;		
	}
	
}
