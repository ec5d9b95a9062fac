/*
 * Handles a tap on a theater list row. It stores the row's Theaters item as the fragment's
 * selected theater, then reads that selection back to get the id it passes to a new
 * TheaterOpenTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.TheatersFragment;
import com.pelvano.movplex.models.Theaters;

public final class TheaterItemClickListener implements AdapterView.OnItemClickListener {
	final TheatersFragment fragment;
	
	public TheaterItemClickListener(TheatersFragment fragment) {
  	this.fragment = fragment;
  }

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		TheatersFragment.setSelectedTheater(fragment, (Theaters) TheatersFragment.getListView(fragment).getItemAtPosition(position));
		new TheaterOpenTask(fragment, TheatersFragment.getSelectedTheater(fragment).getID()).execute();
	}

}
