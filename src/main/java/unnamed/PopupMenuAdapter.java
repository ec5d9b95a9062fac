/*
 * Array adapter that renders each popup MenuItem as a row with an optional icon and a title.
 * Recycled rows are reused through a ViewHolder kept in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.selraro.android.lib.newpopupmenu.R;

import java.util.List;

public final class PopupMenuAdapter extends ArrayAdapter<MenuItem> {
    final PopupMenu menu;

    public PopupMenuAdapter(PopupMenu popupMenu, Context context, List<MenuItem> items) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row.
        super(context, 0, items);
        menu = popupMenu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (rowView == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied to the row.
            rowView = PopupMenu.getLayoutInflater(menu).inflate(R.layout.menu_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) rowView.findViewById(R.id.icon);
            viewHolder.title = (TextView) rowView.findViewById(R.id.title);
            // The holder stored as the tag lets recycled rows skip findViewById; the else branch
            // relies on every row having been built here.
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        MenuItem item = getItem(position);

        // A recycled row may still show another item's icon, so visibility is set in both
        // branches.
        if (item.getIcon() != null) {
            viewHolder.icon.setImageDrawable(item.getIcon());
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else
            viewHolder.icon.setVisibility(View.GONE);

        viewHolder.title.setText(item.getTitle());

        return rowView;
    }
}
