/*
 * Handles a tap on a poster grid cell by taking the Movies item at that position and opening it
 * with PosterMovieOpenTask, passing its id and the fragment's movie type. Unlike the box-office
 * listener it stores no selection, because the id travels inside the task.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvano.movplex.fragments.PosterMovieFragment;
import com.pelvano.movplex.models.Movies;

public final class PosterItemClickListener implements AdapterView.OnItemClickListener {
	final PosterMovieFragment fragment;
	private final GridView gridView;

	public PosterItemClickListener(PosterMovieFragment fragment, GridView gridView) {
  	this.fragment = fragment;
  	this.gridView = gridView;
  }

	@Override
	public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		Movies mv = (Movies) gridView.getItemAtPosition(position);
		new PosterMovieOpenTask(fragment, mv.getID(), PosterMovieFragment.getMovieType(fragment)).execute();
	}
}
