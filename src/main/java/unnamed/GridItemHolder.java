/*
 * Plain holder of public view references for an image, a title, a subtitle and a detail text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemHolder {
	public ImageView image;
	public TextView title;
	public TextView subtitle;
	public TextView detail;
}
