package unnamed;

import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

import java.util.Map;

/**
 * On confirm, posts a time-line entry for the given profile and the fragment's movie.
 */
public final class InsertTimeLinesDialogListener implements DialogInterface.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	private final Profiles profile;
	
	public InsertTimeLinesDialogListener(WatchingThisMovieFragment f, Profiles p)
	{
		fragment = f;
		profile = p;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		// Starts from the shared default parameters and adds the entry fields. The request shows a
		// progress view and asks for a gzip reply.
		Map<String,Object> helloWorld = General.getDefaultWSParameters();
        helloWorld.put("UserId", profile.getId());
        helloWorld.put("MovieId", WatchingThisMovieFragment.getMovieId(fragment));
        helloWorld.put("TheaterId", "00000000-0000-0000-0000-000000000000");
        helloWorld.put("LinesType", 0);
        helloWorld.put("UserFullName", profile.getFullName());
        helloWorld.put("MovieTitle", WatchingThisMovieFragment.getMovie4(fragment).getTitle());
        helloWorld.put("TheaterName", "-");
        ((AQuery)WatchingThisMovieFragment.getQuery(fragment).progress(2131165307)).ajax("http://cinema.example/WebServiceHD/"+"InsertTimeLines.php", helloWorld, String.class, new InsertTimeLinesCallback(this).header("Accept-Encoding",  "gzip"));
	}
}
