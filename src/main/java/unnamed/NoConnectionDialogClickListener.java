/*
 * Keeps a reference to the CityItemClickListener that built it, and its onClick body is empty, so
 * pressing the button only brings the dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Positive-button handler for CityItemClickListener's no-connection alert.
 */
final class NoConnectionDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final CityItemClickListener parentListener;

	NoConnectionDialogClickListener(CityItemClickListener cityItemClickListener) {
		parentListener = cityItemClickListener;
	}

	// only closes the dialog
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
