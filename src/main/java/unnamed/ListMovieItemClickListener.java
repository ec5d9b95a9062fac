/*
 * Loads the tapped movie from the list. The row's Movies item supplies the id, the fragment
 * supplies the movie type, and a MovieLoadTask opens the movie screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvano.movplex.fragments.ListMovieFragment;
import com.pelvano.movplex.models.Movies;

public final class ListMovieItemClickListener implements AdapterView.OnItemClickListener {	
	final ListMovieFragment fragment;
	private final ListView listView;

	public ListMovieItemClickListener(final ListMovieFragment fragment, final ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Lookup goes through the listView field by position, and rows must be Movies objects for
		// the cast to succeed.
		final Movies selectedMovie = (Movies) listView.getItemAtPosition(position);
		new MovieLoadTask(fragment, selectedMovie.getID(), ListMovieFragment.getMovieType(fragment)).execute();

	}
}
