/*
 * Plain holder of public view references for a title, an image and a frame.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class BannerHolder {
	public TextView title;
	public ImageView image;
	public FrameLayout frame;
}
