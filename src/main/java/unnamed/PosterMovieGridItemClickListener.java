/*
 * Grid item click handler that reads the tapped Movies item from the fragment's gridView and runs
 * a MovieDetailTask with its ID and the fragment's movie type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;
import com.pelvano.movplex.models.Movies;

public final class PosterMovieGridItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final PosterMovieMetroFragment fragment;

	public PosterMovieGridItemClickListener(
			PosterMovieMetroFragment postermoviemetrofragment) {
		fragment = postermoviemetrofragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The item is looked up by position in gridView, not in the adapterview argument.
		Movies movie = (Movies) fragment.gridView.getItemAtPosition(i);
		(new MovieDetailTask(fragment, movie.getID(),
				PosterMovieMetroFragment.getMovieType(fragment)))
				.execute(new Void[0]);
	}
}
