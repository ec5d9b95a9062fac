/*
 * Refresh button for MainMovie: offline it shows the need-connection dialog. Online it reloads
 * timelines when fragment state is 24, the state the timeline callbacks set, and reloads comments
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.tools.Connection;

public final class MovieWatchClickListener implements View.OnClickListener {
	final MainMovie movie;

	public MovieWatchClickListener(MainMovie movie) {
		this.movie = movie;
	}

	public final void onClick(View v) {
		if (!Connection.CekConn(movie)) {
			Connection.showNeedConnDialog(movie);
		} else {
			if (MainMovie.getFragmentState(movie) == 24) {
				MainMovie.triggerTimeLines(movie);
			} else {
				MainMovie.refreshComments(movie);
			}
		}
	}
}
