/*
 * Applies a choice from the city list dialog: the tapped row picks a Cities entry whose ID goes to
 * RegisterUser.setCityId and whose name is shown in txtThirdField.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.RegisterUser;
import com.pelvano.movplex.models.Cities;

import java.util.List;

public final class CitySelectListener implements DialogInterface.OnClickListener {
	
	final RegisterUser user;
	private final List cities;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is used as a list index, so the dialog rows must follow the order of cities.
		Cities selectedCity = ((Cities)cities.get(which));
        RegisterUser.setCityId(user, selectedCity.getID());
        
        RegisterUser.getQuery(user).id(R.id.txtThirdField).text(selectedCity.getCityName());
	}
	
	public CitySelectListener(RegisterUser user, List cities) {
		this.user = user;
		this.cities = cities;
	}
	
}
