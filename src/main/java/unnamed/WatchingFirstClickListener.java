/*
 * Each click calls WatchingThisMovieFragment.reloadTimeLines on the fragment captured at
 * construction; the view argument is unused and nothing else happens here.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;

public final class WatchingFirstClickListener implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	
	public WatchingFirstClickListener(WatchingThisMovieFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		WatchingThisMovieFragment.reloadTimeLines(fragment);
	}
}
