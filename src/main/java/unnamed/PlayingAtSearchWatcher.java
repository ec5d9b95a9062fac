/*
 * Filters the showtime list as text changes in MainMovie's search box. It keeps entries whose
 * theater name starts with the text, ignoring case. Each change stores the text length, reuses or
 * creates the filtered list, fills it with copies of the matches, then refreshes the fragment's
 * list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.fragments.PlayingAtFragment;
import com.pelvano.movplex.models.NewPlayingAt;

import java.util.ArrayList;

public final class PlayingAtSearchWatcher
  implements TextWatcher
{
  final PlayingAtFragment fragment;
  
  public PlayingAtSearchWatcher(PlayingAtFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void afterTextChanged(Editable s) {}
  
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // The selected index holds the search text length and is the prefix length compared below; the
    // text is read from MainMovie.editTextSearch, not from s.
    PlayingAtFragment.setSelectedIndex(fragment, MainMovie.editTextSearch.getText().length());
    if (PlayingAtFragment.getFilteredList(fragment) != null)
    {
      PlayingAtFragment.getFilteredList(fragment).clear();
    } else {
      PlayingAtFragment.setFilteredList(fragment, new ArrayList());
    }
    // keep the entries whose theater name starts with the search text
    for (int t = 0; t < PlayingAtFragment.getPlayingList(fragment).size(); t++) 
    {
      // The length check keeps subSequence in range. Example: "ro" gives 2, so "Roxy" matches
      // through "Ro" while a theater named "R" is skipped. Empty text gives 0 and keeps every
      // entry.
      if ((PlayingAtFragment.getSelectedIndex(fragment) <= ((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).getTheaterName().length()) && (MainMovie.editTextSearch.getText().toString().equalsIgnoreCase(((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).getTheaterName().toString().subSequence(0, PlayingAtFragment.getSelectedIndex(fragment)).toString()))) 
      {
        // Each match is copied into a new NewPlayingAt that holds the ID, theater ID, movie name,
        // theater name and playing time.
        NewPlayingAt newPlayingAt = new NewPlayingAt();
        newPlayingAt.set_Id(((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).get_Id());
        newPlayingAt.setTheaterId(((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).getTheaterId());
        newPlayingAt.setMovieName(((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).getMovieName());
        newPlayingAt.setTheaterName(((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).getTheaterName().toString());
        newPlayingAt.setPlayingTime(((NewPlayingAt)PlayingAtFragment.getPlayingList(fragment).get(t)).getPlayingTime().toString());
        PlayingAtFragment.getFilteredList(fragment).add(newPlayingAt);
      }
    }
    PlayingAtFragment.getFilteredList(fragment);
    PlayingAtFragment.refreshList(fragment);
  }
}
