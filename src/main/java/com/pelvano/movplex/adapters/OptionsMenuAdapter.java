/*
 * Shows each Options entry as a two-line row: the upper-cased option key over its value. A holder
 * kept as the row's tag caches both TextViews, and the shared AQuery is re-targeted at each row
 * with recycle before the texts are set.
 */
package com.pelvano.movplex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Options;

import java.util.List;

import unnamed.SubtitleHolder;

public class OptionsMenuAdapter extends ArrayAdapter<Options> {

	private int layoutResId;
	private List<Options> options;
	private LayoutInflater inflater;
	private AQuery query;

	public OptionsMenuAdapter(Context context, int layoutResourceId,
			List<Options> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		options = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubtitleHolder holder = null;

		// Only a newly inflated row looks up its views; a recycled row reads them back from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new SubtitleHolder();

			holder.title = (TextView) convertView.findViewById(R.id.top_text);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.bottom_text);

			convertView.setTag(holder);
		} else {
			holder = (SubtitleHolder) convertView.getTag();
		}

		Options option = options.get(position);
		AQuery aq = query.recycle(convertView);

		// A null entry leaves a recycled row showing its previous key and value.
		if (option != null) {
			aq.id(holder.title).text(option.getOptionKey().toUpperCase());
			aq.id(holder.subtitle).text(option.getOptionValue());
		}

		return convertView;
	}

}
