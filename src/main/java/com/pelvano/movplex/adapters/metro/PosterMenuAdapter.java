/*
 * Fills a grid of movie posters. Each row view is reused through a BannerHolder kept in its tag.
 * Each row gets a frame sized from the activity's column width, a background color chosen by
 * colorScheme, the upper-cased title, and a cover image loaded by AQuery at a width capped at 310
 * pixels.
 */
package com.pelvano.movplex.adapters.metro;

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
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.List;

import unnamed.BannerHolder;

public class PosterMenuAdapter extends ArrayAdapter<Movies> {
	private LayoutInflater inflater;
	private List<Movies> movies;
	private int layoutResource;
	private AQuery query;
	private Activity activity;
	/**
	 * 1 selects MetroColor.GREEN for every frame; any other value selects MetroColor.ORANGE.
	 */
	private int colorScheme;
	
	public PosterMenuAdapter(Context context, int layoutResource,
			List<Movies> movies, AQuery query, Activity activity, int colorScheme) {
		super(context, layoutResource, movies);
		this.movies = movies;
		this.layoutResource = layoutResource;
		this.query = query;
		this.activity = activity;
		this.colorScheme = colorScheme;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BannerHolder holder;

		// Only a fresh inflate looks up the three child views; a reused view already carries its
		// BannerHolder in the tag.
		if (view == null) {
			view = inflater.inflate(layoutResource, null);

			holder = new BannerHolder();
			holder.title = (TextView) view.findViewById(2131165370);
			holder.image = (ImageView) view.findViewById(2131165386);
			holder.frame = (FrameLayout) view
					.findViewById(2131165384);
			view.setTag(holder);

		} else {
			holder = (BannerHolder) view.getTag();
		}

		Movies movie = movies.get(position);
		AQuery recycled = query.recycle(view);

		if (movie != null) {
			
			// Swaps every ".jpg" in the cover path for "Xdpi.jpg", so "poster.jpg" becomes
			// "posterXdpi.jpg"; a path without ".jpg" is used unchanged.
			String cover = movie.getCover().replace(".jpg", "Xdpi.jpg");
			int imgMaxWidth = 310;	
			int v_colWidth = General.getColumnWidthImageGridView(activity);
			int v_heightPoster = General.getPosterHeightImageGridView(v_colWidth);
			
			// Caps the requested image width: a 280-pixel column asks for 280, while a 400-pixel
			// column still asks for 310.
			if(v_colWidth  < 310) imgMaxWidth = v_colWidth;
			
			LinearLayout.LayoutParams v_layout = new LinearLayout.LayoutParams(v_colWidth, v_heightPoster);
			holder.frame.setLayoutParams(v_layout);
			
			if(colorScheme == 1){
				holder.frame.setBackgroundColor(MetroColor.GREEN);
			}else{
				holder.frame.setBackgroundColor(MetroColor.ORANGE);
			}
			
			recycled.id(holder.title).text(movie.getTitle().toUpperCase());
			// The two true flags turn on AQuery's memory and file caches, and the capped width
			// above is passed as the target width.
			recycled.id(holder.image).image(cover, true, true, imgMaxWidth, 0,
					null, AQuery.FADE_IN);
		}
		return view;
	}

}
