package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;

/**
 * Click handler that passes the item id to BoxOfficeDetail.openYoutubeTrailer.
 */
public final class BoxOfficeFirstClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final String itemId;
	
	public BoxOfficeFirstClickListener2(BoxOfficeDetail d, String i)
	{
		detail = d;
		itemId = i;
	}
	
	@Override
	public final void onClick(View v) 
	{
		BoxOfficeDetail.openYoutubeTrailer(detail, itemId);
	}
}
