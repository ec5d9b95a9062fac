/*
 * Each click shows the dialog returned by MainMovie.createTheaterDialog; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainMovie;

public final class MovieMenuShowClickListener implements View.OnClickListener {
	final MainMovie movie;

	public MovieMenuShowClickListener(MainMovie movie) {
		this.movie = movie;
	}

	public final void onClick(View v) {
		MainMovie.createTheaterDialog(movie).show();
	}
}
