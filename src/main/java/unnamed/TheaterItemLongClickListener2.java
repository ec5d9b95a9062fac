/*
 * On a long press in the saved-theaters list, selects the pressed theater and shows a popup menu
 * with two entries under the theater's name. The user's choice goes to the screen's popup
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.metro.MyTheaters;

public final class TheaterItemLongClickListener2
  implements AdapterView.OnItemLongClickListener
{
  final MyTheaters theaters;

  public TheaterItemLongClickListener2(MyTheaters theaters)
  {
    this.theaters = theaters;
  }

  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    MyTheaters.setSelectedTheater(this.theaters, (com.pelvano.movplex.models.MyTheaters)MyTheaters.getListView(this.theaters).getItemAtPosition(position));

    PopupMenu popupMenu = new PopupMenu(MovPlex.getAppContext());
    popupMenu.setWidth(300);
    popupMenu.setHeaderTitle(MyTheaters.getSelectedTheater(this.theaters).getTheaterName().toUpperCase(), 4);
    popupMenu.setOnItemSelectedListener(MyTheaters.getPopupListener(this.theaters));
    // Item ids 0 and 1 must match the ids the popup listener handles; TheaterMenuListener opens
    // the theater on 0 and asks to delete it on 1.
    popupMenu.add(0, 2131034182).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837784));
    popupMenu.add(1, 2131034233).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837787));
    popupMenu.show(view);

    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
