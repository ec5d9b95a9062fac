/*
 * Click handler that ignores the tapped view and calls PosterMovieMetroFragment.showPosterMode on
 * the captured fragment. It keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;

public final class PosterMovieActionListener implements
		android.view.View.OnClickListener {

	final PosterMovieMetroFragment fragment;

	public PosterMovieActionListener(PosterMovieMetroFragment postermoviemetrofragment) {
		fragment = postermoviemetrofragment;
	}

	@Override
	public final void onClick(View view) {
		PosterMovieMetroFragment.showPosterMode(fragment);
	}
}
