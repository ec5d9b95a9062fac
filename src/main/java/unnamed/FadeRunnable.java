package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public final class FadeRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    public FadeRunnable(final UnderlinePageIndicator underlinepageindicator) {
        indicator = underlinepageindicator;
    }

    @Override
    public void run() {
        // Does nothing when the check fails, which also ends the chain of reposts.
        if (UnderlinePageIndicator.a(indicator)) {
            // Alpha is clamped at 0; reposting every 30 ms stops once it reaches 0.
            final int i = Math.max(UnderlinePageIndicator.b(indicator).getAlpha() -
                            UnderlinePageIndicator.c(indicator), 0
            );
            UnderlinePageIndicator.b(indicator).setAlpha(i);
            indicator.invalidate();
            if (i > 0)
                indicator.postDelayed(this, 30L);
        }
    }
}
