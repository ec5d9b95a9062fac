/*
 * Item click handler for the popup menu: it passes the item at the clicked position to the menu's
 * item-selected listener, if one is set, and then dismisses the popup window.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PopupMenu menu;

    public PopupItemClickListener(final PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PopupMenu.getOnItemSelectedListener(menu) != null)
            PopupMenu.getOnItemSelectedListener(menu).onItemSelected((MenuItem) PopupMenu.getItems(menu).get(position));

        // Dismissal runs even when no listener is set, so any item click closes the menu.
        PopupMenu.getPopupWindow(menu).dismiss();
    }
}
