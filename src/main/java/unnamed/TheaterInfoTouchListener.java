/*
 * Feeds every touch on the view to the gesture detector and inverts the answer. Events the
 * detector handles return false, so the view's own touch handling still runs; unhandled ones
 * return true and stop there.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pelvano.movplex.fragments.TheaterInfoFragment;

public final class TheaterInfoTouchListener implements View.OnTouchListener {
	final TheaterInfoFragment fragment;
	private final GestureDetector gestureDetector;

	public TheaterInfoTouchListener(TheaterInfoFragment fragment, GestureDetector gDetector) {
  	this.fragment = fragment;
  	this.gestureDetector = gDetector;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (gestureDetector.onTouchEvent(event)) {
    	return false;
    }
    return true;
  }
}
