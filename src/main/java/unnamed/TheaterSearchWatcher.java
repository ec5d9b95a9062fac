/*
 * Filters the theater list as the user types in the main activity's shared search field; only
 * onTextChanged does any work. On each change it records the query length in the fragment and
 * empties the displayed list, creating that list on first use. It then copies each theater whose
 * name starts with the query, ignoring case, into that list and hands the result to the fragment's
 * adapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.fragments.TheatersFragment;
import com.pelvano.movplex.models.Theaters;

import java.util.ArrayList;

public final class TheaterSearchWatcher implements TextWatcher {
	final TheatersFragment fragment;

	public TheaterSearchWatcher(TheatersFragment fragment) {
  	this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable s) {

  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // The query is read from MainActivity.editTextSearch rather than from s, so that static field
    // must refer to the field being watched.
    TheatersFragment.setSelectedIndex(fragment, MainActivity.editTextSearch.getText().length());
    if (TheatersFragment.getDisplayedTheaters(fragment) != null)
    	TheatersFragment.getDisplayedTheaters(fragment).clear();
    else
    	TheatersFragment.setDisplayedTheaters(fragment, new ArrayList<Theaters>());
    for (int i = 0; i < TheatersFragment.getTheaters(fragment).size(); i++) {
      // Names shorter than the query are skipped before the prefix is taken, which keeps
      // subSequence in range. For example, the query "cin" (length 3) against "Cinema" compares
      // "Cin" and matches, while against "Ab" it is skipped.
      if (TheatersFragment.getSelectedIndex(fragment) <= TheatersFragment.getTheaters(fragment).get(i).getTheaterName().length()) {
        if (MainActivity.editTextSearch.getText().toString().equalsIgnoreCase(
            (String) TheatersFragment.getTheaters(fragment).get(i).getTheaterName().toString().subSequence(0,
            	TheatersFragment.getSelectedIndex(fragment)))) {
        	// Each match is rebuilt field by field as a new Theaters object instead of adding the
        	// master list's instance.
        	Theaters item = new Theaters();
        	item.setID(TheatersFragment.getTheaters(fragment).get(i).getID().toString());
        	item.setTheaterName(TheatersFragment.getTheaters(fragment).get(i).getTheaterName().toString());
        	item.setAddress(TheatersFragment.getTheaters(fragment).get(i).getAddress().toString());
        	item.setCitiesID(TheatersFragment.getTheaters(fragment).get(i).getCitiesID().toString());
        	item.setImageUrl(TheatersFragment.getTheaters(fragment).get(i).getImageUrl().toString());
        	item.setPhone(TheatersFragment.getTheaters(fragment).get(i).getPhone().toString());
        	item.setSmallImageUrl(TheatersFragment.getTheaters(fragment).get(i).getSmallImageUrl().toString());
        	item.setTheaterType(TheatersFragment.getTheaters(fragment).get(i).getTheaterType());
        	TheatersFragment.getDisplayedTheaters(fragment).add(item);
        }
      }
    }
    TheatersFragment.updateAdapter(fragment, TheatersFragment.getDisplayedTheaters(fragment));
  }
}
