/*
 * Plain holder of public view references for an image, a title and a subtitle.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class EpisodeItemHolder {
	public ImageView image;
	public TextView title;
	public TextView subtitle;
}
