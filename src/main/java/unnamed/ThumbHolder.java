/*
 * Plain holder of public view references for a frame, two images and three texts.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbHolder {
	public FrameLayout frame;
	public ImageView image;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView detail;
}
