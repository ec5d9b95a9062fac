/*
 * Lays out two children, a sidebar pinned at the left and the content over it, and opens or closes
 * the sidebar by sliding the content sideways for 250 ms. The public mOpened field holds the state
 * that every method here reads, and each slide gets an animation listener built with this layout,
 * the sidebar and the content. onMeasure sets sidebarWidth, which the slides use, so the layout
 * must be measured before toggleSidebar is called.
 */
package com.pelvano.movplex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import unnamed.SidebarCloseAnimationListener;
import unnamed.SidebarOpenAnimationListener;

/**
 * The sliding sidebar layout. Its first child is the sidebar, its second the content: the content
 * slides right to uncover the sidebar and back to hide it. The sidebar is as wide as its layout
 * width when that is given in XML, else three quarters of the layout.
 */
public class AnimationLayout extends ViewGroup {

	/** Told when the sidebar has opened or closed, and when the content is touched while it is open. */
	public interface Listener {
		void onSidebarOpened();
		void onSidebarClosed();
		boolean onContentTouchedWhenOpening();
	}

	public boolean mOpened;
	public Listener mListener;
	private View sidebar;
	private View content;
	private int sidebarWidth;

	public AnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		sidebar = getChildAt(0);
		content = getChildAt(1);
		// INVISIBLE hides the sidebar until a slide uncovers it, while it still takes part in
		// measure and layout.
		sidebar.setVisibility(View.INVISIBLE);
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	/** True while the sidebar is open. */
	public boolean isOpening() {
		return mOpened;
	}

	public void toggleSidebar() {
		if (mOpened) closeSidebar();
		else openSidebar();
	}

	private void openSidebar() {
		// A content animation that is still running blocks a new one, so a second tap during a
		// slide does nothing.
		if (mOpened || content.getAnimation() != null) return;
		Animation animation = new TranslateAnimation(0, sidebarWidth, 0, 0);
		animation.setAnimationListener(new SidebarOpenAnimationListener(this, sidebar, content));
		slide(animation);
	}

	public void closeSidebar() {
		if (!mOpened || content.getAnimation() != null) return;
		Animation animation = new TranslateAnimation(0, -sidebarWidth, 0, 0);
		animation.setAnimationListener(new SidebarCloseAnimationListener(this, sidebar, content));
		slide(animation);
	}

	private void slide(Animation animation) {
		animation.setDuration(250);
		// Fill-after keeps the content drawn at its end position once the slide stops.
		animation.setFillAfter(true);
		content.startAnimation(animation);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a press at or to the right of the content's left edge, while the sidebar is open
		// and a listener is set, reaches the listener, and its answer decides whether the touch is
		// intercepted.
		if (mOpened && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() >= content.getLeft()
				&& mListener != null) {
			return mListener.onContentTouchedWhenOpening();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int given = sidebar.getLayoutParams().width;
		// E.g. a 480-pixel layout with no positive XML width gives 360, and an XML width of 600 is
		// capped at 480. MATCH_PARENT and WRAP_CONTENT are negative, so they also get three
		// quarters.
		sidebarWidth = given > 0 ? Math.min(given, width) : width * 3 / 4;
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		sidebar.measure(MeasureSpec.makeMeasureSpec(sidebarWidth, MeasureSpec.EXACTLY), exactHeight);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		sidebar.layout(0, 0, sidebarWidth, b - t);
		int offset = mOpened ? sidebarWidth : 0;
		// The content keeps the full layout width, so when the sidebar is open it runs past the
		// right edge by sidebarWidth.
		content.layout(offset, 0, offset + r - l, b - t);
	}
}
