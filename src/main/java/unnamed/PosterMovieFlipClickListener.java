/*
 * Click handler that runs a MovieDetailTask for the movie at the flip view's displayed position,
 * using that movie's ID and the fragment's movie type.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;
import com.pelvano.movplex.models.Movies;

public final class PosterMovieFlipClickListener implements
		android.view.View.OnClickListener {

	final PosterMovieMetroFragment fragment;

	public PosterMovieFlipClickListener(
			PosterMovieMetroFragment postermoviemetrofragment) {
		fragment = postermoviemetrofragment;
	}

	@Override
	public final void onClick(View view) {
		// The displayed child's index is used directly as an index into the movie list, so the
		// flip children must follow the list's order.
		int position = fragment.flip.getDisplayedChild();
		Movies movie = (Movies) PosterMovieMetroFragment.getMovies(
				fragment).get(position);
		(new MovieDetailTask(fragment, movie.getID(),
				PosterMovieMetroFragment.getMovieType(fragment)))
				.execute(new Void[0]);
	}
}
