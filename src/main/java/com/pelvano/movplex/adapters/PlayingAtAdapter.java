/*
 * Shows where and when a movie plays: each NewPlayingAt row has the upper-cased theater name plus
 * a screening-format label, over the playing time. A switch maps the numeric playing type to that
 * label. The class also implements SectionIndexer over theater names, with a "#" section for
 * digits and A to Z for letters, and caches row views in a holder kept as the row's tag.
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
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.tools.StringMatcher;

import java.util.List;

import unnamed.DetailHolder;

public class PlayingAtAdapter extends ArrayAdapter<NewPlayingAt> implements SectionIndexer{
	
	private int layoutResId;
	private List<NewPlayingAt> playingAts;
	private LayoutInflater inflater;
	private AQuery query;
	/**
	 * Index 0 is "#" and indexes 1 to 26 are A to Z; getSections and getPositionForSection both
	 * index into this string.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public PlayingAtAdapter(Context context, int layoutResourceId,
			List<NewPlayingAt> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		playingAts = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new DetailHolder();

			holder.title = (TextView) convertView.findViewById(R.id.top_text);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.bottom_text);

			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}

		NewPlayingAt playingAt = playingAts.get(position);

		if (playingAt != null) {
			
			// Stays empty for any playing type not listed below, so the title then ends with a
			// trailing space; for example, type 12 gives "(VELVET)" and type 1 gives "".
			String formatLabel = "";
			
			// label for the screening format
			switch (playingAt.getPlayingType()) {
			case 10:
				formatLabel = "(2D)";
				break;
			case 11:
				formatLabel = "(3D)";
				break;
			case 9:
			case 14:
				formatLabel = "(DINING)";
				break;
			case 7:
			case 12:
				formatLabel = "(VELVET)";
				break;
			case 8:
			case 13:
				formatLabel = "(VELVET SUITE)";
				break;
			case 15:
			case 16:
				formatLabel = "(SATIN)";
				break;
			}

			query.id(holder.title).text(
					playingAt.getTheaterName().toUpperCase() + " "
							+ formatLabel);
			
			query.id(holder.subtitle).text(playingAt.getPlayingTime());
		}

		return convertView;
	}
	
	@Override
	public int getPositionForSection(int sectionIndex) {
		
		// Searches from the requested section back to "#". The first item whose first character
		// StringMatcher.match accepts for the current letter wins, so a letter with no names falls
		// back to the nearest earlier one. With no match at all the result is 0; names must be
		// non-empty because charAt(0) is read.
		for (int i = sectionIndex; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				if (i == 0) {
					
					// the "#" section matches names starting with a digit
					for (int k = 0; k <= 9; k++) {
						if (StringMatcher.match(String.valueOf(getItem(j).getTheaterName().charAt(0)),
								String.valueOf(k)))
							return j;
					}
					
				} else {
					if (StringMatcher.match(String.valueOf(getItem(j).getTheaterName().charAt(0)),
							String.valueOf(sectionLetters.charAt(i))))
						return j;
				}
			}

		}

		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position maps to section 0.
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
