/*
 * Binds Movies to list rows with a cover, an uppercased title, a synopsis and a genre. getView
 * inflates each row once, keeps six views in a ThumbHolder tag, and rebinds through an AQuery
 * recycled onto that row. Colors are applied before the image and text, so in modes 0 and 1 each
 * bind resets the colors a recycled row carried.
 */
package com.pelvano.movplex.adapters.metro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.List;

import unnamed.ThumbHolder;

/**
 * Movie list row whose colors depend on movieType. Values 0 and 1 set a background color resource
 * and a title color; other values set neither, so a reused row keeps its old colors.
 */
public class ListMenuAdapter extends ArrayAdapter<Movies> {

	private List<Movies> movies;
	private LayoutInflater inflater;
	private int layoutId;
	private AQuery query;
	/**
	 * Fixed at construction, so every row of one adapter shares one color scheme.
	 */
	private int movieType;
	
	public ListMenuAdapter(Context context, int layoutId, 
			List<Movies> movies, AQuery query, int movieType) {
		super(context, layoutId, movies);
		
		this.movies = movies;
		this.layoutId = layoutId;
		this.query = query;
		this.movieType = movieType;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbHolder holder;
		
		if (convertView == null) {
						
			convertView = inflater.inflate(layoutId, null);
						
			holder = new ThumbHolder();
			
			holder.frame = (FrameLayout) convertView.findViewById(R.id.frame);
			holder.image = (ImageView) convertView.findViewById(R.id.poster);
			// R.id.thumb is kept as icon here and only receives a background.
			holder.icon = (ImageView) convertView.findViewById(R.id.thumb);
			holder.title = (TextView) convertView.findViewById(R.id.txt);
			holder.subtitle = (TextView) convertView.findViewById(R.id.txt2);
			holder.detail = (TextView) convertView.findViewById(R.id.txt3);
						
			convertView.setTag(holder);
		} else {
			holder = (ThumbHolder) convertView.getTag();
		}
		
		// A null movie skips binding, so a recycled row keeps its previous contents.
		Movies movie = movies.get(position);

		AQuery aq = query.recycle(convertView);
		
		if (movie != null) {
			// Holds a color resource id, which is why setBackgroundResource is the call used, not
			// setBackgroundColor.
			int background_color;
			
			switch (movieType) {
			case 0:
				background_color = R.color.mainmenu_1;
				
				// Frame, poster and icon take the same background; the title is MetroColor.ORANGE
				// in mode 0 and MetroColor.GREEN in mode 1.
				aq.id(holder.frame).getView().setBackgroundResource(background_color);
				aq.id(holder.image).getImageView().setBackgroundResource(background_color);
				aq.id(holder.icon).getImageView().setBackgroundResource(background_color);
				aq.id(holder.title).getTextView().setTextColor(MetroColor.ORANGE);
				break;
			case 1:
				background_color = R.color.mainmenu_2;
				
				aq.id(holder.frame).getView().setBackgroundResource(background_color);
				aq.id(holder.image).getImageView().setBackgroundResource(background_color);
				aq.id(holder.icon).getImageView().setBackgroundResource(background_color);
				aq.id(holder.title).getTextView().setTextColor(MetroColor.GREEN);
				break;
			default:
				break;
			}
						
			// The cover URL is used as is, cached in memory and on file, and downsampled to the
			// General.getPixelRation(93) width.
			aq.id(holder.image).image(movie.getCover(), 
					true, true, General.getPixelRation(93), 0, null, AQuery.FADE_IN);
			aq.id(holder.title).text(movie.getTitle().toUpperCase());
			aq.id(holder.subtitle).text(movie.getSynopsis());
			aq.id(holder.detail).text(movie.getGenre());
		}
		
		return convertView;
	}
	
}
