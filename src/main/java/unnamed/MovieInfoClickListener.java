package unnamed;

import android.view.View;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.tools.Connection;

public final class MovieInfoClickListener implements View.OnClickListener {
	final MainMovie movie;

	public MovieInfoClickListener(MainMovie movie) {
		this.movie = movie;
	}

	public final void onClick(View v) {
		// Offline taps show the connection dialog. The review screen starts only when connected.
		if (!Connection.CekConn(movie)) {
			Connection.showNeedConnDialog(movie);
		} else {
			MainMovie.startAddReview(movie);
		}
	}
}
