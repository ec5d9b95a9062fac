/*
 * Holds the app's fixed colour values as packed ARGB ints, computed once when the class loads. The
 * first group is general-purpose named colours, and the second is the main menu tile colours.
 */
package com.pelvano.movplex.tools;

import android.graphics.Color;

public class MetroColor {

	
	/**
	 * Color.rgb always sets full alpha, so every colour in this group is opaque.
	 */
	public static final int GREEN = Color.rgb(0, 166, 27) ;
	public static final int ORANGE = Color.rgb(220, 86, 46);
	public static final int YELLOW = Color.rgb(236, 172, 0);
	public static final int GRAY = Color.rgb(235, 235, 235);
	public static final int GRAY_MEDIUM = Color.rgb(128, 128, 128);
	public static final int RED = Color.rgb(229, 20, 0);
	public static final int RED_LIGHT = Color.rgb(189, 30, 73);
	public static final int CYAN = Color.rgb(95, 205, 203);
	public static final int PINK = Color.rgb(232, 110, 178);
	
	public static final int PURPLE = Color.rgb(90, 56, 180);
	public static final int BLUE = Color.rgb(38, 114, 236);
	public static final int BLUE_LIGHT = Color.rgb(46, 141, 239);
	public static final int BLUE_WINDOWS8 = Color.rgb(0, 174, 239);
	
	// Main Menu 
	public static final int MAINMENU_OPENING = Color.parseColor("#2f8cf0");
	/**
	 * parseColor with a six-digit hex string also gives full alpha. MAINMENU_SEND has the same
	 * value as this one.
	 */
	public static final int MAINMENU_TOP15 = Color.parseColor("#db562d");
	public static final int MAINMENU_UPCOMING = Color.parseColor("#00a300");
	public static final int MAINMENU_MYTHEATERS = Color.parseColor("#c01f4c");
	public static final int MAINMENU_LOGIN = Color.parseColor("#333333");
	public static final int MAINMENU_REGISTER = Color.parseColor("#a500ac");
	public static final int MAINMENU_OPTIONS = Color.parseColor("#613cbc");
	public static final int MAINMENU_REFRESH = Color.parseColor("#009eb0");
	public static final int MAINMENU_ABOUT = Color.parseColor("#084bb3");
	public static final int MAINMENU_SEND = Color.parseColor("#db562d");
	
	
}
