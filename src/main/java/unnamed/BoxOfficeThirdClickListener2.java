/*
 * The id string is fixed when the listener is built and passed unchanged on every click, so a new
 * listener is needed when a different id must be sent.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;

/**
 * Click handler that passes the IMDb id to BoxOfficeDetail.openImdbPage.
 */
public final class BoxOfficeThirdClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final String imdbId;
	
	public BoxOfficeThirdClickListener2(BoxOfficeDetail detail, String imdbId)
	{
		this.detail = detail;
		this.imdbId = imdbId;
	}
	
	@Override
	public final void onClick(View v)
	{
		BoxOfficeDetail.openImdbPage(detail, imdbId);
	}
}
