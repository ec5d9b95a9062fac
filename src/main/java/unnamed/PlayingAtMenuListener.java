/*
 * Acts on a popup menu choice for the selected showtime: item 0 runs PlayingAtSelectTask, item 2
 * shares the selected entry, and other IDs are ignored.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.fragments.PlayingAtFragment;
import com.pelvano.movplex.tools.ShareSocial;

public final class PlayingAtMenuListener
  implements PopupMenu.OnItemSelectedListener
{
  final PlayingAtFragment fragment;
  
  public PlayingAtMenuListener(PlayingAtFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onItemSelected(MenuItem menuItem)
  {
    switch (menuItem.getItemId())
    {
    case 0: 
      new PlayingAtSelectTask(fragment).execute(new Void[0]);
      break;
    case 2: 
      // Shares the entry that was set as selected when the long press opened the menu.
      ShareSocial.shareMovieShowtime(fragment.getActivity(), PlayingAtFragment.getSelectedPlaying(fragment));
      break;
    default: 
      break;
    }
  }
}
