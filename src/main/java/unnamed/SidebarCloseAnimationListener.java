/*
 * Finishes the sidebar close animation of an AnimationLayout. It clears the content view's
 * animation, hides the sidebar, flips the layout's opened flag, requests a new layout pass, and
 * tells the layout's listener the sidebar closed, if a listener is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.pelvano.movplex.widget.AnimationLayout;

public final class SidebarCloseAnimationListener implements Animation.AnimationListener {
	
	final AnimationLayout layout;
	View sidebar;
	View content;
	
	public SidebarCloseAnimationListener(
			AnimationLayout layout, 
			View sidebar,
			View content) {
		super();
		this.layout = layout;
		this.sidebar = sidebar;
		this.content = content;
	}

	public final void onAnimationEnd(Animation animation) {
		content.clearAnimation();
		sidebar.setVisibility(View.INVISIBLE);
		// The flag is toggled, not set to false, so it is only right if the close began from the
		// opened state.
		layout.mOpened = !layout.mOpened;
		layout.requestLayout();
		if (layout.mListener != null) {
			layout.mListener.onSidebarClosed();
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
