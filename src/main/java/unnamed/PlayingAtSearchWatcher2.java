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
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		ArrayList matches = new ArrayList();
		// The text is read from the fragment's filter field rather than from s, and typedLength
		// is its length.
		int typedLength = PlayingAtFragment.getQuery(fragment).id(R.id.editTextFilterMovie)
				.getEditText().getText().length();
		matches.clear();
		// keep the showtimes whose theater name starts with the typed text
		for (int i = 0; i < PlayingAtFragment.getShowtimes(fragment).size(); i++) {
			// The length test comes first so that subSequence(0, typedLength) never runs past the end of a
			// name. Example: typed "ci" keeps "Cinema 1" and skips "C".
			if (typedLength > ((NewPlayingAt) PlayingAtFragment.getShowtimes(fragment)
					.get(i)).getTheaterName().length()
					|| !PlayingAtFragment
							.getQuery(fragment)
							.id(R.id.editTextFilterMovie)
							.getEditText()
							.getText()
							.toString()
							.equalsIgnoreCase(
									(String) ((NewPlayingAt) PlayingAtFragment
											.getShowtimes(fragment).get(i))
											.getTheaterName().toString()
											.subSequence(0, typedLength)))
				continue;
			// Matches are copied field by field into new objects; the originals are not added.
			NewPlayingAt showtime = new NewPlayingAt();
			showtime.set_Id(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i)).get_Id());
			showtime.setTheaterId(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i)).getTheaterId());
			showtime.setMovieName(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i)).getMovieName());
			showtime.setTheaterName(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i)).getTheaterName().toString());
			showtime.setPlayingTime(((NewPlayingAt) PlayingAtFragment
					.getShowtimes(fragment).get(i)).getPlayingTime()
					.toString());
			matches.add(showtime);
		}

		// The result list, which is empty when nothing matches, is handed to updateShowtimes.
		PlayingAtFragment.updateShowtimes(fragment, matches);
	}
}
