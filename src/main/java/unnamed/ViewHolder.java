/*
 * Holds a popup menu row's icon and title views so that PopupMenuAdapter can reuse them without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    ImageView icon;
    TextView title;

    ViewHolder() {
    }
}
