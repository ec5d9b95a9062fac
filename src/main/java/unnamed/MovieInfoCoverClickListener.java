/*
 * Opens a cover preview for whichever image the movie info flipper is showing. The big cover URL
 * has .jpg removed and is rebuilt with a suffix for that image, and the upper-cased title goes in
 * the same intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.pelvano.movplex.CoverPreview;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoCoverClickListener implements View.OnClickListener {
	final MovieInfoFragment fragment;

	public MovieInfoCoverClickListener(final MovieInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
        Intent i = new Intent(MovPlex.getAppContext(), CoverPreview.class);
        i.putExtra("MovieTitle", MovieInfoFragment.getMovie(fragment).getTitle().toUpperCase());
        final int imgIdx = MovieInfoFragment.getFlipper(fragment).getDisplayedChild();
        // replace removes every .jpg occurrence. For example, a/cover.jpg becomes a/cover, then
        // child 1 gives a/cover2.jpg and child 2 gives a/cover3.jpg.
        final String url = MovieInfoFragment.getMovie(fragment).getCoverBig().replace(".jpg", "");
        // Only children 0 to 2 are handled. Any other index builds the intent but starts nothing.
        switch (imgIdx) {
        case 0:
            i.putExtra("CoverUrl", url +".jpg");
            i.putExtra("OrderNo", "01");
            fragment.startActivity(i);
            break;
        case 1:
            i.putExtra("CoverUrl", url +"2.jpg");
            i.putExtra("OrderNo", "02");
            fragment.startActivity(i);
            break;
        case 2:
            i.putExtra("CoverUrl", url +"3.jpg");
            i.putExtra("OrderNo", "03");
            fragment.startActivity(i);
            break;
        }
	}

}
