/*
 * Long-press handler for a PlayingAtTheaterFragment list. It stores the pressed showtime as
 * selected and shows a popup menu of two items, with ids 0 and 2, headed by the theater and movie
 * names in capitals. The choice goes to the fragment's popup listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.metro.PlayingAtTheaterFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtTheaterItemLongClickListener2 implements
		android.widget.AdapterView.OnItemLongClickListener {

	private final ListView listView;
	final PlayingAtTheaterFragment fragment;

	public PlayingAtTheaterItemLongClickListener2(
			PlayingAtTheaterFragment playingattheaterfragment, ListView listview) {
		fragment = playingattheaterfragment;
		listView = listview;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		PlayingAtTheaterFragment.setSelectedShowtime(fragment,
				(NewPlayingAt) listView.getItemAtPosition(i));
		// The menu and its icons are built from the application context rather than the fragment's
		// activity.
		PopupMenu popupmenu = new PopupMenu(MovPlex.getAppContext());
		popupmenu.setWidth(300);
		// The header uses the selection stored just above; "Odeon" and "Heat" give "ODEON - HEAT".
		// The trailing 4 is passed to the menu as is, where the other showtime list passes 0.
		popupmenu.setHeaderTitle((new StringBuilder(String
				.valueOf(PlayingAtTheaterFragment
						.getSelectedShowtime(fragment).getTheaterName()
						.toUpperCase()))).append(" - ").append(
				PlayingAtTheaterFragment.getSelectedShowtime(fragment)
						.getMovieName().toUpperCase()).toString(), 4);
		popupmenu.setOnItemSelectedListener(PlayingAtTheaterFragment
				.getPopupListener(fragment));
		popupmenu.add(0, 0x7f050047).setIcon(
				MovPlex.getAppContext().getResources()
						.getDrawable(0x7f020118));
		popupmenu.add(2, 0x7f05004a).setIcon(
				MovPlex.getAppContext().getResources()
						.getDrawable(0x7f02011c));
		popupmenu.show(view);
		// Returning true consumes the long press, so the item click handler is not also triggered.
		return true;
	}
}
