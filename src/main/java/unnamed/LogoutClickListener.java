/*
 * Logs the user out when a dialog button is pressed. The stored profile is cleared, the fragment
 * is marked logged out, both static login flags are set and the menu is reloaded.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.tools.General;

public final class LogoutClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public LogoutClickListener(MainMenuFragment mainmenufragment)
    {
        fragment = mainmenufragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        General.clearProfile();
        MainMenuFragment.setLoggedIn(fragment, false);
        MainActivity.isFromLogout = true;
        MainActivity.isFromLogin = false;
        MainMenuFragment.reloadMenu(fragment);
    }

    final MainMenuFragment fragment;
}
