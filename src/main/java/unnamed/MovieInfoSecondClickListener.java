/*
 * Opens the movie's IMDb page through MovieInfoFragment.openImdb on every click. The clicked view
 * is ignored.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.MovieInfoFragment;

public final class MovieInfoSecondClickListener
	implements android.view.View.OnClickListener
{

	public MovieInfoSecondClickListener(MovieInfoFragment movieinfofragment)
	{
		fragment = movieinfofragment;
	}

	@Override
	public final void onClick(View view)
	{
		MovieInfoFragment.openImdb(fragment);
	}

	final MovieInfoFragment fragment;
}
