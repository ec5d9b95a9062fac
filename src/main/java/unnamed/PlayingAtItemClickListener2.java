/*
 * List item click handler that stores the tapped row's NewPlayingAt as the fragment's selected
 * showtime, then starts a PlayingAtOpenTheaterTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.metro.PlayingAtFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {

	final PlayingAtFragment fragment;

	public PlayingAtItemClickListener2(PlayingAtFragment playingatfragment) {
		fragment = playingatfragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The selection has to be stored first, because the task reads the theater id from the
		// fragment's selected showtime.
		PlayingAtFragment.setSelectedShowtime(
				fragment,
				(NewPlayingAt) PlayingAtFragment.getListView(fragment)
						.getItemAtPosition(i));
		(new PlayingAtOpenTheaterTask(fragment)).execute(new Void[0]);
	}
}
