/*
 * Dispatches taps on MainMovie's side menu for items whose getTypeMenu is 1. Unlike
 * MainMenuItemClickListener, it stores the item's get_id value as the selection and switches on
 * that stored value. Ids, not positions, therefore pick the action.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.models.MainMenu;

public final class MovieMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainMovie movie;

	public MovieMenuItemClickListener(MainMovie movie) {
		this.movie = movie;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int which,
			long id) {
		MainMenu mainMenuItem = (MainMenu) movie.mList
				.getItemAtPosition(which);
		if (mainMenuItem.getTypeMenu() == 1) {
			MainMovie.setMenuSelection(movie, mainMenuItem.get_id());
			switch (MainMovie.getMenuSelection(movie)) {
			case 8:
				MainMovie.closeMovie(movie);
				break;
			case 21:
				// A link or trailer equal to "-" makes the tap do nothing; none of these explicit
				// cases closes the sidebar.
				if (!MainMovie.getMovie(movie).getImdbUrl().contentEquals("-"))
					MainMovie.openImdb(movie);
				break;
			case 20:
				if (!MainMovie.getMovie(movie).getTrailer().contentEquals("-")) {
					MainMovie.openTrailer(movie);
				}
				break;
			case 23:
				MainMovie.triggerWatchingThis(movie);
				break;
			case 22:
				MainMovie.shareMovie(movie);
				break;
			default:
				MainMovie.flagSidebarRefresh(movie);
				if (movie.mLayout.isOpening()) {
					movie.mLayout.closeSidebar();
				}
				break;
			}
		}
	}
}
