/*
 * Long-press handler that stores the pressed showtime as selected and shows a popup menu built on
 * the fragment's activity. The menu is headed with the theater and movie names and has items with
 * ids 0 and 2. The choice goes to the listener from PlayingAtFragment.getPopupListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.fragments.metro.PlayingAtFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtItemLongClickListener2 implements
		android.widget.AdapterView.OnItemLongClickListener {

	final PlayingAtFragment fragment;

	public PlayingAtItemLongClickListener2(PlayingAtFragment playingatfragment) {
		fragment = playingatfragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		PlayingAtFragment.setSelectedShowtime(
				fragment,
				(NewPlayingAt) PlayingAtFragment.getListView(fragment)
						.getItemAtPosition(i));
		PopupMenu popupmenu = new PopupMenu(fragment.getActivity());
		popupmenu.setWidth(300);
		// The header is built from the selection stored just above. Example: theater "Grand" and
		// movie "Up" give "GRAND - UP".
		popupmenu.setHeaderTitle((new StringBuilder(String.valueOf(PlayingAtFragment
				.getSelectedShowtime(fragment).getTheaterName().toUpperCase())))
				.append(" - ").append(
						PlayingAtFragment.getSelectedShowtime(fragment)
								.getMovieName().toUpperCase()).toString(), 0);
		popupmenu
				.setOnItemSelectedListener(PlayingAtFragment
						.getPopupListener(fragment));
		// The ids 0 and 2 passed as first arguments are the values a selection handler switches
		// on.
		popupmenu.add(0, 0x7f050046).setIcon(
				fragment.getActivity().getResources()
						.getDrawable(0x7f020118));
		popupmenu.add(2, 0x7f05004a).setIcon(
				fragment.getActivity().getResources()
						.getDrawable(0x7f02011c));
		popupmenu.show(view);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
