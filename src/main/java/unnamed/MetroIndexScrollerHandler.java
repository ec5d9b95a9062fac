/*
 * Steps the fade of a metro IndexScroller on each message: state 1 raises alpha toward 1, state 3
 * lowers it toward 0, and other states do nothing. After each step the scroller's list view is
 * invalidated so it redraws, and fade is called on the scroller again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pelvano.movplex.widget.metro.IndexScroller;

/**
 * Steps the scroller's alpha while it fades in (state 1) or out (state 3).
 */
public final class MetroIndexScrollerHandler extends Handler {

    final IndexScroller scroller;


    public MetroIndexScrollerHandler(IndexScroller indexScroller) {
        super();
        scroller = indexScroller;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (IndexScroller.getState(scroller)) {
            case 1:
                IndexScroller.setAlpha(scroller,
                        (float) ((double) IndexScroller.getAlpha(scroller) + (double) (1.0F - IndexScroller.getAlpha(scroller)) * 0.2D));
                if ((double) IndexScroller.getAlpha(scroller) > 0.90000000000000002D) {
                    IndexScroller.setAlpha(scroller, 1.0F);
                    IndexScroller.setState(scroller, 2);
                }
                IndexScroller.getListView(scroller).invalidate();
                IndexScroller.fade(scroller);
                break;

            case 2:
            default:
                break;

            case 3:
                // The alpha keeps four fifths of its value on each step. Starting from 1.0 it goes
                // below 0.1 on the 11th step, is set to exactly 0, and the state becomes 0.
                IndexScroller.setAlpha(scroller,
                        (float) ((double) IndexScroller.getAlpha(scroller) - (double) IndexScroller.getAlpha(scroller) * 0.2D));
                if ((double) IndexScroller.getAlpha(scroller) < 0.10000000000000001D) {
                    IndexScroller.setAlpha(scroller, 0.0F);
                    IndexScroller.setState(scroller, 0);
                }
                IndexScroller.getListView(scroller).invalidate();
                IndexScroller.fade(scroller);
                break;
        }
    }
}
