/*
 * Animates the fade of an IndexScrollerBlue by one step per message, based on the scroller's
 * state: 1 fades in, 3 fades out, and 0, 2 or any other value changes nothing. Each fade step
 * writes the new alpha, invalidates the scroller's list view so it redraws, and calls fade on the
 * scroller again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pelvano.movplex.widget.metro.IndexScrollerBlue;

/**
 * Steps the scroller's alpha while it fades in (state 1) or out (state 3).
 */
public final class IndexScrollerBlueHandler extends Handler {

    final IndexScrollerBlue scroller;


    public IndexScrollerBlueHandler(IndexScrollerBlue indexScroller) {
        super();
        scroller = indexScroller;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (IndexScrollerBlue.getState(scroller)) {
            case 1:
                // Each step adds a fifth of the remaining gap to 1.0. From 0 the alpha goes 0.2,
                // 0.36, 0.488 and passes 0.9 on the 11th step, where it snaps to 1.0 and the state
                // becomes 2.
                IndexScrollerBlue.setAlpha(scroller,
                        (float) ((double) IndexScrollerBlue.getAlpha(scroller) + (double) (1.0F - IndexScrollerBlue.getAlpha(scroller)) * 0.2D));
                if ((double) IndexScrollerBlue.getAlpha(scroller) > 0.90000000000000002D) {
                    IndexScrollerBlue.setAlpha(scroller, 1.0F);
                    IndexScrollerBlue.setState(scroller, 2);
                }
                IndexScrollerBlue.getListView(scroller).invalidate();
                IndexScrollerBlue.fade(scroller);
                break;

            case 2:
            default:
                break;

            case 3:
                // Each step removes a fifth of the current alpha. From 1.0 it falls below 0.1
                // after 11 steps (0.8 to the 11th power is about 0.086), then snaps to 0 and the
                // state becomes 0.
                IndexScrollerBlue.setAlpha(scroller,
                        (float) ((double) IndexScrollerBlue.getAlpha(scroller) - (double) IndexScrollerBlue.getAlpha(scroller) * 0.2D));
                if ((double) IndexScrollerBlue.getAlpha(scroller) < 0.10000000000000001D) {
                    IndexScrollerBlue.setAlpha(scroller, 0.0F);
                    IndexScrollerBlue.setState(scroller, 0);
                }
                IndexScrollerBlue.getListView(scroller).invalidate();
                IndexScrollerBlue.fade(scroller);
                break;
        }
    }
}
