/*
 * Plugs the metro-grey IndexScroller of this package and a metro fling listener into the shared
 * IndexableListView. It does so through the two factory methods, which the base class calls once,
 * when fast scroll is first enabled.
 */
package com.pelvano.movplex.widget.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import unnamed.MetroIndexableListViewFlingListener;

/**
 * The metro theme's indexable list: a widget.IndexableListView with the metro IndexScroller.
 */
public class IndexableListView extends com.pelvano.movplex.widget.IndexableListView {

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected IndexScroller newScroller() {
		return new IndexScroller(getContext(), this);
	}

	@Override
	protected GestureDetector.OnGestureListener newFlingListener() {
		return new MetroIndexableListViewFlingListener(this);
	}
}
