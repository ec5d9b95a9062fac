/*
 * On a long press, records the pressed theater as the fragment's selection. For a logged-in user
 * only, it then opens a popup menu titled with the theater name in upper case, holding two items
 * wired to the fragment's popup listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.models.Theaters;

public final class TheatersLongClickListener implements AdapterView.OnItemLongClickListener
{
	final TheatersFragment fragment;
	
	public TheatersLongClickListener(TheatersFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The selection is stored before the login check, so it changes even when no menu appears.
		TheatersFragment.setSelectedTheater(fragment, (Theaters)TheatersFragment.getListView(fragment).getItemAtPosition(position));
		if(TheatersFragment.isLoggedIn(fragment))
		{
			final PopupMenu p = new PopupMenu(fragment.getActivity());
			p.setWidth(300);
	        p.setHeaderTitle(TheatersFragment.getSelectedTheater(fragment).getTheaterName().toUpperCase(), 4);
	        p.setOnItemSelectedListener(TheatersFragment.getPopupListener(fragment));
	        p.add(0, 2131034182).setIcon(fragment.getActivity().getResources().getDrawable(2130837784));
	        p.add(1, 2131034187).setIcon(fragment.getActivity().getResources().getDrawable(2130837785));
	        p.show(view); 
		}
		// Returning true consumes the long press in every case, including when no menu is shown.
		return true;
	}

}
