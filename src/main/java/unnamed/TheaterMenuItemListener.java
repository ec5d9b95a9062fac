/*
 * Routes popup menu choices for the selected theater: id 0 opens it through a TheaterOpenTask, id
 * 1 adds it to the user's theaters through the fragment, and any other id does nothing. These ids
 * match the entries that TheaterItemLongClickListener adds.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.fragments.TheatersFragment;

public final class TheaterMenuItemListener implements PopupMenu.OnItemSelectedListener {
	final TheatersFragment fragment;

	public TheaterMenuItemListener(TheatersFragment fragment) {
  	this.fragment = fragment;
  }

  @Override
  public final void onItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
      	new TheaterOpenTask(fragment, TheatersFragment.getSelectedTheater(fragment).getID()).execute();
        break;
      case 1:
      	TheatersFragment.addToMyTheaters(fragment);
        break;
    }
  }
}
