/*
 * Plain holder of a single public text view reference.
 */
package unnamed;

import android.widget.TextView;

public final class SingleTextHolder {
	public TextView text;
}
