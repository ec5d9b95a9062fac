/*
 * Click handler that calls the movie info fragment's static share helper whenever the bound view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoThirdActionListener implements View.OnClickListener {
	final MovieInfoFragment fragment;

	public MovieInfoThirdActionListener(final MovieInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		MovieInfoFragment.share(fragment);
	}

}
