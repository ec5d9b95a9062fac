/*
 * Plain holder of public references to a title and a subtitle text.
 */
package unnamed;

import android.widget.TextView;

public final class LabelHolder {
	public TextView title;
	public TextView subtitle;
}
