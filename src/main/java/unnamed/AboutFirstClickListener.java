/*
 * Forwards a click to AboutMovPlex.openTrailer, passing the activity captured at construction; the
 * clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.AboutMovPlex;

public final class AboutFirstClickListener implements View.OnClickListener
{
	final AboutMovPlex activity;
	
	public AboutFirstClickListener(AboutMovPlex act)
	{
		activity = act;
	}
	
	@Override
	public final void onClick(View v) 
	{
		AboutMovPlex.openTrailer(activity);
	}

}
