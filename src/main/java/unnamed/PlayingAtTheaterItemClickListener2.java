/*
 * Item click handler for a PlayingAtTheaterFragment list. It stores the tapped row as the selected
 * showtime and starts a PlayingAtMovieTask, which reads that selection to build its intent.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvano.movplex.fragments.metro.PlayingAtTheaterFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtTheaterItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {

	private final ListView listView;
	final PlayingAtTheaterFragment fragment;

	public PlayingAtTheaterItemClickListener2(
			PlayingAtTheaterFragment playingattheaterfragment, ListView listview) {
		fragment = playingattheaterfragment;
		listView = listview;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The row is read from the ListView given at construction, not from the adapterview
		// argument.
		PlayingAtTheaterFragment.setSelectedShowtime(fragment,
				(NewPlayingAt) listView.getItemAtPosition(i));
		(new PlayingAtMovieTask(fragment)).execute(new Void[0]);
	}
}
