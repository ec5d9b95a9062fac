/*
 * On a long press on a showtime row, selects that entry and shows a popup menu anchored to the
 * row. The choices go to the fragment's popup listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.PlayingAtFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final PlayingAtFragment fragment;
  
  public PlayingAtItemLongClickListener(PlayingAtFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    PlayingAtFragment.setSelectedPlaying(fragment, (NewPlayingAt)PlayingAtFragment.getListView(fragment).getItemAtPosition(position));
    PopupMenu popupmenu = new PopupMenu(MovPlex.getAppContext());
    popupmenu.setWidth(300);
    // Title example: theater "Grand" and movie "Up" give "GRAND - UP".
    popupmenu.setHeaderTitle((new StringBuilder(String.valueOf(PlayingAtFragment.getSelectedPlaying(fragment).getTheaterName().toUpperCase()))).append(" - ").append(PlayingAtFragment.getSelectedPlaying(fragment).getMovieName().toUpperCase()).toString(), 3);
    popupmenu.setOnItemSelectedListener(PlayingAtFragment.getPopupListener(fragment));
    // IDs 0 and 2 are the values PlayingAtMenuListener switches on; the other arguments are
    // resource IDs.
    popupmenu.add(0, 2131034182).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837784));
    popupmenu.add(2, 2131034186).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837788));
    popupmenu.show(view);
    // Returning true consumes the press, so the tap handler does not also run.
    return true;
  }
}
