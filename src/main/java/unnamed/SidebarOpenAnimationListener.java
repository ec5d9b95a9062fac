/*
 * Shows the sidebar when the open animation starts. When the animation ends, it clears the content
 * view's animation, flips the layout's opened flag, requests a new layout pass, and tells the
 * layout's listener the sidebar opened, if one is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.pelvano.movplex.widget.AnimationLayout;

public final class SidebarOpenAnimationListener implements
		Animation.AnimationListener {

	final AnimationLayout layout;
	View sidebar;
	View content;

	public SidebarOpenAnimationListener(
			AnimationLayout layout, View sidebar, View content) {
		super();
		this.layout = layout;
		this.sidebar = sidebar;
		this.content = content;
	}

	public final void onAnimationEnd(Animation animation) {
		content.clearAnimation();
		// The flag is toggled, not set to true, so it assumes the layout was closed when the
		// animation began.
		layout.mOpened = !layout.mOpened;
		layout.requestLayout();
		if (layout.mListener != null) {
			layout.mListener.onSidebarOpened();
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		sidebar.setVisibility(View.VISIBLE);
	}

}
