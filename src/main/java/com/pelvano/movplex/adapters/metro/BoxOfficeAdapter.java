/*
 * Binds ClientMovies to poster rows that show an image, an uppercased title, a summary line and
 * genres, tinted by a mode chosen at construction. getView inflates each row once and keeps six
 * views in a PosterHolder tag, then rebinds everything through an AQuery recycled onto that row.
 * The summary line falls back from the synopsis to the critics consensus to the abridged cast.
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
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.List;

import unnamed.PosterHolder;

public class BoxOfficeAdapter extends ArrayAdapter<ClientMovies> {

	private List<ClientMovies> movies;
	private LayoutInflater inflater;
	private int layoutId;
	/**
	 * Values 0, 1 and 2 select a MetroColor tint; any other value skips tinting.
	 */
	private int mode;
	private AQuery query;
	
	public BoxOfficeAdapter(Context context, int layoutId, 
			List<ClientMovies> movies, AQuery query, int mode) {
		super(context, layoutId, movies);
		
		this.movies = movies;
		this.layoutId = layoutId;
		this.query = query;
		this.mode = mode;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PosterHolder holder;
		
		if (convertView == null) {
						
			convertView = inflater.inflate(layoutId, null);
						
			holder = new PosterHolder();
			
			holder.image = (ImageView) convertView.findViewById(R.id.poster);
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
			holder.frame = (FrameLayout) convertView.findViewById(R.id.frame);
			holder.title = (TextView) convertView.findViewById(R.id.txt);
			holder.subtitle = (TextView) convertView.findViewById(R.id.txt2);
			holder.detail = (TextView) convertView.findViewById(R.id.txt3);
						
			convertView.setTag(holder);
		} else {
			holder = (PosterHolder) convertView.getTag();
		}
		
		// A null movie skips binding, leaving a recycled row as it was.
		ClientMovies movie = movies.get(position);
		
		AQuery aq = query.recycle(convertView);
		
		if (movie != null) {
						
			// Caches in memory and on file, downsamples to the width from
			// General.getPixelRation(93), and fades in.
			aq.id(holder.image).image(movie.getposters_detailed(), 
					true, true, General.getPixelRation(93), 0, null, AQuery.FADE_IN);
			aq.id(holder.title).text(movie.gettitle().toUpperCase());
			
			// Trimmed before the emptiness test, so a synopsis of only whitespace counts as empty.
			String subtitle = movie.getsynopsis().trim();
			
			if (subtitle.equals("")) {
				// A synopsis of "  " with consensus "-" gives the abridged cast; with consensus
				// "Fresh" it gives "Fresh". The chosen consensus is shown untrimmed.
				if (movie.getcritics_consensus().trim().equals("")
						|| movie.getcritics_consensus().trim().equals("-"))
					subtitle = movie.getabridged_cast();
				else
					subtitle = movie.getcritics_consensus();
			}

			aq.id(holder.subtitle).text(subtitle);
			aq.id(holder.detail).text(movie.getgenres());
			
			int color;
			
			// Each mode paints the title text, the thumb background and the frame background in
			// one color. Other modes set nothing, so a recycled row keeps the colors from its
			// previous bind.
			switch (this.mode) {
			case 0:
				color = MetroColor.MAINMENU_OPTIONS;
				
				aq.id(holder.title).getTextView().setTextColor(color);
				aq.id(holder.thumb).getImageView().setBackgroundColor(color);
				aq.id(holder.frame).getView().setBackgroundColor(color);
				break;
			case 1:
				color = MetroColor.MAINMENU_REFRESH;
				
				aq.id(holder.title).getTextView().setTextColor(color);
				aq.id(holder.thumb).getImageView().setBackgroundColor(color);
				aq.id(holder.frame).getView().setBackgroundColor(color);
				break;
			case 2:
				color = MetroColor.MAINMENU_OPENING;
				
				aq.id(holder.title).getTextView().setTextColor(color);
				aq.id(holder.thumb).getImageView().setBackgroundColor(color);
				aq.id(holder.frame).getView().setBackgroundColor(color);
				break;
			default:
				break;
			}			
		}
		
		return convertView;
	}
	
}
