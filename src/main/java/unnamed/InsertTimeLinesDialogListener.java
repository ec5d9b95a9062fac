/*
 * When a dialog button is pressed, builds the default web-service parameters plus user, movie and
 * theater fields from the profile and fragment. It then posts them through the fragment's AQuery
 * with a progress view and gzip accepted, and sends the reply to InsertTimeLinesCallback.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

import java.util.Map;

public final class InsertTimeLinesDialogListener implements DialogInterface.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	private final Profiles profile;
	
	public InsertTimeLinesDialogListener(WatchingThisMovieFragment fragment, Profiles profile)
	{
		this.fragment = fragment;
		this.profile = profile;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Which button was pressed is ignored; every press sends the same request.
		Map<String,Object> params = General.getDefaultWSParameters();
        params.put("UserId", profile.getId());
        params.put("MovieId", WatchingThisMovieFragment.getMovieId(fragment));
        // Theater id and name are fixed values and LinesType is always 0; only the user and movie
        // fields vary between calls.
        params.put("TheaterId", "00000000-0000-0000-0000-000000000000");
        params.put("LinesType", 0);
        params.put("UserFullName", profile.getFullName());
        params.put("MovieTitle", WatchingThisMovieFragment.getMovie(fragment).getTitle());
        params.put("TheaterName", "-");
        WatchingThisMovieFragment.getQuery(fragment).progress(2131165307).ajax("http://cinema.example/WebServiceHD/"+"InsertTimeLines.php", params, String.class, new InsertTimeLinesCallback(this).header("Accept-Encoding",  "gzip"));
	}
}
