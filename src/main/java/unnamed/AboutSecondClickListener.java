/*
 * Forwards a click to AboutMovPlex.shareApp with the activity captured at construction; which view
 * was clicked does not matter.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.AboutMovPlex;

public final class AboutSecondClickListener implements View.OnClickListener
{
	final AboutMovPlex activity;
	
	public AboutSecondClickListener(AboutMovPlex act)
	{
		activity = act;
	}
	
	@Override
	public final void onClick(View v) 
	{
		AboutMovPlex.shareApp(activity);
	}
}
