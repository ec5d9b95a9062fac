/*
 * On a tap in a theater's showtime list, stores that row's entry as the fragment's selected entry
 * and runs a PlayingMovieOpenTask for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvano.movplex.fragments.PlayingAtTheaterFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtTheaterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PlayingAtTheaterFragment fragment;
  /**
   * The list that items are read from is passed in, not taken from the fragment or from the
   * adapterView argument.
   */
  private final ListView listView;
  
  public PlayingAtTheaterItemClickListener(PlayingAtTheaterFragment fragment, ListView listView)
  {
    this.fragment = fragment;
    this.listView = listView;
  }
  
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    PlayingAtTheaterFragment.setSelectedPlaying(fragment, (NewPlayingAt)listView.getItemAtPosition(position));
    new PlayingMovieOpenTask(fragment).execute(new Void[0]);
  }
}
