/*
 * Builds each row of a movie list from a ClientMovies item: poster, upper-cased title, a subtitle
 * taken from the synopsis, critics consensus or cast, and the genres. A view-holder kept as the
 * row's tag caches the child views, so findViewById runs only when a row is first inflated.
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
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.tools.General;

import java.util.List;

import unnamed.MovieItemHolder;

public class BoxOfficeAdapter extends ArrayAdapter<ClientMovies> {

	private int layoutResId;
	private List<ClientMovies> movies;
	private LayoutInflater inflater;
	private AQuery query;

	public BoxOfficeAdapter(Context context, int layoutResourceId,
			List<ClientMovies> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		movies = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieItemHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new MovieItemHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.poster_image);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.txt_subtitle);
			holder.detail = (TextView) convertView
					.findViewById(R.id.txt_detail);

			convertView.setTag(holder);
		} else {
			holder = (MovieItemHolder) convertView.getTag();
		}

		ClientMovies movie = movies.get(position);
		// recycle points the shared AQuery at this row, so the id() calls below act on its views.
		AQuery aq = query.recycle(convertView);
		
		// A null item leaves a recycled row showing its previous movie.
		if (movie != null) {
			// The poster is cached in memory and on file, requested at the target width from
			// General.getPixelRation(93), and fades in.
			aq.id(holder.image).image(movie.getposters_detailed(), true, true,
					General.getPixelRation(93), 0, null,
					AQuery.FADE_IN);
			aq.id(holder.title).text(movie.gettitle().toUpperCase());
			
			String subtitle = "";
			
			// fall back to the critics consensus, then the cast, when there is no synopsis
			if (movie.getsynopsis().trim().equals("")) {
				// A consensus that is blank or just "-" counts as missing; for example, an empty
				// synopsis with consensus "-" shows the abridged cast.
				if (!movie.getcritics_consensus().trim().equals("") && !movie.getcritics_consensus().trim().equals("-")) {
					subtitle = movie.getcritics_consensus();
				} else {
					subtitle = movie.getabridged_cast();	
				}
			} else
				subtitle = movie.getsynopsis().trim();
			
			aq.id(holder.subtitle).text(subtitle);
			aq.id(holder.detail).text(movie.getgenres());
		}

		return convertView;
	}

}
