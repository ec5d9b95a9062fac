/*
 * Shows each Cities item's name in a single text row (android.R.id.text1), caching that TextView
 * in a holder kept as the row's tag so recycled rows skip the lookup.
 */
package com.pelvano.movplex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.models.Cities;

import java.util.List;

import unnamed.SingleTextHolder;

public class CityListAdapter extends ArrayAdapter<Cities> {

	private int layoutResId;
	private List<Cities> cities;
	private LayoutInflater inflater;
	private AQuery query;

	public CityListAdapter(Context context, int layoutResourceId,
			List<Cities> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		cities = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleTextHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new SingleTextHolder();

			holder.text = (TextView) convertView.findViewById(android.R.id.text1);
			
			convertView.setTag(holder);
		} else {
			holder = (SingleTextHolder) convertView.getTag();
		}

		// A null item leaves a recycled row showing its previous city name.
		Cities city = cities.get(position);
		
		if (city != null) {
			
			// The shared AQuery is used without recycle, but id() receives the holder's TextView
			// itself, so the text still lands in this row.
			query.id(holder.text).text(city.getCityName());
		}

		return convertView;
	}

}
