/*
 * Hands the ClientMovies record given at construction, together with the detail screen, to
 * BoxOfficeDetail.shareMovie on each click; the clicked view is not consulted.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.BoxOfficeDetail;
import com.pelvano.movplex.models.ClientMovies;

public final class BoxOfficeMoviesClickListener2 implements View.OnClickListener
{
	final BoxOfficeDetail detail;
	private final ClientMovies clientMovies;
	
	public BoxOfficeMoviesClickListener2(BoxOfficeDetail detail, ClientMovies clientMovies)
	{
		this.detail = detail;
		this.clientMovies = clientMovies;
	}
	
	@Override
	public final void onClick(View v)
	{
		BoxOfficeDetail.shareMovie(detail, clientMovies);
	}

}
