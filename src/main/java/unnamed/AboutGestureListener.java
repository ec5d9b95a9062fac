/*
 * Turns horizontal flings on the About screen into page changes on the fragment's flipper. A
 * leftward swipe shows the next child and a rightward swipe shows the previous one, each with its
 * own pair of in and out animations, and the fragment's refreshFlipper helper runs after the
 * change. Taps, presses and scrolls are not handled and report false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.AboutMovPlexFragment;

public final class AboutGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AboutMovPlexFragment fragment;

	public AboutGestureListener(final AboutMovPlexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// A fling counts only when it covers more than 120 pixels horizontally and its horizontal
		// speed is above 200 pixels per second.
		final float minDistance = 120;
        final float minVelocity = 200;
		boolean result = false;
		// Mostly vertical flings are ignored. A swipe from y=100 to y=400 moves 300 pixels, which
		// is above 250, so nothing changes.
		if (Math.abs(e1.getY()-e2.getY()) > 250) 
			return false;

		// A start at x=400 and an end at x=250 give 150, which is above 120, so a fast enough
		// leftward swipe advances.
		if(e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity){
			//flipper to show next
    		AboutMovPlexFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), 2130968585);
    		AboutMovPlexFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), 2130968580);
    		AboutMovPlexFragment.getFlipper(fragment).showNext();
    		AboutMovPlexFragment.refreshFlipper(fragment);
		} else if(e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity){
			//flipper to show previous
    		AboutMovPlexFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), 2130968579);
    		AboutMovPlexFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), 2130968578);
    		AboutMovPlexFragment.getFlipper(fragment).showPrevious();
    		AboutMovPlexFragment.refreshFlipper(fragment);

		}
		// The base SimpleOnGestureListener returns false, so the fling is reported as unhandled
		// even after a page change.
		result = super.onFling(e1, e2, velocityX, velocityY);

		return result;
	}

	@Override
	public final boolean onDown(final MotionEvent e) {
		return false;
	}
	
	@Override
	public final void onLongPress(final MotionEvent e) {}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(final MotionEvent e) {}

	@Override
	public final boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}
}
