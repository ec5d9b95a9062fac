/*
 * Long-press handler for the theater list, which always records the pressed row as the fragment's
 * selected theater. When the fragment reports a logged-in user, it shows a 300-wide popup menu
 * anchored on the row and headed by the theater name in upper case. The menu has an open entry (id
 * 0) and an add-to-my-theaters entry (id 1), both routed to the fragment's popup listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.TheatersFragment;
import com.pelvano.movplex.models.Theaters;

public final class TheaterItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TheatersFragment fragment;
	
	public TheaterItemLongClickListener(TheatersFragment fragment) {
  	this.fragment = fragment;
  }

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		TheatersFragment.setSelectedTheater(fragment, (Theaters) TheatersFragment.getListView(fragment).getItemAtPosition(position));
		if(TheatersFragment.isLogin(fragment)){
	  	PopupMenu lMenu = new PopupMenu(MovPlex.getAppContext());
	  
	  	lMenu.setWidth(300);

	  	lMenu.setHeaderTitle(TheatersFragment.getSelectedTheater(fragment).getTheaterName().toUpperCase(), 3);

	  	lMenu.setOnItemSelectedListener(TheatersFragment.getPopupListener(fragment));

	    lMenu.add(0, R.string.popup_menu_open).setIcon(MovPlex.getAppContext().getResources().getDrawable(R.drawable.ic_menu_add));

	    lMenu.add(1, R.string.popup_menu_add_to_my_theaters).setIcon(MovPlex.getAppContext().getResources().getDrawable(R.drawable.ic_menu_today));
	      
	  	lMenu.show(view);
		}
	  
		// Returning true consumes the long press whether or not the menu was shown, so no ordinary
		// item click follows it.
		return true;
	}
}
