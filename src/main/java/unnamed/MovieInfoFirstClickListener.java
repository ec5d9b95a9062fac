/*
 * Starts the trailer through MovieInfoFragment.startTrailer on every click. The clicked view
 * itself is ignored.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.MovieInfoFragment;

public final class MovieInfoFirstClickListener
	implements android.view.View.OnClickListener
{

	public MovieInfoFirstClickListener(MovieInfoFragment movieinfofragment)
	{
		fragment = movieinfofragment;
	}

	@Override
	public final void onClick(View view)
	{
		MovieInfoFragment.startTrailer(fragment);
	}

	final MovieInfoFragment fragment;
}
