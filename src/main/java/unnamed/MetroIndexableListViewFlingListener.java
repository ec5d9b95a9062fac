/*
 * Shows the scroller of a metro IndexableListView on a fling when fast scrolling is enabled, and
 * hides it otherwise.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvano.movplex.widget.metro.IndexableListView;

public final class MetroIndexableListViewFlingListener extends GestureDetector.SimpleOnGestureListener {

    final IndexableListView listView;

    public MetroIndexableListViewFlingListener(IndexableListView indexablelistview) {
        super();
        listView = indexablelistview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (IndexableListView.isFastScrollEnabled(listView)) {
            IndexableListView.getScroller(listView).show();
        } else {
            IndexableListView.getScroller(listView).hide();
        }
        // Returns the inherited result, which is false, so the fling is not treated as consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
