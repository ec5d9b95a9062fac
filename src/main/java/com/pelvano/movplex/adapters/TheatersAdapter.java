/*
 * Lists Theaters as rows with an uppercased name over an address, and gives a fast-scroll index of
 * '#' followed by A to Z. getView inflates each row once and keeps its two TextViews in a
 * PairTextHolder tag. getSections builds the 27 labels from sectionLetters. getPositionForSection
 * maps a label index back to the first row whose name's first character StringMatcher.match pairs
 * with that label, or with a digit for '#'.
 */
package com.pelvano.movplex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.StringMatcher;

import java.util.List;

import unnamed.PairTextHolder;

public class TheatersAdapter extends ArrayAdapter<Theaters> implements SectionIndexer {

	private List<Theaters> theaters;
	private LayoutInflater inflater;
	private int layoutId;
	private AQuery query;
	/**
	 * Index 0 is the digit section, and index i of getSections is always the character at i here,
	 * so both methods share one numbering.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	public TheatersAdapter(Context context, int layoutId, List<Theaters> theaters, AQuery query) {
		super(context, layoutId, theaters);
		
		this.theaters = theaters;
		this.layoutId = layoutId;
		this.query = query;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PairTextHolder holder;
		
		if (convertView == null) {
						
			convertView = inflater.inflate(layoutId, null);
						
			holder = new PairTextHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.row_item_theater_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.row_item_theater_address);
			
			convertView.setTag(holder);
		} else {
			holder = (PairTextHolder) convertView.getTag();
		}
		
		// A null theater skips binding, so a reused row keeps its earlier text.
		Theaters theater = this.theaters.get(position);
		
		if (theater != null) {

			// Binds through the shared AQuery without recycle; the holder's views are passed in
			// directly.
			this.query.id(holder.title).text(theater.getTheaterName().toUpperCase());
			this.query.id(holder.subtitle).text(theater.getAddress());
		}
		
		return convertView;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Falls back to lower sections: for 'C' (index 3) it returns the first row matching C,
		// otherwise the first matching B, then A, then the first whose first character matches any
		// digit 0 to 9. With no match, or an empty list, it returns 0. Every name must be
		// non-empty, because charAt(0) throws on an empty string.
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
		// Creates a new 27-element array on each call, one single-character string per entry of
		// sectionLetters.
		String[] sections = new String[sectionLetters.length()];
		for (int i = 0; i < sectionLetters.length(); i++)
			sections[i] = String.valueOf(sectionLetters.charAt(i));
	    return sections;
	}
	
}
