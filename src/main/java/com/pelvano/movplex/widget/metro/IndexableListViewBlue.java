/*
 * Plugs IndexScrollerBlue and its own fling listener into the shared IndexableListView. It does so
 * through the two factory methods, which the base class calls once, when fast scroll is first
 * enabled.
 */
package com.pelvano.movplex.widget.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import unnamed.IndexableListViewBlueFlingListener;

/**
 * The metro theme's indexable list with the blue index bar (IndexScrollerBlue).
 */
public class IndexableListViewBlue extends com.pelvano.movplex.widget.IndexableListView {

	public IndexableListViewBlue(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected IndexScrollerBlue newScroller() {
		return new IndexScrollerBlue(getContext(), this);
	}

	@Override
	protected GestureDetector.OnGestureListener newFlingListener() {
		return new IndexableListViewBlueFlingListener(this);
	}
}
