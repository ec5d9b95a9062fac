/*
 * Renders main-menu rows in two shapes chosen by MainMenu.getTypeMenu(): type 1 shows an icon and
 * a title, and any other type shows only a text label. Because rows are recycled across both
 * shapes, each call sets the visibility of all three views, and the holder kept as the row's tag
 * caches them.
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
import com.pelvano.movplex.models.MainMenu;

import java.util.List;

import unnamed.EpisodeItemHolder;

public class MainMenuAdapter extends ArrayAdapter<MainMenu> {

	private int layoutResId;
	private List<MainMenu> menus;
	private LayoutInflater inflater;
	private AQuery query;

	public MainMenuAdapter(Context context, int layoutResourceId,
			List<MainMenu> objects, AQuery query) {
		super(context, layoutResourceId, objects);
		layoutResId = layoutResourceId;
		menus = objects;
		this.query = query;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeItemHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new EpisodeItemHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.icon_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.menu_name);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.txt_menu_name);
			
			convertView.setTag(holder);
		} else {
			holder = (EpisodeItemHolder) convertView.getTag();
		}

		MainMenu menu = menus.get(position);
		// recycle binds the shared AQuery to this row, so the id() calls reach its views.
		AQuery aq = query.recycle(convertView);
		
		if (menu != null) {
			
			// type 1 is an entry with an icon; anything else is shown as a plain text row
			if(menu.getTypeMenu() == 1){
				// All three visibilities are reset because a recycled row may last have shown the
				// other shape; without this, a text row reused as an icon row would keep its label
				// visible and its icon hidden.
				aq.id(holder.image).getImageView().setVisibility(View.VISIBLE);
				aq.id(holder.title).getTextView().setVisibility(View.VISIBLE);
				aq.id(holder.subtitle).getTextView().setVisibility(View.GONE);
				
				aq.id(holder.image).image(menu.getIconDrawable());
				aq.id(holder.title).text(menu.getTitle().toUpperCase());
			} else {
				// GONE rather than INVISIBLE, so the hidden views take no space in the row.
				aq.id(holder.image).getImageView().setVisibility(View.GONE);
				aq.id(holder.title).getTextView().setVisibility(View.GONE);
				aq.id(holder.subtitle).getTextView().setVisibility(View.VISIBLE);
				aq.id(holder.subtitle).text(menu.getTitle().toUpperCase());
			}
		}

		return convertView;
	}

}
