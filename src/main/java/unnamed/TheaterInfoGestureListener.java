/*
 * Turns horizontal flings on the theater info screen into page flips of the fragment's flipper,
 * while every other gesture is ignored and reported as unhandled. A leftward fling shows the next
 * page with right-in and left-out animations, and a rightward fling shows the previous page with
 * left-in and right-out animations. After either flip the fragment refreshes its flip animations.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.TheaterInfoFragment;

public final class TheaterInfoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TheaterInfoFragment fragment;
	
	public TheaterInfoGestureListener(TheaterInfoFragment fragment) {
  	this.fragment = fragment;
  }
	
	@Override
	public final boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public final void onLongPress(MotionEvent e) {
  }

  @Override
  public final boolean onScroll(MotionEvent e, MotionEvent e2, float distanceX,
      float distanceY) {
    return false;
  }

  @Override
  public final void onShowPress(MotionEvent e) {
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
      float velocityY) {
    // Flings that move more than 250 px vertically are treated as scrolls rather than swipes and
    // are dropped.
    if (Math.abs(e1.getY() - e2.getY()) > 250)
      return false;
 
    // A swipe needs more than 120 px of horizontal travel and a horizontal speed above 200 px/s.
    // For example, moving from x=400 to x=250 at 300 px/s passes (150 > 120) and flips forward.
    if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {

      TheaterInfoFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), R.anim.right_in);
    	TheaterInfoFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), R.anim.left_out);
    	TheaterInfoFragment.getFlipper(fragment).showNext();
    	TheaterInfoFragment.refreshFlipAnimations(fragment);

    } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {

      TheaterInfoFragment.getFlipper(fragment).setInAnimation(MovPlex.getAppContext(), R.anim.left_in);
    	TheaterInfoFragment.getFlipper(fragment).setOutAnimation(MovPlex.getAppContext(), R.anim.right_out);
    	TheaterInfoFragment.getFlipper(fragment).showPrevious();
    	TheaterInfoFragment.refreshFlipAnimations(fragment);

    }
 
    return super.onFling(e1, e2, velocityX, velocityY);
  }
}
