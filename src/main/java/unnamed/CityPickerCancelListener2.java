/*
 * Button listener with an empty onClick, so pressing the button only closes the dialog it belongs
 * to.
 */
package unnamed;

import android.content.DialogInterface;

final class CityPickerCancelListener2 implements DialogInterface.OnClickListener {
	
	final CityPickerListener2 parent;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
	
	CityPickerCancelListener2(CityPickerListener2 parent) {	
		this.parent = parent;
	}
	
}
