/*
 * Filters the theater list as the search text changes. On each change it builds a new list of
 * theaters whose names begin with the field's text, ignoring case, and hands it to
 * TheatersFragment.showTheaters. The fragment's full list is only read; matching entries are
 * copied into new Theaters objects. The other two watcher methods do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.models.Theaters;

import java.util.ArrayList;
import java.util.List;

public final class TheatersSearchWatcher implements TextWatcher
{
	final TheatersFragment fragment;
	
	public TheatersSearchWatcher(TheatersFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void afterTextChanged(Editable s)
	{
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) 
	{
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		List<Theaters> theaterNew = new ArrayList<Theaters>();
		
		// Length and comparison text are both read from the field itself rather than from s.
		int searchLen = TheatersFragment.getQuery(fragment).id(2131165309).getEditText().getText().length();
		String textSearch = TheatersFragment.getQuery(fragment).id(2131165309).getEditText().getText().toString();
		theaterNew.clear();
		
		// keep the theaters whose name starts with the search text
		for(int i = 0; i < TheatersFragment.getTheaterList(fragment).size(); i++)
		{
			// Names shorter than the search text are skipped, which keeps subSequence in range. An
			// empty search has length 0, so every theater matches. For example, search "cin"
			// against "Cinema One" takes "Cin", which equals "cin" ignoring case, so that theater
			// is kept.
			if(searchLen <= TheatersFragment.getTheaterList(fragment).get(i).getTheaterName().length())
			{
				String theaterName = (String) TheatersFragment.getTheaterList(fragment).get(i).getTheaterName().toString().subSequence(0, searchLen);
				if(textSearch.equalsIgnoreCase(theaterName)) 
				{
					Theaters theater = new Theaters();
    		    	theater.setID(TheatersFragment.getTheaterList(fragment).get(i).getID().toString());
    		    	theater.setTheaterName(TheatersFragment.getTheaterList(fragment).get(i).getTheaterName().toString());
    		    	theater.setAddress(TheatersFragment.getTheaterList(fragment).get(i).getAddress().toString());
    		    	theater.setCitiesID(TheatersFragment.getTheaterList(fragment).get(i).getCitiesID().toString());
    		    	theater.setImageUrl(TheatersFragment.getTheaterList(fragment).get(i).getImageUrl().toString());
    		    	theater.setPhone(TheatersFragment.getTheaterList(fragment).get(i).getPhone().toString());
    		    	theater.setSmallImageUrl(TheatersFragment.getTheaterList(fragment).get(i).getSmallImageUrl().toString());
    		    	theater.setTheaterType(TheatersFragment.getTheaterList(fragment).get(i).getTheaterType());
    		    	theaterNew.add(theater);
				}
			}
		}
    	
		TheatersFragment.showTheaters(fragment, theaterNew);
	}

}
