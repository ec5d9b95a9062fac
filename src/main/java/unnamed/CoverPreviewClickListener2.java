/*
 * Opens the CoverPreview activity for the cover image that matches the flipper's current page. The
 * intent carries the upper-cased movie title, an image URL and a two-digit order number as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.pelvano.movplex.CoverPreview;
import com.pelvano.movplex.fragments.metro.MovieInfoFragment;

public final class CoverPreviewClickListener2
	implements android.view.View.OnClickListener
{

	public CoverPreviewClickListener2(MovieInfoFragment movieinfofragment)
	{
		fragment = movieinfofragment;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(fragment.getActivity(), CoverPreview.class);
		intent.putExtra("MovieTitle", MovieInfoFragment.getMovie(fragment).getTitle().toUpperCase());
		int i = MovieInfoFragment.getFlipper(fragment).getDisplayedChild();
		// Every .jpg occurrence is removed and one suffix is added back. A cover ending in abc.jpg
		// gives abc.jpg for page 0, abc2.jpg for page 1 and abc3.jpg for page 2.
		String s = MovieInfoFragment.getMovie(fragment).getCoverBig().replace(".jpg", "");
		// A displayed child other than 0, 1 or 2 starts no activity.
		switch (i) {
		case 0:
			intent.putExtra("CoverUrl", (new StringBuilder(String.valueOf(s))).append(".jpg").toString());
			intent.putExtra("OrderNo", "01");
			(fragment).startActivity(intent);
			break;
		case 1:
			intent.putExtra("CoverUrl", (new StringBuilder(String.valueOf(s))).append("2.jpg").toString());
			intent.putExtra("OrderNo", "02");
			(fragment).startActivity(intent);
			break;
		case 2:
			intent.putExtra("CoverUrl", (new StringBuilder(String.valueOf(s))).append("3.jpg").toString());
			intent.putExtra("OrderNo", "03");
			(fragment).startActivity(intent);
			break;
		}
			
	}

	final MovieInfoFragment fragment;
}
