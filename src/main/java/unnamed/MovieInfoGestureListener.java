/*
 * Turns horizontal flings on the movie info screen into flipper page changes. A leftward swipe
 * shows the next child and a rightward swipe the previous one, each with its own animation pair,
 * and the fragment's reloadAnimations helper runs after each change. Other gestures report false
 * and are not handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MovieInfoFragment fragment;

	public MovieInfoGestureListener(final MovieInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// A fling must move more than 120 pixels horizontally and faster than 200 pixels per
		// second horizontally to flip a page.
		final float minDistance = 120;
        final float minVelocity = 200;
		boolean result = false;
		// A fling with more than 250 pixels of vertical travel is ignored. From y=200 to y=480 is
		// 280 pixels, so that fling returns false at once.
		if (Math.abs(e1.getY()-e2.getY()) > 250) 
			return false;

		// From x=420 to x=260 is 160, which is above 120, so a fast enough leftward swipe shows
		// the next image.
		if(e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity){
			//flipper to show next
			MovieInfoFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), 2130968585);
			MovieInfoFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), 2130968580);
			MovieInfoFragment.getFlipper(fragment).showNext();
			MovieInfoFragment.reloadAnimations(fragment);
		} else if(e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity){
			//flipper to show previous
    		MovieInfoFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), 2130968579);
    		MovieInfoFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), 2130968578);
    		MovieInfoFragment.getFlipper(fragment).showPrevious();
    		MovieInfoFragment.reloadAnimations(fragment);
		}
		// The base class returns false here, so the fling is reported as unhandled even when a
		// page changed.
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
