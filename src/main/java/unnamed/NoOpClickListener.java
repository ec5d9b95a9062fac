/*
 * Dialog button listener whose click does nothing, so pressing the button only closes the alert it
 * sits on.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements
		DialogInterface.OnClickListener {

	final CityChoiceListener listener;

	NoOpClickListener(CityChoiceListener cityChoiceListener) {
		super();
		listener = cityChoiceListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
