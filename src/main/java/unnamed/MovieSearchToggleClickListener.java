/*
 * Toggles MainMovie's search bar from its checkbox. Checked shows the search section. Unchecked
 * clears the static search text, restores the other sections and hides the keyboard.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.tools.General;

public final class MovieSearchToggleClickListener implements View.OnClickListener {
	final MainMovie movie;

	public MovieSearchToggleClickListener(MainMovie movie) {
		this.movie = movie;
	}

	public final void onClick(View v) {
		if (movie.checkBoxSeacrh.isChecked()) {
			MainMovie.setSectionVisibility(movie, true, true, false, false, false);
		} else {
			MainMovie.editTextSearch.setText("");
			MainMovie.setSectionVisibility(movie, true, false, false, false, true);
			// Any failure while hiding the keyboard is swallowed so the toggle still completes.
			try {
				General.HideKeyboard(movie);
			} catch (Exception ex) {

			}
		}
	}
}
