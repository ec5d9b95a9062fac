/*
 * Lists theaters as pairs of upper-cased name and address, and indexes them for fast scrolling
 * under 27 sections: "#" followed by A to Z. getSections builds those labels from sectionLetters.
 * getPositionForSection maps a section to the first theater whose name starts with that section's
 * character, tested through StringMatcher.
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
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.StringMatcher;

import java.util.List;

import unnamed.TextPairHolder;

public class TheatersAdapter extends ArrayAdapter<Theaters> implements
		SectionIndexer {
	private LayoutInflater inflater;
	private List<Theaters> theaters;
	private int layoutResource;
	private AQuery query;
	/**
	 * Index 0 stands for names starting with a digit; any index above 0 is the letter at that
	 * position, so 3 is C.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public TheatersAdapter(Context context, int layoutResource,
			List<Theaters> theaters, AQuery query) {
		super(context, layoutResource, theaters);
		this.theaters = theaters;
		this.layoutResource = layoutResource;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextPairHolder holder;

		if (view == null) {
			view = inflater.inflate(layoutResource, null);

			holder = new TextPairHolder();
			holder.title = (TextView) view
					.findViewById(2131165381);
			holder.subtitle = (TextView) view
					.findViewById(2131165382);
			view.setTag(holder);

		} else {
			holder = (TextPairHolder) view.getTag();
		}

		Theaters item = theaters.get(position);

		if (item != null) {
			query.id(holder.title).text(item.getTheaterName().toUpperCase());
			query.id(holder.subtitle).text(item.getAddress());
		}
		return view;
	}

	@Override
	public int getPositionForSection(int section) {
		// Fall back to earlier sections until one has a matching item
		for (int i = section; i >= 0; i--) {
			// Items are scanned in list order, so the lowest matching position wins, and only the
			// first character of each theater name is compared.
			for (int j = 0; j < getCount(); j++) {

				// Section 0 tries each digit from 0 to 9 against the item's first character and
				// returns that item on the first match.
				if (i == 0) {
					// For numeric section
					for (int k = 0; k <= 9; k++) {
						boolean matched = StringMatcher.match(String
								.valueOf(getItem(j).getTheaterName().charAt(0)),
								String.valueOf(k));
						if (matched) {
							return j;
						}
					}
				} else {
					// For the other section
					boolean matched = StringMatcher.match(
							String.valueOf(getItem(j).getTheaterName()
									.charAt(0)), String.valueOf(sectionLetters
									.charAt(i)));
					if (matched) {
						return j;
					}
				}

			}
		}
		// Reached only when no name matches the section or any section before it, down to the
		// digits. For section 3 (C) with no C names but a B name at position 5, the loop would
		// already have returned 5.
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Produces one single-character label per position of sectionLetters, in the same order
		// that getPositionForSection indexes.
		String[] sections = new String[sectionLetters.length()];
		for (int i = 0; i < sectionLetters.length(); i++)
			sections[i] = String.valueOf(sectionLetters.charAt(i));
		return sections;
	}

}
