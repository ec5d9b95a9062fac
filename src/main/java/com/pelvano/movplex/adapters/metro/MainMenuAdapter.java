/*
 * Shows MainMenu entries as rows with an icon and an uppercased title. getView inflates a row
 * once, stores its two views in an IconHolder tag, and binds through an AQuery recycled onto the
 * row.
 */
package com.pelvano.movplex.adapters.metro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.MainMenu;

import java.util.List;

import unnamed.IconHolder;

public class MainMenuAdapter extends ArrayAdapter<MainMenu> {

	private List<MainMenu> menus;
	private LayoutInflater inflater;
	private int layoutId;
	private AQuery query;
	
	public MainMenuAdapter(Context context, int layoutId, List<MainMenu> menus, AQuery query) {
		super(context, layoutId, menus);
		
		this.menus = menus;
		this.layoutId = layoutId;
		this.query = query;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder holder;
		
		if (convertView == null) {
						
			convertView = inflater.inflate(layoutId, null);
						
			holder = new IconHolder();
			
			holder.image = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.menu_title);
						
			convertView.setTag(holder);
		} else {
			holder = (IconHolder) convertView.getTag();
		}
		
		// Read from the list the constructor also handed to ArrayAdapter, so the position matches
		// the adapter's count.
		MainMenu menu = menus.get(position);
		
		AQuery aq = query.recycle(convertView);
		
		// A null menu skips binding, leaving a recycled row unchanged.
		if (menu != null) {
			aq.id(holder.image).image(menu.getIconDrawable());
			aq.id(holder.title).text(menu.getTitle().toUpperCase());
		}
		
		return convertView;
	}
	
}
