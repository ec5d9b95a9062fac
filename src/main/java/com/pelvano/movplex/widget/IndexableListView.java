/*
 * Wraps a ListView so that an index bar, built lazily the first time fast scroll is switched on,
 * receives the list's size, adapter, drawing and touches. Every forward is null-guarded, so before
 * setFastScrollEnabled(true) the view behaves as a plain ListView. Subclasses supply their own bar
 * and fling listener through the two factory methods, which run only at that first enabling.
 */
package com.pelvano.movplex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.IndexableListViewFlingListener;

/**
 * A ListView whose fast scroll is its own section index bar (an IndexScroller) instead of the
 * platform thumb. The adapter gives the sections by implementing SectionIndexer; a fling shows
 * the bar.
 */
public class IndexableListView extends ListView {

	private boolean fastScrollEnabled;
	/**
	 * Null until fast scroll is first enabled and never reassigned afterwards, since only the
	 * first enabling creates it.
	 */
	private IndexScroller scroller;
	private GestureDetector gestureDetector;

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The index bar of this list. */
	protected IndexScroller newScroller() {
		return new IndexScroller(getContext(), this);
	}

	/** The gesture listener that shows the bar on a fling. */
	protected GestureDetector.OnGestureListener newFlingListener() {
		return new IndexableListViewFlingListener(this);
	}

	public static boolean isFastScrollEnabled(IndexableListView listView) {
		return listView.fastScrollEnabled;
	}

	public static IndexScroller getScroller(IndexableListView listView) {
		return listView.scroller;
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		fastScrollEnabled = enabled;
		// The first enabling creates the bar and sizes it to the current width and height, because
		// onSizeChanged may already have run. It also creates the gesture detector. Later calls
		// only show or hide that same bar.
		if (enabled && scroller == null) {
			scroller = newScroller();
			scroller.onSizeChanged(getWidth(), getHeight());
			gestureDetector = new GestureDetector(getContext(), newFlingListener());
			scroller.show();
		} else if (scroller != null) {
			if (enabled) scroller.show();
			else scroller.hide();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (scroller != null) scroller.setAdapter(adapter);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (scroller != null) scroller.draw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting a gesture that starts on the bar keeps the rows from receiving it, so
		// onTouchEvent below hands it to the bar.
		if (scroller != null && scroller.contains(ev.getX(), ev.getY())) return true;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The bar gets the event first. Otherwise the detector sees it for flings, and the list
		// still scrolls as usual.
		if (scroller != null && scroller.onTouchEvent(ev)) return true;
		if (gestureDetector != null) gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (scroller != null) scroller.onSizeChanged(w, h);
	}
}
