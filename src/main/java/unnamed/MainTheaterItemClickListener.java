/*
 * Handles taps in the main sidebar menu. Only entries of menu type 1 act: their id becomes the
 * selected menu. After that, id 8 finishes the screen and id 24 triggers check-in. Any other id
 * marks a sidebar switch and closes the open sidebar.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.models.MainMenu;

public final class MainTheaterItemClickListener implements AdapterView.OnItemClickListener {
	final MainTheater theater;

	public MainTheaterItemClickListener(final MainTheater activity) {
		this.theater = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// The item is read from the activity's own list by position, not from the parent argument.
		final MainMenu item = (MainMenu) theater.mList.getItemAtPosition(position);
		if (item.getTypeMenu() == 1) {
			MainTheater.setSelectedMenu(theater, item.get_id());
			// Switches on the value just stored, so it always equals the tapped item's id.
			switch (MainTheater.getSelectedMenu(theater)) {
			case 8:
				MainTheater.finishTheater(theater);
				break;
			case 24:
				MainTheater.triggerCheckIn(theater);
				break;
			default:
				MainTheater.markSidebarSwitch(theater);
				if (theater.mLayout.isOpening()) theater.mLayout.closeSidebar();
				break;
			}
		}
	}
}
