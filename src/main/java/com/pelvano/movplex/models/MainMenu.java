/*
 * A mutable bean with a getter and setter per field. Nothing here checks that TypeMenu is 0 or 1,
 * or that IconDrawable names a real resource, so the code building the menu must keep those rules.
 */
package com.pelvano.movplex.models;

/**
 * One row of a menu built by MainMenuController; never stored. TypeMenu 0 is a section header,
 * 1 a clickable entry. IconDrawable is a drawable resource id, Url a tile image file name.
 */
public class MainMenu {
	private int _id;
	private String Title;
	private int IconDrawable;
	private int TypeMenu;
	private String Url;

	/**
	 * _id is whatever the builder assigns; nothing here keeps it unique.
	 */
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getIconDrawable() {
		return IconDrawable;
	}

	public void setIconDrawable(int iconDrawable) {
		IconDrawable = iconDrawable;
	}

	public int getTypeMenu() {
		return TypeMenu;
	}

	public void setTypeMenu(int typeMenu) {
		TypeMenu = typeMenu;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
