/*
 * Finishes the given MainActivity when its dialog is clicked, whichever button or dialog it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.MainActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	public ExitDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
