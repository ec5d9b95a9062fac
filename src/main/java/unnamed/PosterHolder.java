/*
 * Plain holder of public view references for two images, a frame and three texts.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class PosterHolder {
	public ImageView image;
	public ImageView thumb;
	public FrameLayout frame;
	public TextView title;
	public TextView subtitle;
	public TextView detail;
}
