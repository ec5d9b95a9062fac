/*
 * Passes each touch on the movie list view to a gesture detector, so its listener can react to
 * flings.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pelvano.movplex.fragments.ListMovieFragment;

public final class ListMovieTouchListener implements View.OnTouchListener {
	final ListMovieFragment fragment;
	private final GestureDetector detector;

	public ListMovieTouchListener(final ListMovieFragment fragment, final GestureDetector detector) {
		this.fragment = fragment;
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// The inverted result marks the event consumed when the detector does not handle it, and
		// passes it on when the detector does.
		return !detector.onTouchEvent(event);
	}

}
