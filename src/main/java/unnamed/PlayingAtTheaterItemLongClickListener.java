/*
 * On a long press in a theater's showtime list, selects the row's entry from the given ListView
 * and shows a popup anchored to the row. Its title is the theater and movie names in upper case,
 * joined by " - ", and the choices go to the fragment's popup listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.PlayingAtTheaterFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtTheaterItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final PlayingAtTheaterFragment fragment;
  /**
   * Supplied by the creator; rows are read from it by position.
   */
  private final ListView listView;
  
  public PlayingAtTheaterItemLongClickListener(PlayingAtTheaterFragment fragment, ListView listView)
  {
    this.fragment = fragment;
    this.listView = listView;
  }
  
  public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    PlayingAtTheaterFragment.setSelectedPlaying(fragment, (NewPlayingAt)listView.getItemAtPosition(position));
    PopupMenu popupmenu = new PopupMenu(MovPlex.getAppContext());
    popupmenu.setWidth(300);
    popupmenu.setHeaderTitle((new StringBuilder(String.valueOf(PlayingAtTheaterFragment.getSelectedPlaying(fragment).getTheaterName().toUpperCase()))).append(" - ").append(PlayingAtTheaterFragment.getSelectedPlaying(fragment).getMovieName().toUpperCase()).toString(), 3);
    popupmenu.setOnItemSelectedListener(PlayingAtTheaterFragment.getPopupListener(fragment));
    // IDs 0 and 2 are the cases PlayingAtTheaterMenuListener handles; item 0 uses a different
    // title string from the one in the PlayingAt menu.
    popupmenu.add(0, 2131034183).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837784));
    popupmenu.add(2, 2131034186).setIcon(MovPlex.getAppContext().getResources().getDrawable(2130837788));
    popupmenu.show(view);
    // Returning true consumes the press, so no tap follows it.
    return true;
  }
}
