/*
 * Builds movie rows from Movies items: cover image, upper-cased title, synopsis and genre, each
 * set through AQuery. The view-holder kept as the row's tag caches the four child views, so
 * recycled rows reuse them instead of calling findViewById again.
 */
package com.pelvano.movplex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;

import java.util.List;

import unnamed.ReviewItemHolder;

public class ListMenuAdapter extends ArrayAdapter<Movies> {

	private int layoutResId;
	private List<Movies> movies;
	private LayoutInflater inflater;
	private AQuery query;

	public ListMenuAdapter(Context context, int layoutResourceId,
			List<Movies> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		movies = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewItemHolder holder = null;

		// A new row is inflated with a null parent, then its views are found once and stored in
		// the holder.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new ReviewItemHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.poster_image);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.txt_subtitle);
			holder.detail = (TextView) convertView
					.findViewById(R.id.txt_detail);

			convertView.setTag(holder);
		} else {
			holder = (ReviewItemHolder) convertView.getTag();
		}

		Movies movie = movies.get(position);
		// recycle re-targets the shared AQuery at this row before its id() calls.
		AQuery aq = query.recycle(convertView);
		
		// A null item leaves the recycled row's old contents in place.
		if (movie != null) {
			// The cover width comes from General.getPixelRation(93); memory and file caching are
			// both on, and the image fades in.
			aq.id(holder.image).image(movie.getCover(), true, true,
					General.getPixelRation(93), 0, null,
					AQuery.FADE_IN);
			aq.id(holder.title).text(movie.getTitle().toUpperCase());
			aq.id(holder.subtitle).text(movie.getSynopsis());
			aq.id(holder.detail).text(movie.getGenre());
		}

		return convertView;
	}

}
