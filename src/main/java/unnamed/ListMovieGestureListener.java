/*
 * Maps horizontal flings on the movie list screen to flipper page changes. A leftward swipe shows
 * the next child and a rightward swipe the previous one, each with its own animation pair, and the
 * fragment's refreshFlipper helper runs after every change. Other gestures are left unhandled and
 * return false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.ListMovieFragment;

public final class ListMovieGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ListMovieFragment fragment;

	public ListMovieGestureListener(final ListMovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// Both thresholds must be exceeded: more than 120 pixels of horizontal travel and more
		// than 200 pixels per second of horizontal speed.
		final float minDistance = 120;
        final float minVelocity = 200;
		boolean result = false;
		// A fling drifting more than 250 pixels vertically is dropped. For example, from y=50 to
		// y=350 is 300 pixels, so no page change happens.
		if (Math.abs(e1.getY()-e2.getY()) > 250) 
			return false;

		// From x=500 to x=300 the difference is 200, which is above 120, so the swipe counts as
		// leftward and advances.
		if(e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity){
			//flipper to show next
    		ListMovieFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), 2130968585);
    		ListMovieFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), 2130968580);
    		ListMovieFragment.getFlipper(fragment).showNext();
    		ListMovieFragment.refreshFlipper(fragment);
		} else if(e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity){
			//flipper to show previous
    		ListMovieFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), 2130968579);
    		ListMovieFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), 2130968578);
    		ListMovieFragment.getFlipper(fragment).showPrevious();
    		ListMovieFragment.refreshFlipper(fragment);
		}
		// SimpleOnGestureListener's own onFling returns false, so false is reported on every path.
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
