/*
 * Click handler that ignores the tapped view and calls PosterMovieMetroFragment.showListMode for
 * the captured fragment. It mirrors the poster-mode handler.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;

public final class PosterMovieButtonListener implements
		android.view.View.OnClickListener {

	final PosterMovieMetroFragment fragment;

	public PosterMovieButtonListener(
			PosterMovieMetroFragment postermoviemetrofragment) {
		fragment = postermoviemetrofragment;
	}

	@Override
	public final void onClick(View view) {
		PosterMovieMetroFragment.showListMode(fragment);
	}
}
