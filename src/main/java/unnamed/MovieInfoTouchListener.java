/*
 * Passes each touch on the movie info view to a gesture detector, so flings can flip its images.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoTouchListener implements View.OnTouchListener {
	final MovieInfoFragment fragment;
	private final GestureDetector detector;

	public MovieInfoTouchListener(final MovieInfoFragment fragment, final GestureDetector detector) {
		this.fragment = fragment;
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// The detector's answer is inverted, so an event the detector leaves unhandled is reported
		// consumed.
		return !detector.onTouchEvent(event);
	}

}
