/*
 * Popup menu handler for a PlayingAtFragment. Id 0 starts a PlayingAtOpenTheaterTask, id 2 shares
 * the selected showtime through ShareSocial.shareMovieShowtime, and any other id is ignored.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.pelvano.movplex.fragments.metro.PlayingAtFragment;
import com.pelvano.movplex.tools.ShareSocial;

public final class PlayingAtMenuListener2 implements
		com.selraro.android.lib.newpopupmenu.PopupMenu.OnItemSelectedListener {

	final PlayingAtFragment fragment;

	public PlayingAtMenuListener2(PlayingAtFragment playingatfragment) {
		fragment = playingatfragment;
	}

	@Override
	public final void onItemSelected(MenuItem menuitem) {
		// Both branches act on the fragment's current selected showtime, which must be set before
		// the menu is shown.
		switch (menuitem.getItemId()) {
		case 0:
			(new PlayingAtOpenTheaterTask(fragment)).execute(new Void[0]);
			break;

		case 2:
			ShareSocial.shareMovieShowtime(fragment.getActivity(),
					PlayingAtFragment.getSelectedShowtime(fragment));
			break;
		}
	}
}
