/*
 * Opens the movie the list fragment's flipper is currently showing. The flipper's displayed child
 * index is used as a row position in the list view.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.pelvano.movplex.fragments.ListMovieFragment;
import com.pelvano.movplex.models.Movies;

public final class ListMovieButtonClickListener implements View.OnClickListener {	
	final ListMovieFragment fragment;
	private final ListView listView;

	public ListMovieButtonClickListener(final ListMovieFragment fragment, final ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public final void onClick(final View v) {
        // This relies on flipper children and list rows being in the same order, so displayed
        // child 2 loads list row 2.
        final int position = ListMovieFragment.getFlipper(fragment).getDisplayedChild();
		final Movies selectedMovie = (Movies) listView.getItemAtPosition(position);
		new MovieLoadTask(fragment, selectedMovie.getID(), ListMovieFragment.getMovieType(fragment)).execute();
	}
}
