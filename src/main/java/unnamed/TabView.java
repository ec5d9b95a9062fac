package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.R;
import com.viewpagerindicator.TabPageIndicator;

public final class TabView extends TextView {
    private int tabWidth;

    public TabView(final TabPageIndicator tabpageindicator, final Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        indicator = tabpageindicator;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Capping applies only when the indicator's value is positive. 0x40000000 is
        // MeasureSpec.EXACTLY, which forces exactly that width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measure with an exact width when the tab exceeds the indicator's limit
        if (TabPageIndicator.c(indicator) > 0 && getMeasuredWidth() > TabPageIndicator.c(indicator))
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(TabPageIndicator.c(indicator), 0x40000000),
                    heightMeasureSpec);
    }

    public final int getTabWidth() {
        return tabWidth;
    }

    /**
     * tabWidth is only stored and returned; measuring never reads it.
     */
    public static void setTabWidth(final TabView tabView, final int tabWidth) {
        tabView.tabWidth = tabWidth;
    }

    final TabPageIndicator indicator;
}
