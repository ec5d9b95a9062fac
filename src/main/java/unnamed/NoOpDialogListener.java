/*
 * Button handler that CityPickerListener attaches to its offline alert. It keeps a reference to
 * that listener, but a tap does nothing further here.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final CityPickerListener parentListener;

	NoOpDialogListener(CityPickerListener cityPickerListener) {
		parentListener = cityPickerListener;
	}

	// only closes the dialog
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
