/*
 * Click handler that calls the movie info fragment's static openTrailer helper whenever the bound
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoFirstActionListener implements View.OnClickListener {
	final MovieInfoFragment fragment;

	public MovieInfoFirstActionListener(final MovieInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		MovieInfoFragment.openTrailer(fragment);
	}

}
