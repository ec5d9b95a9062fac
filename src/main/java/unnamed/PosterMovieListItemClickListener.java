/*
 * List item click handler that reads the tapped Movies item from the fragment's listMovie and runs
 * a MovieDetailTask with its ID and the fragment's movie type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;
import com.pelvano.movplex.models.Movies;

public final class PosterMovieListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final PosterMovieMetroFragment fragment;

	public PosterMovieListItemClickListener(
			PosterMovieMetroFragment postermoviemetrofragment) {
		fragment = postermoviemetrofragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// A new task is created on each tap, so each tap builds and shows its own progress dialog.
		Movies movie = (Movies) fragment.listMovie.getItemAtPosition(i);
		(new MovieDetailTask(fragment, movie.getID(),
				PosterMovieMetroFragment.getMovieType(fragment)))
				.execute(new Void[0]);
	}
}
