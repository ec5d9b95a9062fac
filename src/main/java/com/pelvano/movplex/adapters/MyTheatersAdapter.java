/*
 * Lists MyTheaters items as two-line rows, with the upper-cased theater name over the address. It
 * implements SectionIndexer so a fast-scroll index of "#" and A to Z can jump into the list.
 * getPositionForSection tests each theater name's first character, and getSections builds its
 * labels from the same sectionLetters string, so index i means the same section in both.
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
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.tools.StringMatcher;

import java.util.List;

import unnamed.TitleHolder;

public class MyTheatersAdapter extends ArrayAdapter<MyTheaters> implements
		SectionIndexer {

	private int layoutResId;
	private List<MyTheaters> theaters;
	private LayoutInflater inflater;
	private AQuery query;
	/**
	 * Section 0 is "#", for names starting with a digit; sections 1 to 26 are the letters A to Z.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public MyTheatersAdapter(Context context, int layoutResourceId,
			List<MyTheaters> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		theaters = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new TitleHolder();

			holder.title = (TextView) convertView.findViewById(R.id.top_text);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.bottom_text);

			convertView.setTag(holder);
		} else {
			holder = (TitleHolder) convertView.getTag();
		}

		MyTheaters theater = theaters.get(position);

		if (theater != null) {

			query.id(holder.title).text(theater.getTheaterName().toUpperCase());
			query.id(holder.subtitle).text(theater.getAddress());
		}

		return convertView;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {

		// Walks back from the requested section toward "#" and returns the first item whose first
		// character StringMatcher.match accepts. For example, asking for "C" when no name matches
		// C but item 4 matches B returns 4. With no match down to "#", the result is 0. Every name
		// must be non-empty, because charAt(0) is read.
		for (int i = sectionIndex; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				if (i == 0) {

					// the "#" section matches names starting with a digit
					for (int k = 0; k <= 9; k++) {
						if (StringMatcher.match(
								String.valueOf(getItem(j).getTheaterName()
										.charAt(0)), String.valueOf(k)))
							return j;
					}

				} else {
					if (StringMatcher.match(
							String.valueOf(getItem(j).getTheaterName()
									.charAt(0)),
							String.valueOf(sectionLetters.charAt(i))))
						return j;
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {

		// Every position is reported as section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		String[] sections = new String[sectionLetters.length()];
		for (int i = 0; i < sectionLetters.length(); i++)
			sections[i] = String.valueOf(sectionLetters.charAt(i));
		return sections;
	}

}
