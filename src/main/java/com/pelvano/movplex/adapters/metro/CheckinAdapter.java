/*
 * Renders TimeLines check-in entries as cards with an avatar, the user's name in upper case, and a
 * sentence naming the theater and the formatted creation date. getView inflates a card once and
 * keeps its views in a CardHolder tag. Binding goes through the shared AQuery for the image and
 * direct setText calls for the text.
 */
package com.pelvano.movplex.adapters.metro;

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

import unnamed.CardHolder;

public class CheckinAdapter extends ArrayAdapter<TimeLines> {
	
	private List<TimeLines> timeLines;
	private LayoutInflater inflater;
	private int layoutId;
	private AQuery query;
	
	public CheckinAdapter(Context context, int layoutId, List<TimeLines> timeLines, AQuery query) {
		super(context, layoutId, timeLines);
		
		this.timeLines = timeLines;
		this.layoutId = layoutId;
		this.query = query;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardHolder holder;
		
		if (convertView == null) {
			
			convertView = inflater.inflate(layoutId, null);
			
			holder = new CardHolder();
			
			holder.image = (ImageView) convertView.findViewById(R.id.picture);
			holder.title = (TextView) convertView.findViewById(R.id.text1);
			holder.subtitle = (TextView) convertView.findViewById(R.id.text2);
						
			convertView.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (CardHolder) convertView.getTag();
		}
		
		// A null entry skips binding, so a recycled card keeps its earlier content.
		TimeLines timeLine = this.timeLines.get(position);
		
		if (timeLine != null) {
			
			// Stays empty when the created date is empty, so the sentence ends "in .";
			// DateTimeHelper.format runs only on non-empty values.
			String date = "";
			
			if (!timeLine.getCreatedDate().equals(""))
				date = DateTimeHelper.format(timeLine.getCreatedDate());
			
			// The avatar is cached in memory but not on file; a target width of 0 loads it without
			// downsampling.
			this.query.id(holder.image).image(timeLine.getAvatarUrl(), 
					true, false, 0, 0, null, AQuery.FADE_IN);
			
			holder.title.setText(timeLine.getUserFullName().toUpperCase());
			// Html.fromHtml turns the font and b tags into styled spans, so the theater name shows
			// in bold #009eb0.
			holder.subtitle.setText(
					Html.fromHtml(
							String.format(
									"I checked in @ <font color='%s'><b>%s</b></font> in %s.",
									"#009eb0", timeLine.getTheaterName(), date
									)
							)
					);
		}
		
		return convertView;
	}
	
}
