/*
 * Binds Movies items to grid cells that show an uppercased title over a poster. getView inflates a
 * cell once, keeps its three views in a FrameHolder stored as the view tag, and reuses them on
 * later binds. On each bind it sizes the shadow frame to a column size computed from the activity
 * and loads a poster URL variant through an AQuery recycled onto that cell. The constructor gives
 * ArrayAdapter the same list it keeps, so getView reads the same list the adapter counts.
 */
package com.pelvano.movplex.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;

import java.util.List;

import unnamed.FrameHolder;

public class PosterMenuAdapter extends ArrayAdapter<Movies>  {

	private List<Movies> movies;
	private LayoutInflater inflater;
	private int layoutId;
	private AQuery query;
	/**
	 * Used only to measure the grid column width for each bind.
	 */
	private Activity activity;
	
	public PosterMenuAdapter(Context context, int layoutId, 
			List<Movies> movies, AQuery query, Activity activity) {
		super(context, layoutId, movies); 
		
		this.movies = movies;
		this.layoutId = layoutId;
		this.query = query;
		this.activity = activity;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameHolder holder;
		
		if (convertView == null) {
						
			// Inflated without a parent, so the root's layout_* attributes are not applied; the
			// frame size is set in code below instead.
			convertView = inflater.inflate(layoutId, null);
						
			holder = new FrameHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.txt);
			holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
			holder.frame = (FrameLayout) convertView.findViewById(R.id.view_grid_shadow);
			
			convertView.setTag(holder);
		} else {
			holder = (FrameHolder) convertView.getTag();
		}
		
		// A null entry skips binding, so a recycled cell keeps whatever it showed before.
		Movies movie = movies.get(position);

		AQuery aq = query.recycle(convertView);
		
		if (movie != null) {
			
			// String.replace swaps every ".jpg", so "x/cover.jpg" becomes "x/coverXdpi.jpg"; a
			// cover without ".jpg" is used unchanged.
			String grid_poster = movie.getCover().replace(".jpg", "Xdpi.jpg");
			int image_size = 310;
			int width = General.getColumnWidthImageGridView(activity);
			int height = General.getPosterHeightImageGridView(width);
			// Caps the decode width at 310 px: a 280 px column loads at 280, and a 400 px column
			// loads at 310 while the frame still spans 400.
			int new_size = (width < image_size) ? width : image_size;
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
			// LinearLayout params only take effect when the frame's parent is a LinearLayout.
			holder.frame.setLayoutParams(lp);
			
			aq.id(holder.title).text(movie.getTitle().toUpperCase());
			// Caches in memory and on file, downsamples to new_size, uses no fallback or preset
			// image, and fades in.
			aq.id(holder.image).image(grid_poster, true, true, 
					new_size, 0, null, AQuery.FADE_IN);
		}
		
		return convertView;
	}

}
