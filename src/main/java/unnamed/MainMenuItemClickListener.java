/*
 * Dispatches taps on MainActivity's side menu. Only items whose getTypeMenu is 1 react. The action
 * is chosen by list position rather than the item's id, so reordering the menu changes which
 * action a row triggers. Positions 8 and 10 start Login for a result with a StartFrom extra when
 * no one is logged in; LoginProfileCallback returns that extra on success.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.Login;
import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.RegisterUser;
import com.pelvano.movplex.models.MainMenu;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.ShareSocial;

public final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	public MainMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int which,
			long id) {
		MainMenu mainMenuItem = (MainMenu) activity.mList
				.getItemAtPosition(which);
		if (mainMenuItem.getTypeMenu() == 1) {
			// Position 8 and the default case both record the selection, mark a pending fragment
			// and close an open sidebar; position 8 does so only when logged in.
			switch (which) {
			case 8:
				if (MainActivity.isLoggedIn(activity)) {
					MainActivity.setMenuSelection(activity, which);
					MainActivity.markPendingFragment(activity);
					if (activity.mLayout.isOpening())
						activity.mLayout.closeSidebar();
				} else {
					Intent i = new Intent(activity, Login.class);
					i.putExtra("StartFrom", "MyTheaters");
					activity.startActivityForResult(i, 0);
				}
				break;
			case 10:
				if (MainActivity.isLoggedIn(activity)) {
					// When logged in, position 10 asks for confirmation: LogoutDialogClickListener
					// does the logout, and the null negative listener just dismisses the dialog.
					new AlertDialog.Builder(activity)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(2131034131)
							.setMessage(activity.getString(2131034237))
							.setPositiveButton(2131034251,
									new LogoutDialogClickListener(
											MainMenuItemClickListener.this))
							.setNegativeButton(2131034252, null).show();
				} else {
					Intent i = new Intent(activity, Login.class);
					i.putExtra("StartFrom", "MainMenu");
					activity.startActivityForResult(i, 0);
				}
				break;
			case 14:
				if (!Connection.CekConn(activity))
					Connection.showNeedConnDialog(activity);
				else
					MainActivity.selectCity(activity, "-");
				break;
			case 11:
				Intent i = new Intent(activity, RegisterUser.class);
				activity.startActivityForResult(i, 0);
				break;
			case 16:
				ShareSocial.sendFeedBack(activity);
				break;
			default:
				MainActivity.setMenuSelection(activity, which);
				MainActivity.markPendingFragment(activity);
				if (activity.mLayout.isOpening())
					activity.mLayout.closeSidebar();
				break;
			}
		}
	}
}
