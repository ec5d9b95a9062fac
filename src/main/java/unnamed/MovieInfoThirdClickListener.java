/*
 * Shares the movie through MovieInfoFragment.shareMovie on every click. The clicked view itself is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.MovieInfoFragment;

public final class MovieInfoThirdClickListener
	implements android.view.View.OnClickListener
{

	public MovieInfoThirdClickListener(MovieInfoFragment movieinfofragment)
	{
		fragment = movieinfofragment;
	}

	@Override
	public final void onClick(View view)
	{
		MovieInfoFragment.shareMovie(fragment);
	}

	final MovieInfoFragment fragment;
}
