/*
 * Maps the clicked dialog row to a theaters fragment index for MainActivity.showTheatersFragment:
 * rows 1, 2 and 3 give 0, 1 and 2. Any other row, row 0 included, gives -1.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.MainActivity;

public final class OptionDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	public OptionDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		int menuSelection = -1;
		switch (which) {
		case 1:
			menuSelection = 0;
			break;
		case 2:
			menuSelection = 1;
			break;
		case 3:
			menuSelection = 2;
			break;
		}
		MainActivity.showTheatersFragment(activity, menuSelection);
	}
}
