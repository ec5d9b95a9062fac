/*
 * Item click handler for the theaters list. It stores the tapped Theaters row as the fragment's
 * selected theater and runs a TheaterOpenTask2 with that theater's ID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.models.Theaters;

public final class TheatersItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final TheatersFragment fragment;

	public TheatersItemClickListener(TheatersFragment theatersfragment) {
		fragment = theatersfragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The ID is read back from the fragment after the row is stored, so the task gets the row
		// just tapped.
		TheatersFragment.setSelectedTheater(fragment,
				(Theaters) TheatersFragment.getListView(fragment)
						.getItemAtPosition(i));
		(new TheaterOpenTask2(fragment, TheatersFragment
				.getSelectedTheater(fragment).getID())).execute(new Void[0]);
	}
}
