package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;

/**
 * Click handler that passes the item key to BoxOfficeDetail.openUrl.
 */
public final class BoxOfficeSecondClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final String itemKey;
	
	public BoxOfficeSecondClickListener2(BoxOfficeDetail d, String i)
	{
		detail = d;
		itemKey = i;
	}
	
	@Override
	public final void onClick(View v)
	{
		BoxOfficeDetail.openUrl(detail, itemKey);
	}
}
