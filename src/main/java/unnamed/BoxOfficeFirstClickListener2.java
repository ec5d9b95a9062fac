/*
 * Holds a detail screen and a movie title fixed at construction, so every click on the bound view
 * repeats the same call no matter which view fired it.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;

/**
 * Click handler that passes the movie title to BoxOfficeDetail.openYoutubeTrailer.
 */
public final class BoxOfficeFirstClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final String movieTitle;
	
	public BoxOfficeFirstClickListener2(BoxOfficeDetail detail, String movieTitle)
	{
		this.detail = detail;
		this.movieTitle = movieTitle;
	}
	
	@Override
	public final void onClick(View v) 
	{
		BoxOfficeDetail.openYoutubeTrailer(detail, movieTitle);
	}
}
