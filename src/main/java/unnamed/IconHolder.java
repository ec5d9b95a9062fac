/*
 * Plain holder of public view references for one image and one title.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconHolder {
	public ImageView image;
	public TextView title;
}
