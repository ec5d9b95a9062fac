/*
 * Maps the clicked dialog row to a menu fragment index for MainMovie.showMenuFragment: rows 1 to 3
 * become 0 to 2. Any other row, including 0, passes -1.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.MainMovie;

public final class MovieOptionDialogClickListener implements
		DialogInterface.OnClickListener {
	final MainMovie movie;

	public MovieOptionDialogClickListener(MainMovie movie) {
		this.movie = movie;
	}

	public final void onClick(DialogInterface dialog, int which) {
		int menuSelection = -1;
		switch (which) {
		case 1:
			menuSelection = 0;
			break;
		case 2:
			menuSelection = 1;
			break;
		case 3:
			menuSelection = 2;
			break;
		}
		MainMovie.showMenuFragment(movie, menuSelection);
	}
}
