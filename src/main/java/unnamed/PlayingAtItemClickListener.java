/*
 * When a showtime row is tapped, stores it as the fragment's selected entry and runs a
 * PlayingAtSelectTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.PlayingAtFragment;
import com.pelvano.movplex.models.NewPlayingAt;

public final class PlayingAtItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PlayingAtFragment fragment;
  
  public PlayingAtItemClickListener(PlayingAtFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // This must be set before the task starts, because the task reads the theater ID from the
    // selected entry.
    PlayingAtFragment.setSelectedPlaying(fragment, (NewPlayingAt)PlayingAtFragment.getListView(fragment).getItemAtPosition(position));
    new PlayingAtSelectTask(fragment).execute(new Void[0]);
  }
}
