/*
 * Builds poster rows for what plays at a theater: each NewPlayingAt gives a cover image, the
 * upper-cased movie name with a screening-format label, and the playing time. Child views are
 * cached in a holder kept as the row's tag, and the shared AQuery is re-targeted at each row with
 * recycle.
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
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.tools.General;

import java.util.List;

import unnamed.GridItemHolder;

public class PlayingAtTheaterAdapter extends ArrayAdapter<NewPlayingAt> {

	private int layoutResId;
	private List<NewPlayingAt> playingAts;
	private LayoutInflater inflater;
	private AQuery query;

	public PlayingAtTheaterAdapter(Context context, int layoutResourceId,
			List<NewPlayingAt> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		playingAts = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new GridItemHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.poster_image);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.txt_subtitle);
			holder.detail = (TextView) convertView
					.findViewById(R.id.txt_detail);

			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		NewPlayingAt playingAt = playingAts.get(position);
		AQuery aq = query.recycle(convertView);

		// For a non-null item, a cover URL ending "posterSmall.jpg" is requested as "poster.jpg",
		// and a URL without "Small.jpg" is used unchanged. The width comes from
		// General.getPixelRation(85), with memory and file caching and a fade-in.
		if (playingAt != null) {
			// load the full-size cover instead of the small one
			aq.id(holder.image).image(
					playingAt.getCoverUrl().replace("Small.jpg", ".jpg"), true,
					true, General.getPixelRation(85), 0, null,
					AQuery.FADE_IN);

			// Unlisted playing types leave the label empty, so the title ends in a space; type 9
			// or 14 gives "(DINING)".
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

			aq.id(holder.title).text(
					playingAt.getMovieName().toUpperCase() + " " + formatLabel);
			aq.id(holder.detail).text(playingAt.getPlayingTime());
		}

		return convertView;
	}

}
