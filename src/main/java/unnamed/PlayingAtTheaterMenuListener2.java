/*
 * Popup menu handler for a PlayingAtTheaterFragment. Id 0 starts a PlayingAtMovieTask, id 2 shares
 * the selected showtime through ShareSocial.shareMovieShowtime, and other ids do nothing.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.pelvano.movplex.fragments.metro.PlayingAtTheaterFragment;
import com.pelvano.movplex.tools.ShareSocial;

public final class PlayingAtTheaterMenuListener2 implements
		com.selraro.android.lib.newpopupmenu.PopupMenu.OnItemSelectedListener {

	final PlayingAtTheaterFragment fragment;

	public PlayingAtTheaterMenuListener2(
			PlayingAtTheaterFragment playingattheaterfragment) {
		fragment = playingattheaterfragment;
	}

	@Override
	public final void onItemSelected(MenuItem menuitem) {
		switch (menuitem.getItemId()) {
		// The task reads the fragment's selected showtime when it runs, so the selection must be
		// set before the menu appears.
		case 0:
			(new PlayingAtMovieTask(fragment)).execute(new Void[0]);
			break;

		case 2:
			ShareSocial.shareMovieShowtime(fragment.getActivity(),
					PlayingAtTheaterFragment.getSelectedShowtime(fragment));
			break;
		}
	}
}
