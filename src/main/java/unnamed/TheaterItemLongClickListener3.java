/*
 * On a long press in the theater list, stores the pressed row's theater as selected. For a
 * logged-in user it then shows a 300-wide popup menu at the pressed row, titled with the theater
 * name in upper case. The popup has two icon items, and the screen's popup listener handles them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.models.Theaters;

public final class TheaterItemLongClickListener3 implements AdapterView.OnItemLongClickListener {

	final TheaterListMyTheaters theaters;

	public TheaterItemLongClickListener3(TheaterListMyTheaters theaterlistmytheaters) {
		super();
		theaters = theaterlistmytheaters;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		TheaterListMyTheaters.setSelectedTheater(theaters, (Theaters) TheaterListMyTheaters.
				getListView(theaters).getItemAtPosition(i));

		if (TheaterListMyTheaters.isLoggedIn(theaters)) {

			final PopupMenu pm = new PopupMenu(theaters);
			pm.setWidth(300);
			// getSelectedTheater reads back the theater stored just above, so the two calls must
			// stay in this order.
			pm.setHeaderTitle(TheaterListMyTheaters.getSelectedTheater(theaters).getTheaterName()
					.toUpperCase(), 4);
			pm.setOnItemSelectedListener(TheaterListMyTheaters.getPopupListener(theaters));
			pm.add(0, 2131034182).setIcon(theaters.getResources().getDrawable(R.drawable.ic_action_screen));
			pm.add(1, 2131034187).setIcon(theaters.getResources().getDrawable(R.drawable.ic_action_cancel_light));
			pm.show(view);
		}
		// This returns true even when no menu is shown, so every long press is consumed and no
		// ordinary item click follows it.
		return true;
	}
}
