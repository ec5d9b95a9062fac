/*
 * A dialog button handler that posts a check-in time-line entry for the current user and theater
 * to the web service. While the request runs, a progress dialog is shown. The reply goes to
 * DialogTimeLinesCallback, which refreshes the stored time lines and opens the check-in screen.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

import java.util.Map;

public final class InsertTimeLinesClickListener implements DialogInterface.OnClickListener {
	final MainTheater theater;
	private final Profiles profiles;
	
	public InsertTimeLinesClickListener(
			final MainTheater activity, final Profiles profile) {
		this.theater = activity;
		this.profiles = profile;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Starts from the shared default parameters. It adds the user, the theater and fixed
		// values for the movie fields.
		final Map<String, Object> params = General.getDefaultWSParameters();
		params.put("UserId", profiles.getId());
		params.put("MovieId", "00000000-0000-0000-0000-000000000000");
		params.put("TheaterId", MainTheater.getTheaterId(theater));
		params.put("LinesType", 1);
		params.put("UserFullName", profiles.getFullName());
		params.put("MovieTitle", "-");
		params.put("TheaterName", MainTheater.getTheater(theater).getTheaterName());
		// The same AQuery goes to the callback so that a non-200 reply can cancel it.
		final AQuery query = new AQuery(theater);
		final ProgressDialog progress = new ProgressDialog(theater);
		progress.setTitle(theater.getString(R.string.wait));
		progress.setMessage(theater.getString(R.string.loading));
		// AQuery shows the progress dialog while the request runs. The header asks the server for
		// a gzip-compressed body.
		query.progress(progress).ajax("http://api.example/WebServiceHD/InsertTimeLines.php", params,
				String.class,
				new DialogTimeLinesCallback(this, query).header("Accept-Encoding", "gzip"));
	}
}
