/*
 * Binds one URL to a listener when it is built; since onClick ignores its argument, the same
 * listener can serve several views that send that URL.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;

/**
 * Click handler that passes the URL to BoxOfficeDetail.openUrl.
 */
public final class BoxOfficeSecondClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final String url;
	
	public BoxOfficeSecondClickListener2(BoxOfficeDetail detail, String url)
	{
		this.detail = detail;
		this.url = url;
	}
	
	@Override
	public final void onClick(View v)
	{
		BoxOfficeDetail.openUrl(detail, url);
	}
}
