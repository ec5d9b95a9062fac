/*
 * Sends a timeline entry for the current movie and the given profile when the dialog button is
 * clicked. It adds the following to the default parameters: user id and name, movie id and title,
 * the all-zero GUID as theater id, "-" as theater name and LinesType 0. It then sends them through
 * a new AQuery, with a progress dialog shown for the request. WatchThisMovieCallback handles the
 * reply.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

import java.util.Map;

public final class WatchThisMovieClickListener implements
		DialogInterface.OnClickListener {
	final MainMovie movie;
	private final Profiles profile;

	public WatchThisMovieClickListener(MainMovie movie, Profiles profile) {
		this.movie = movie;
		this.profile = profile;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("UserId", this.profile.getId());
		params.put("MovieId", MainMovie.getMovieId(movie));
		params.put("TheaterId", "00000000-0000-0000-0000-000000000000");
		params.put("LinesType", 0);
		params.put("UserFullName", this.profile.getFullName());
		params.put("MovieTitle", MainMovie.getMovie(movie).getTitle());
		params.put("TheaterName", "-");
		AQuery query = new AQuery(movie);
		ProgressDialog progressDialog = MainMovie.createProgressDialog(movie);
		progressDialog.setTitle(movie.getString(2131034265));
		progressDialog.setMessage(movie.getString(2131034243));
		// The query is handed to the callback so a non-200 status can cancel it. The gzip header
		// asks the server for a compressed response.
		query.progress(progressDialog).ajax(
				"http://api.example/WebServiceHD/InsertTimeLines.php",
				params, String.class, new WatchThisMovieCallback(
						this, query)
						.header("Accept-Encoding", "gzip"));
	}
}
