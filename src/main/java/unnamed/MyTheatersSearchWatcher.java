/*
 * Filters the theater list as the user types into the main search box. It keeps theaters whose
 * name begins with the typed text, ignoring case. On each change it stores the text length, reuses
 * or creates the fragment's filtered list, fills it with copies of the matching theaters and shows
 * it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.fragments.MyTheatersFragment;
import com.pelvano.movplex.models.MyTheaters;

import java.util.ArrayList;

public final class MyTheatersSearchWatcher
  implements TextWatcher
{
  final MyTheatersFragment fragment;
  
  public MyTheatersSearchWatcher(MyTheatersFragment myTheatersFragment)
  {
    fragment = myTheatersFragment;
  }
  
  public final void afterTextChanged(Editable s) {}
  
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // The sort mode holds the length of the search text and is used as the prefix length below;
    // the text is read from MainActivity.editTextSearch, not from s.
    MyTheatersFragment.setSortMode(fragment, MainActivity.editTextSearch.getText().length());
    if (MyTheatersFragment.getFilteredTheaters(fragment) != null)
    {
      // The same list object is cleared and refilled on every keystroke.
      MyTheatersFragment.getFilteredTheaters(fragment).clear();
    } else {
      MyTheatersFragment.setFilteredTheaters(fragment, new ArrayList());
    }
    // keep the theaters whose name starts with the search text
    for (int t = 0; t < MyTheatersFragment.getTheaters(fragment).size(); t++) 
    {
      // The length check keeps subSequence in range for names shorter than the text. Example: "ci"
      // gives 2, so "Cinema One" matches through "Ci" while a theater named "C" is skipped. Empty
      // text gives 0, so every theater matches.
      if ((MyTheatersFragment.getSortMode(fragment) <= MyTheatersFragment.getTheaters(fragment).get(t).getTheaterName().length()) && (MainActivity.editTextSearch.getText().toString().equalsIgnoreCase(MyTheatersFragment.getTheaters(fragment).get(t).getTheaterName().toString().subSequence(0, MyTheatersFragment.getSortMode(fragment)).toString()))) 
      {
        // Matches are added as new MyTheaters objects that hold the ID, name and address, not as
        // the original entries.
        MyTheaters myTheaters = new MyTheaters();
        myTheaters.setID(MyTheatersFragment.getTheaters(fragment).get(t).getID().toString());
        myTheaters.setTheaterName(MyTheatersFragment.getTheaters(fragment).get(t).getTheaterName().toString());
        myTheaters.setAddress(MyTheatersFragment.getTheaters(fragment).get(t).getAddress().toString());
        MyTheatersFragment.getFilteredTheaters(fragment).add(myTheaters);
      }
    }
    MyTheatersFragment.showTheaters(fragment, MyTheatersFragment.getFilteredTheaters(fragment));
  }
}
