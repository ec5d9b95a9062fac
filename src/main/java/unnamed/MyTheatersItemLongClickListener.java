/*
 * On a long press on a theater row, stores that row as the selected theater and shows a popup menu
 * anchored to the pressed view. The menu title is the theater name in upper case, and the choices
 * go to the fragment's item-selected listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.MyTheatersFragment;
import com.pelvano.movplex.models.MyTheaters;

public final class MyTheatersItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MyTheatersFragment fragment;
  
  public MyTheatersItemLongClickListener(MyTheatersFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    MyTheatersFragment.setSelectedTheater(fragment, (MyTheaters)MyTheatersFragment.getListView(fragment).getItemAtPosition(position));
    PopupMenu popupmenu = new PopupMenu(MovPlex.getAppContext());
    popupmenu.setWidth(300);
    popupmenu.setHeaderTitle(MyTheatersFragment.getSelectedTheater(fragment).getTheaterName().toUpperCase(), 3);
    popupmenu.setOnItemSelectedListener(MyTheatersFragment.getItemSelectedListener(fragment));
    // Item IDs 0 and 1 tell the selection listener which choice was made; the title and icon
    // arguments are resource IDs.
    popupmenu.add(0, 2131034182).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837784));
    popupmenu.add(1, 2131034233).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837787));
    popupmenu.show(view);
    // Returning true consumes the long press, so a normal click does not follow it.
    return true;
  }
}
