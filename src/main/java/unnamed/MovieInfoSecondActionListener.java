/*
 * Click handler that calls the movie info fragment's static openImdb helper whenever the bound
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoSecondActionListener implements View.OnClickListener {
	final MovieInfoFragment fragment;

	public MovieInfoSecondActionListener(final MovieInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		MovieInfoFragment.openImdb(fragment);
	}

}
