package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;

/**
 * Click handler that reloads the fragment's time lines.
 */
public final class WatchingFirstClickListener implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	
	public WatchingFirstClickListener(WatchingThisMovieFragment f)
	{
		fragment = f;
	}
	
	@Override
	public final void onClick(View v)
	{
		WatchingThisMovieFragment.reloadTimeLines(fragment);
	}
}
