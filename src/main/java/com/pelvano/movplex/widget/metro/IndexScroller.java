/*
 * Gives the shared index bar the metro medium grey and its own handler, so the metro
 * IndexableListView draws its bar in that colour.
 */
package com.pelvano.movplex.widget.metro;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import com.pelvano.movplex.tools.MetroColor;

import unnamed.MetroIndexScrollerHandler;

/**
 * The metro theme's section index bar, in the metro grey, for widget.metro.IndexableListView.
 */
public class IndexScroller extends com.pelvano.movplex.widget.IndexScroller {

	public IndexScroller(Context context, ListView listView) {
		super(context, listView, MetroColor.GRAY_MEDIUM);
	}

	@Override
	protected Handler newHandler() {
		return new MetroIndexScrollerHandler(this);
	}
}
