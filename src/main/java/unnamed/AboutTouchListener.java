/*
 * Passes each touch on the About view to a gesture detector, so the detector's listener can turn
 * flings into page changes.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pelvano.movplex.fragments.AboutMovPlexFragment;

public final class AboutTouchListener implements View.OnTouchListener {
	final AboutMovPlexFragment fragment;
	private final GestureDetector detector;

	public AboutTouchListener(final AboutMovPlexFragment fragment, final GestureDetector detector) {
		this.fragment = fragment;
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// The detector's answer is inverted, so the event is reported consumed only when the
		// detector leaves it unhandled.
		return !detector.onTouchEvent(event);
	}

}
