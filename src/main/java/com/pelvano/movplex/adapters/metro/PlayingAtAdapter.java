/*
 * Lists NewPlayingAt entries as rows with an uppercased theater name plus a label derived from its
 * playing-type code, over the playing time. getView inflates a row once and keeps its two
 * TextViews in an InfoHolder tag. The '#', A to Z fast-scroll index matches rows by the first
 * character of the theater name through StringMatcher.match, the same way as the other theater
 * lists.
 */
package com.pelvano.movplex.adapters.metro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.tools.StringMatcher;

import java.util.List;

import unnamed.InfoHolder;

public class PlayingAtAdapter extends ArrayAdapter<NewPlayingAt> implements SectionIndexer  {

	private List<NewPlayingAt> playingAt;
	private LayoutInflater inflater;
	private int layoutId;
	private AQuery query;
	/**
	 * Index 0 is the digit section; the other indexes line up with the labels from getSections.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	public PlayingAtAdapter(Context context, int layoutId, 
			List<NewPlayingAt> playingAt, AQuery query) {
		super(context, layoutId, playingAt);
		
		this.playingAt = playingAt;
		this.layoutId = layoutId;
		this.query = query;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoHolder holder;
		
		if (convertView == null) {
						
			convertView = inflater.inflate(layoutId, null);
						
			holder = new InfoHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.row_item_theater_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.row_item_theater_address);
			
			convertView.setTag(holder);
		} else {
			holder = (InfoHolder) convertView.getTag();
		}
		
		NewPlayingAt playingAt = this.playingAt.get(position);
		
		// A null entry skips binding, so a reused row keeps its old text.
		if (playingAt != null) {
			
			String theater_type = "";
			
			// Codes 7 to 16 map to labels, with pairs such as 7 and 12 sharing one; any other code
			// leaves theater_type empty.
			switch (playingAt.getPlayingType()) {
			case 7:
			case 12:
				theater_type = "(VELVET)";
				break;
			case 8:
			case 13:
				theater_type = "(VELVET SUITE)";
				break;
			case 9:
			case 14:
				theater_type = "(DINING)";
				break;
			case 10:
				theater_type = "(2D)";
				break;
			case 11:
				theater_type = "(3D)";
				break;
			case 15:
			case 16:
				theater_type = "(SATIN)";
				break;
			}

			// Type 11 gives "RIVERSIDE (3D)"; an unmapped type leaves a trailing space after the
			// name.
			this.query.id(holder.title).text(String.format("%s %s", 
					playingAt.getTheaterName().toUpperCase(), theater_type));
			// The playing time is shown as the raw string from getPlayingTime.
			this.query.id(holder.subtitle).text(playingAt.getPlayingTime());
		}
		
		return convertView;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Walks sections downward from sectionIndex: for 'D' (index 4) it tries D, then C, B and
		// A, then any row whose first character matches a digit 0 to 9. The first matching row
		// index wins; with no match or no rows it returns 0. Theater names must be non-empty for
		// charAt(0).
		for (int i = sectionIndex; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
            	if (i == 0) {
                    /*for numeric digit values*/
                    for (int k = 0; k <= 9; k++) {
                        if (StringMatcher.match(String.valueOf(getItem(j).getTheaterName().charAt(0)), String.valueOf(k)))
                                return j;
                    }
            	} else {
           		 	if (StringMatcher.match(String.valueOf(
           		 			getItem(j).getTheaterName().charAt(0)), String.valueOf(sectionLetters.charAt(i))))
           		 			return j;
                }
            }
     }
     return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0, the '#' entry.
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Returns a new array of 27 labels built from sectionLetters on each call.
		String[] sections = new String[sectionLetters.length()];
		for (int i = 0; i < sectionLetters.length(); i++)
			sections[i] = String.valueOf(sectionLetters.charAt(i));
	    return sections;
	}
	
}
