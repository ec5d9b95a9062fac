/*
 * Renders a watch entry from a timeline as a row with the user's avatar, upper-cased name and an
 * HTML sentence naming the movie and the formatted creation date. Child views are cached in a
 * holder kept as the row's tag, so recycled rows skip findViewById.
 */
package com.pelvano.movplex.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.TimeLines;
import com.pelvano.movplex.tools.DateTimeHelper;

import java.util.List;

import unnamed.MenuItemHolder;

public class MovieWatchAdapter extends ArrayAdapter<TimeLines> {

	private int layoutResId;
	private List<TimeLines> timeLines;
	private LayoutInflater inflater;
	private AQuery query;

	public MovieWatchAdapter(Context context, int layoutResourceId,
			List<TimeLines> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		timeLines = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new MenuItemHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.checkin_avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.checkin_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.checkin_subtitle);
			convertView.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}

		TimeLines _line = timeLines.get(position);
		// recycle re-targets the shared AQuery at this row.
		AQuery aq = query.recycle(convertView);
		
		if (_line != null) {
			String dateStr = "";
			
			// Only a non-empty creation date is formatted; otherwise the sentence ends with "@ .".
			if(!(_line.getCreatedDate().equals("")))
				dateStr = DateTimeHelper.format(_line.getCreatedDate()); 
			
			// Memory cache on, file cache off, no target width, fade-in.
			aq.id(holder.image).image(_line.getAvatarUrl(), true, false, 0, 0,
					null, AQuery.FADE_IN);
			holder.title.setText(_line.getUserFullName().toUpperCase());
			// Html.fromHtml styles the movie title in white bold inside the sentence.
			holder.subtitle.setText(Html.fromHtml(String.format("I watched <font color='white'><b>%s</b></font> movie @ %s.",
					_line.getMovieTitle(), 
					dateStr)));
		}

		return convertView;
	}

}
