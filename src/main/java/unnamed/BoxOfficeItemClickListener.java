/*
 * Opens the box office detail screen for a tapped list row. The row's ClientMovies item supplies
 * the id, which goes to BoxOfficeDetail in an intent started from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvano.movplex.BoxOfficeDetail;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.BoxOfficeMovieFragment;
import com.pelvano.movplex.models.ClientMovies;

public final class BoxOfficeItemClickListener implements AdapterView.OnItemClickListener {	
	final BoxOfficeMovieFragment fragment;
	private final ListView listView;

	public BoxOfficeItemClickListener(final BoxOfficeMovieFragment fragment, final ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The item is looked up by position in the listView held here, not through parent. The
		// adapter must hold ClientMovies objects or the cast fails.
		final ClientMovies selectedMovie = (ClientMovies) listView.getItemAtPosition(position);
		final Intent i = new Intent(MovPlex.getAppContext(), BoxOfficeDetail.class);
		i.putExtra("MovieId", selectedMovie.getid());
		// OrderNo is always the fixed string 01 for this screen.
		i.putExtra("OrderNo", "01");
		fragment.startActivity(i);

	}
}
