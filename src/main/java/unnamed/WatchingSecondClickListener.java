/*
 * Each click passes the fragment captured at construction to
 * WatchingThisMovieFragment.checkProfileLogin; the clicked view is never examined.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;

public final class WatchingSecondClickListener implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	
	public WatchingSecondClickListener(WatchingThisMovieFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		WatchingThisMovieFragment.checkProfileLogin(fragment);
	}
}
