/*
 * On a fling over an IndexableListViewBlue, shows the list's scroller if fast scrolling is enabled
 * and hides it if not.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvano.movplex.widget.metro.IndexableListViewBlue;

public final class IndexableListViewBlueFlingListener extends
        GestureDetector.SimpleOnGestureListener {

    final IndexableListViewBlue listView;

    public IndexableListViewBlueFlingListener(
            IndexableListViewBlue indexablelistviewblue) {
        super();
        listView = indexablelistviewblue;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (IndexableListViewBlue.isFastScrollEnabled(listView)) {
            IndexableListViewBlue.getScroller(listView).show();
        } else {
            IndexableListViewBlue.getScroller(listView).hide();
        }
        // Returns the default result, which is false, so the fling does not count as consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
