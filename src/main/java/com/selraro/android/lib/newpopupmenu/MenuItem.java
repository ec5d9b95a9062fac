/*
 * Holds one popup entry: an int id, a title, an icon and an intent, each set and read with no
 * checks. PopupMenu.add sets only the id and title, leaving icon and intent null.
 */
package com.selraro.android.lib.newpopupmenu;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class MenuItem {
	private int itemId;
	private String title;
	private Drawable icon;
	private Intent intent;
	
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	public int getItemId() {
		return itemId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}
	
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	
	public Intent getIntent() {
		return intent;
	}
}
