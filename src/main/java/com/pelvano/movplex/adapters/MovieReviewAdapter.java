/*
 * Renders a user review row: avatar, upper-cased name, star rating, formatted update date, joined
 * date, location and comment text. A holder kept as the row's tag caches seven child views on
 * first inflation, and later calls reuse them from the recycled row. The label text for the joined
 * and location lines is read from string resources through the application context that MovPlex
 * returns.
 */
package com.pelvano.movplex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.MovieReview;
import com.pelvano.movplex.tools.DateTimeHelper;
import com.pelvano.movplex.tools.DateTimeLib;

import java.util.List;

import unnamed.RatingItemHolder;

public class MovieReviewAdapter extends ArrayAdapter<MovieReview> {

	private int layoutResId;
	private List<MovieReview> reviews;
	private LayoutInflater inflater;
	private AQuery query;

	public MovieReviewAdapter(Context context, int layoutResourceId,
			List<MovieReview> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		reviews = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RatingItemHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new RatingItemHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.checkin_avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.checkin_title);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.checkin_rating);
			holder.year = (TextView) convertView
					.findViewById(R.id.checkin_year);
			holder.genre = (TextView) convertView
					.findViewById(R.id.checkin_genre);
			holder.runtime = (TextView) convertView
					.findViewById(R.id.checkin_runtime);
			holder.synopsis = (TextView) convertView
					.findViewById(R.id.checkin_subtitle);

			convertView.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (RatingItemHolder) convertView.getTag();
		}

		MovieReview _review = reviews.get(position);
		
		if (_review != null) {
			String dateStr = "";
			
			// The update date string is parsed by DateTimeLib.GetDateFromString and then
			// formatted; an empty string skips both steps and leaves the date blank.
			if(!(_review.getUpdatedDate().equals("")))
				dateStr = DateTimeHelper.format(DateTimeLib.GetDateFromString(_review.getUpdatedDate())); 
			
			String joinDate = DateTimeLib.GetSimpleDate(_review.getJoinDate());
			
			// When the location is exactly "-", the joined date is shown as "-" too, replacing
			// whatever GetSimpleDate returned.
			if(_review.getLocation().equals("-"))
				joinDate = "-";
			
			// The avatar is cached in memory only and loaded at full size; the shared AQuery works
			// here without recycle because id() receives the ImageView itself.
			query.id(holder.image).image(_review.getAvatarUrl(), true, false, 0, 0,
					null, AQuery.FADE_IN);
			holder.title.setText(_review.getFullName().toUpperCase());
			holder.ratingBar.setRating(_review.getRating());
			holder.year.setText(dateStr);
			// Produces "<joined label>: <date>"; for example, with joinDate "-" the value part is
			// "-".
			holder.genre.setText(String.format("%s: %s", MovPlex.getAppContext().getString(R.string.text_joined), joinDate));
			holder.runtime.setText(String.format("%s: %s", MovPlex.getAppContext().getString(R.string.text_location), _review.getLocation()));
			holder.synopsis.setText(_review.getComment());
		}

		return convertView;
	}

}
