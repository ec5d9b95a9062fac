/*
 * Handles a tap on a box-office list row by storing that row's movie as the fragment's selection
 * and then starting the detail task.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.metro.BoxOfficeFragment;
import com.pelvano.movplex.models.ClientMovies;

public final class BoxOfficeItemClickListener2 implements AdapterView.OnItemClickListener {
	final BoxOfficeFragment fragment;

	public BoxOfficeItemClickListener2(BoxOfficeFragment fragment) {
  	this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
  	// The selection must be set before the task runs, because the task reads the movie back from
  	// the fragment instead of receiving it as an argument.
  	BoxOfficeFragment.setSelectedMovie(fragment, (ClientMovies) BoxOfficeFragment.getListView(fragment).getItemAtPosition(position));
  	new BoxOfficeDetailTask(fragment).execute();
  }
}
