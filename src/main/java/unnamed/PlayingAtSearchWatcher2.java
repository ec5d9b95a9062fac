package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.metro.PlayingAtFragment;
import com.pelvano.movplex.models.NewPlayingAt;

import java.util.ArrayList;

/**
 * Refilters the showtime list on every text change by a case-insensitive prefix match on the
 * theater name.
 */
public final class PlayingAtSearchWatcher2 implements TextWatcher {

	final PlayingAtFragment fragment;

	public PlayingAtSearchWatcher2(PlayingAtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		ArrayList arraylist = new ArrayList();
		// The text is read from the fragment's filter field rather than from charsequence, and typedLength
		// is its length.
		int typedLength = PlayingAtFragment.getQuery(fragment).id(R.id.editTextFilterMovie)
				.getEditText().getText().length();
		arraylist.clear();
		// keep the showtimes whose theater name starts with the typed text
		for (int i1 = 0; i1 < PlayingAtFragment.getShowtimes(fragment).size(); i1++) {
			// The length test comes first so that subSequence(0, typedLength) never runs past the end of a
			// name. Example: typed "ci" keeps "Cinema 1" and skips "C".
			if (typedLength > ((NewPlayingAt) PlayingAtFragment.getShowtimes(fragment)
					.get(i1)).getTheaterName().length()
					|| !PlayingAtFragment
							.getQuery(fragment)
							.id(R.id.editTextFilterMovie)
							.getEditText()
							.getText()
							.toString()
							.equalsIgnoreCase(
									(String) ((NewPlayingAt) PlayingAtFragment
											.getShowtimes(fragment).get(i1))
											.getTheaterName().toString()
											.subSequence(0, typedLength)))
				continue;
			// Matches are copied field by field into new objects; the originals are not added.
			NewPlayingAt newplayingat = new NewPlayingAt();
			newplayingat.set_Id(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i1)).get_Id());
			newplayingat.setTheaterId(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i1)).getTheaterId());
			newplayingat.setMovieName(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i1)).getMovieName());
			newplayingat.setTheaterName(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i1)).getTheaterName().toString());
			newplayingat.setPlayingTime(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i1)).getPlayingTime()
					.toString());
			arraylist.add(newplayingat);
		}

		// The result list, which is empty when nothing matches, is handed to updateShowtimes.
		PlayingAtFragment.updateShowtimes(fragment, arraylist);
	}
}
