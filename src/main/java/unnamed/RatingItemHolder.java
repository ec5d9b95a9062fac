/*
 * Plain holder of public view references for an image, a rating bar and five texts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingItemHolder {
	public ImageView image;
	public TextView title;
	public RatingBar ratingBar;
	public TextView runtime;
	public TextView synopsis;
	public TextView year;
	public TextView genre;
}
