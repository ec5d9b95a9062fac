/*
 * Handles the reply to a login started from the check-in screen. On HTTP 200 the body is parsed
 * with Gson into a Profiles object. A profile whose id equals the constant string shows an error
 * dialog. Any other profile is stored through General, the static login flag is set, the dialog is
 * closed and the check-in prompt opens. Any other status cancels ajax work on the fragment's query
 * object and shows a different error message.
 */
package unnamed;

import android.app.Dialog;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class CheckinLoginCallback extends AjaxCallback<String>                {
	private final Dialog dialog;
	final CheckinFragment fragment;
	
	public CheckinLoginCallback(CheckinFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void callback(String url, String response, AjaxStatus status)
        {
            	if (status.getCode() == 200)
            	{
            		GsonBuilder gsonBuilder = new GsonBuilder();
                    // Date fields in the JSON must match this pattern, or Gson throws while
                    // parsing.
                    gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    Gson gson = gsonBuilder.create();     
                    Profiles profile = gson.fromJson(response, Profiles.class);                    
                    // A null parse, as from an empty body, changes nothing and leaves the dialog
                    // open.
                    if(profile!=null)
                    {
                    	// The early return stores nothing, leaves MainActivity.isFromLogin
                    	// unchanged and keeps the dialog open.
                    	if(profile.getId().equals("00000000-0000-0000-0000-000000000000"))
                    	{
                    		General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034222));
                    		return;
                    	}
                    	
                    	// The profile is stored and isFromLogin set before the dialog closes and
                    	// promptCheckin runs.
                    	General.setProfile(profile);
                        
                        MainActivity.isFromLogin = true;
                            
                        dialog.dismiss();
                        
                        CheckinFragment.promptCheckin(fragment, profile);
                            
                    }
            	} else
            	{
            		// Pending ajax work on the fragment's query object is cancelled before the
            		// error dialog opens.
            		CheckinFragment.getQuery(fragment).ajaxCancel();
            		General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034238));
            	}
		
        }
}
