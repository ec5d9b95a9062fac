package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public final class FadeStartRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    public FadeStartRunnable(final UnderlinePageIndicator underlinepageindicator) {
        indicator = underlinepageindicator;
    }

    @Override
    public void run() {
        // Posts the indicator's runnable only when the same check as the fade loop passes.
        if (UnderlinePageIndicator.a(indicator))
            indicator.post(UnderlinePageIndicator.d(indicator));
    }
}
