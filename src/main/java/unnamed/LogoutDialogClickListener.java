/*
 * Performs logout when the confirm button of MainMenuItemClickListener's dialog is clicked. It
 * clears the stored profile and logged-in state, updates the menu items, closes the sidebar if
 * open, then refreshes data.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.tools.General;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
	final MainMenuItemClickListener listener;

	LogoutDialogClickListener(MainMenuItemClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		General.clearProfile();
		MainActivity.clearLoggedIn(listener.activity);
		MainActivity.updateMenuItems(listener.activity);
		if (listener.activity.mLayout.isOpening()) {
			listener.activity.mLayout.closeSidebar();
		}
		MainActivity.refreshData(listener.activity);
	}
}
