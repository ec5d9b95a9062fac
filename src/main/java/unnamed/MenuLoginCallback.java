/*
 * Handles the reply to the main menu's login request. A non-200 status cancels ajax work on the
 * fragment's query object and shows an error. On 200 the body is parsed into a Profiles object,
 * and a profile whose id equals the constant string shows a different error. Otherwise the profile
 * is stored, the dialog closed, the fragment marked logged in, both static flags set and the menu
 * reloaded. A stored request code may then open a further screen.
 */
package unnamed;

import android.app.Dialog;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class MenuLoginCallback extends AjaxCallback<String>                
{

    public MenuLoginCallback(MainMenuFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void callback(String url, String response, AjaxStatus status)
    {
        if(status.getCode() != 200)
        {
            MainMenuFragment.getQuery(fragment).ajaxCancel();
            General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034238));
            return;
        }
        // Date fields in the JSON must match this pattern, or Gson throws while parsing.
        Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Profiles profile = gson.fromJson(response, Profiles.class);
        // A null parse, as from an empty body, does nothing and leaves the dialog open.
        if(profile != null)
            if(profile.getId().equals("00000000-0000-0000-0000-000000000000"))
            {
                General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034222));
            } else
            {
                // The profile is stored and the logged-in state set before reloadMenu runs.
                General.setProfile(profile);
                dialog.dismiss();
                MainMenuFragment.setLoggedIn(fragment, true);
                MainActivity.isFromLogout = false;
                MainActivity.isFromLogin = true;
                MainMenuFragment.reloadMenu(fragment);
                // Only request code 101 leads to a follow-up screen. Any other code stops after
                // the menu reload.
                switch(MainMenuFragment.getRequestCode(fragment))
                {
                case 101:
                    MainMenuFragment.openMyTheaters(fragment);
                    break;
                }
            }
    }
    
    final MainMenuFragment fragment;
    private final Dialog dialog;
}
