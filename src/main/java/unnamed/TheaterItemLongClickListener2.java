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

  public TheaterItemLongClickListener2(MyTheaters paramMyTheaters)
  {
    this.theaters = paramMyTheaters;
  }

  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The selection is stored first, because the header below and the popup listener both read it.
    MyTheaters.setSelectedTheater(this.theaters, (com.pelvano.movplex.models.MyTheaters)MyTheaters.getListView(this.theaters).getItemAtPosition(paramInt));

    PopupMenu localPopupMenu = new PopupMenu(MovPlex.getAppContext());
    localPopupMenu.setWidth(300);
    localPopupMenu.setHeaderTitle(MyTheaters.getSelectedTheater(this.theaters).getTheaterName().toUpperCase(), 4);
    localPopupMenu.setOnItemSelectedListener(MyTheaters.getPopupListener(this.theaters));
    // Ids 0 and 1 are the values TheaterMenuListener switches on. Changing them breaks the open
    // and delete actions.
    localPopupMenu.add(0, 2131034182).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837784));
    localPopupMenu.add(1, 2131034233).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837787));
    localPopupMenu.show(paramView);

    // Returning true consumes the long press.
    return true;
  }
}
