/*
 * Popup menu handler for a TheatersFragment. Id 0 runs a TheaterOpenTask2 for the selected
 * theater, id 1 calls TheatersFragment.addToMyTheaters, and other ids are ignored.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.pelvano.movplex.fragments.metro.TheatersFragment;

public final class TheatersMenuListener implements
		com.selraro.android.lib.newpopupmenu.PopupMenu.OnItemSelectedListener {

	final TheatersFragment fragment;

	public TheatersMenuListener(TheatersFragment theatersfragment) {
		fragment = theatersfragment;
	}

	@Override
	public final void onItemSelected(MenuItem menuitem) {
		switch (menuitem.getItemId()) {
		// Both branches rely on the fragment already holding a selected theater.
		case 0:
			(new TheaterOpenTask2(fragment, TheatersFragment
					.getSelectedTheater(fragment).getID())).execute(new Void[0]);
			break;

		case 1:
			TheatersFragment.addToMyTheaters(fragment);
			break;
		}
	}
}
