/*
 * Handles a tap in the city choice dialog. It stores the chosen city's id on the registration
 * screen and shows the city's name in the city label.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.RegisterUser;
import com.pelvano.movplex.models.Cities;

import java.util.List;

public final class CityClickListener implements DialogInterface.OnClickListener {
	final RegisterUser user;
	private final List cityList;

	public CityClickListener(final RegisterUser user, final List list) {
		this.user = user;
		this.cityList = list;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// which is the tapped item's index, so it must fall within this list and match its order.
		final Cities city = (Cities) cityList.get(which);
		RegisterUser.setCityId(user, city.getID());
		RegisterUser.getQuery(user).id(R.id.lbl_city)
				.text(city.getCityName());
	}
}
