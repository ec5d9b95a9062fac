package unnamed;

import android.support.v4.app.ListFragment;

public final class ListFragmentScrollRunnable implements Runnable 
{
	final ListFragment fragment;
	
	public ListFragmentScrollRunnable(ListFragment f)
	{
		fragment = f;
	}
	
	@Override
	public final void run()
	{
		// Lets the list offer focus. mList must already exist when this runs.
		fragment.mList.focusableViewAvailable(fragment.mList);
	}

}
