package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.selraro.android.lib.newpopupmenu.PopupMenu;

public final class PopupOutsideTouchListener implements View.OnTouchListener {
    final PopupMenu menu;

    public PopupOutsideTouchListener(final PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches outside the view trigger dismissal and are consumed; other events are left
        // unhandled.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            PopupMenu.getPopupWindow(menu).dismiss();
            return true;
        }
        return false;
    }
}
