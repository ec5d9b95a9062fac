/*
 * Gives the shared index bar the metro blue and its own handler, so IndexableListViewBlue draws
 * its bar in that colour.
 */
package com.pelvano.movplex.widget.metro;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import com.pelvano.movplex.tools.MetroColor;

import unnamed.IndexScrollerBlueHandler;

/**
 * The metro theme's section index bar in the metro blue, for IndexableListViewBlue.
 */
public class IndexScrollerBlue extends com.pelvano.movplex.widget.IndexScroller {

	public IndexScrollerBlue(Context context, ListView listView) {
		super(context, listView, MetroColor.BLUE);
	}

	@Override
	protected Handler newHandler() {
		return new IndexScrollerBlueHandler(this);
	}
}
