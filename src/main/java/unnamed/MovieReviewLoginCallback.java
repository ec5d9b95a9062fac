/*
 * Handles the reply to a login made from the review screen. On 200 the body is parsed into a
 * Profiles object. Unless its id equals the constant string, the profile is stored, the static
 * login flag set, the login dialog closed and the review dialog opened. A matching id shows an
 * error and keeps the dialog open. A non-200 status cancels ajax work on the fragment's query
 * object and shows another error.
 */
package unnamed;

import android.app.Dialog;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

public final class MovieReviewLoginCallback extends AjaxCallback<String>	   
{

    public MovieReviewLoginCallback(MovieReviewFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void callback(String url, String response, AjaxStatus status)
    {
        if(status.getCode() == 200)
        {
            // Date fields in the JSON must match this pattern, or Gson throws while parsing.
            Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            Profiles profile = gson.fromJson(response, Profiles.class);
            // A null parse, as from an empty body, does nothing and leaves the login dialog open.
            if(profile != null)
                if(profile.getId().equals("00000000-0000-0000-0000-000000000000"))
                {
                    General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034222));
                } else
                {
                    General.setProfile(profile);
                    MainActivity.isFromLogin = true;
                    dialog.dismiss();
                    // The review dialog opens only after the login dialog is dismissed, so this
                    // code never shows both at once.
                    MovieReviewFragment.showReviewDialog(fragment);
                }
        } else
        {
            MovieReviewFragment.getQuery(fragment).ajaxCancel();
            General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034218), fragment.getActivity().getString(2131034238));
        }
    }

    final MovieReviewFragment fragment;
    private final Dialog dialog;
}
