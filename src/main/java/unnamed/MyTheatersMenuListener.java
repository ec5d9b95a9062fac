/*
 * Handles the popup menu for the selected saved theater. Item 0 runs a MyTheatersLoadTask for the
 * theater's id, and item 1 shows a confirmation dialog whose positive button is handled by
 * MyTheatersDeleteListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.fragments.MyTheatersFragment;

public final class MyTheatersMenuListener implements PopupMenu.OnItemSelectedListener {
	public MyTheatersMenuListener(final MyTheatersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(final MenuItem item) {
        // Item ids other than 0 and 1 do nothing.
        switch (item.getItemId()) {
        case 0:
            new MyTheatersLoadTask(fragment, MyTheatersFragment.getSelectedTheater(fragment).getID()).execute();
            break;

        case 1:
            // The message joins a prompt string, the theater name and a question mark. The
            // negative button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(fragment.getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(2131034233)
                .setMessage(fragment.getActivity().getString(2131034232) + " " + MyTheatersFragment.getSelectedTheater(fragment).getTheaterName() + "?")
                .setPositiveButton(2131034251, new MyTheatersDeleteListener(this))
                .setNegativeButton(2131034252, null)
                .show();
            break;
        }
	}
	final MyTheatersFragment fragment;

}
