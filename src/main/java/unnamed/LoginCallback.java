/*
 * Processes the login reply for the watching screen. A 200 response is parsed by Gson into
 * Profiles, and a null result does nothing. An id equal to the fixed id string shows an error
 * message. Any other profile is stored, the login flag is set, the dialog closes and the watching
 * confirmation appears. Non-200 replies cancel the fragment's AQuery work and show an error.
 */
package unnamed;

import android.app.Dialog;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class LoginCallback extends AjaxCallback<String>
{
	final WatchingThisMovieFragment fragment;
	/**
	 * The dialog stays open on every failure path; only an accepted profile dismisses it.
	 */
	private final Dialog dialog;
	
	public LoginCallback(WatchingThisMovieFragment fragment, Dialog dialog)
	{
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public final void callback(String url, String response, AjaxStatus status)
	{
		if(status.getCode() == 200)
		{
			GsonBuilder builder = new GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = builder.create();
			Profiles profile = gson.fromJson(response, Profiles.class);
			if(profile != null)
			{
	    		if(profile.getId().equals("00000000-0000-0000-0000-000000000000"))
	    		{
	    			General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), 
	    									 fragment.getActivity().getString(2131034222));
				}
				else
				{
					// The profile is stored and the login flag set before the dialog closes and
					// the watching confirmation is shown.
					General.setProfile(profile);
					MainActivity.isFromLogin = true;
					dialog.dismiss();
					WatchingThisMovieFragment.showWatchingConfirm(fragment, profile);
				}
			}
		}
		else
		{
			WatchingThisMovieFragment.getQuery(fragment).ajaxCancel();
			// Both error paths use the same title string but different message strings.
			General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034238));
		}
	}
}
