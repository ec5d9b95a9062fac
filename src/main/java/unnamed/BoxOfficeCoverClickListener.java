/*
 * Opens a CoverPreview screen for a box office movie when its cover is tapped, passing the title
 * and cover URL as the MovieTitle and CoverUrl extras.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.pelvano.movplex.CoverPreview;
import com.pelvano.movplex.metro.BoxOfficeDetail;

public final class BoxOfficeCoverClickListener implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	/**
	 * imageUrl is only the cache lookup key, while coverUrl is what the preview receives, so the
	 * two may differ.
	 */
	private final String imageUrl;
	private final String movieTitle;
	private final String coverUrl;
	
	public BoxOfficeCoverClickListener(BoxOfficeDetail detail, String imageUrl, String movieTitle, String coverUrl)
	{
		this.detail = detail;
		this.imageUrl = imageUrl;
		this.movieTitle = movieTitle;
		this.coverUrl = coverUrl;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// only open the preview once the image is in the cache
		final Bitmap cachedImage = BoxOfficeDetail.getAQuery(detail).getCachedImage(imageUrl);
		if(cachedImage != null)
		{
			Intent i = new Intent(detail, CoverPreview.class);
			i.putExtra("MovieTitle", movieTitle);
			i.putExtra("CoverUrl", coverUrl);
			detail.startActivity(i);
		}
	}
}
