/*
 * Acts on a popup choice for the selected entry of a theater's showtime list: 0 runs
 * PlayingMovieOpenTask, 2 shares that entry's showtime, and any other ID is ignored.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.fragments.PlayingAtTheaterFragment;
import com.pelvano.movplex.tools.ShareSocial;

public final class PlayingAtTheaterMenuListener
  implements PopupMenu.OnItemSelectedListener
{
  final PlayingAtTheaterFragment fragment;
  
  public PlayingAtTheaterMenuListener(PlayingAtTheaterFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onItemSelected(MenuItem menuItem)
  {
    switch (menuItem.getItemId())
    {
    case 0: 
      new PlayingMovieOpenTask(fragment).execute(new Void[0]);
      break;
    case 2: 
      // Shares the entry that the long-press listener stored before showing the menu.
      ShareSocial.shareMovieShowtime(fragment.getActivity(), PlayingAtTheaterFragment.getSelectedPlaying(fragment));
      break;
    default: 
      break;
    }
  }
}
