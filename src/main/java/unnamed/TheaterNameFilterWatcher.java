/*
 * Refilters the theater list each time the filter box changes. onTextChanged reads the box's text,
 * keeps copies of the screen's theaters whose names begin with that text (ignoring case), and
 * passes the new list to showTheaters. beforeTextChanged and afterTextChanged do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.models.Theaters;

import java.util.ArrayList;
import java.util.List;

public final class TheaterNameFilterWatcher implements TextWatcher {

	final TheaterListMyTheaters theaters;

	public TheaterNameFilterWatcher(
			TheaterListMyTheaters theaterlistmytheaters) {
		super();
		theaters = theaterlistmytheaters;
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {

	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		List filteredTheaters = new ArrayList();

		// The length and the text come from the filter box through AQuery, not from the
		// charsequence argument.
		final int selectedTheaterNameLength = TheaterListMyTheaters.getAq(theaters)
				.id(R.id.filterText).getEditText().getText().length();

		filteredTheaters.clear();
		// keep copies of the theaters whose name starts with the typed text
		for (int loop = 0; loop < TheaterListMyTheaters.getTheaters(theaters).size(); loop++) {
			// Names shorter than the typed text are skipped, which also keeps subSequence from
			// reading past the end of the name. For example, typing "Cin" (length 3) skips "CG"
			// and compares "Cinema 1" by its first three characters.
			if (selectedTheaterNameLength <= ((Theaters) TheaterListMyTheaters
					.getTheaters(theaters).get(loop)).getTheaterName().length()) {
				// An empty box has length 0. Every name's empty prefix then matches, so all
				// theaters are shown, as copies.
				if (TheaterListMyTheaters.getAq(theaters).id(R.id.filterText).getEditText().getText().toString()
						.equalsIgnoreCase(
								((String) ((Theaters) TheaterListMyTheaters
										.getTheaters(theaters).get(loop))
										.getTheaterName().toString().subSequence(
												0, selectedTheaterNameLength))))
				{
					// A new Theaters is built from the original's fields instead of adding the
					// original. Every field except the theater type goes through toString, so a
					// null in any of them throws a NullPointerException.
					Theaters theater = new Theaters();

					theater.setID(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getID().toString());
					theater.setTheaterName(((Theaters) TheaterListMyTheaters
							.getTheaters(theaters).get(loop)).getTheaterName().toString());
					theater.setAddress(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getAddress().toString());
					theater.setCitiesID(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getCitiesID().toString());
					theater.setImageUrl(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getImageUrl().toString());
					theater.setPhone(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getPhone().toString());
					theater.setSmallImageUrl(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getSmallImageUrl().toString());
					theater.setTheaterType(((Theaters) TheaterListMyTheaters.getTheaters(theaters)
							.get(loop)).getTheaterType());
					filteredTheaters.add(theater);
				}
			}
		}
		// The list is rebuilt from the full theater list on every keystroke, so deleting
		// characters widens the result again.
		TheaterListMyTheaters.showTheaters(theaters, filteredTheaters);
	}

	public final void afterTextChanged(Editable editable) {

	}
}
