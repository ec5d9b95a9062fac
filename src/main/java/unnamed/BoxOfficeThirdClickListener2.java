package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;

/**
 * Click handler that passes the item tag to BoxOfficeDetail.openImdbPage.
 */
public final class BoxOfficeThirdClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final String itemTag;
	
	public BoxOfficeThirdClickListener2(BoxOfficeDetail d, String t)
	{
		detail = d;
		itemTag = t;
	}
	
	@Override
	public final void onClick(View v)
	{
		BoxOfficeDetail.openImdbPage(detail, itemTag);
	}
}
