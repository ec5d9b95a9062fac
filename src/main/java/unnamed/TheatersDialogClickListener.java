/*
 * Passes the index of the chosen dialog item straight to TheatersFragment.filterByType as the type
 * id, so item order decides which type id is sent.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.metro.TheatersFragment;

public final class TheatersDialogClickListener implements DialogInterface.OnClickListener 
{
	final TheatersFragment fragment;
	
	public TheatersDialogClickListener(TheatersFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int typeId) 
	{
		TheatersFragment.filterByType(fragment, typeId);
	}

}
