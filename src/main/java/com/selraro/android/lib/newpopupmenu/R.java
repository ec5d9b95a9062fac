package com.selraro.android.lib.newpopupmenu;

public final class R {
	public static final class color {
		public static final int CoverBorder=0x7f06000e;
		public static final int backgroundColor=0x7f060000;
		public static final int black=0x7f060006;
		public static final int bluesea=0x7f06000b;
		public static final int gray=0x7f060008;
		public static final int highlight=0x7f06000d;
		public static final int listLine=0x7f06000c;
		public static final int metro_blue=0x7f060010;
		public static final int metro_blue_light=0x7f060011;
		public static final int metro_gray=0x7f060016;
		public static final int metro_gray_dark=0x7f060013;
		public static final int metro_green=0x7f06000f;
		public static final int metro_orange=0x7f060014;
		public static final int metro_purple=0x7f060012;
		public static final int metro_red=0x7f060015;
		public static final int metro_text_gray=0x7f060017;
		public static final int metro_text_gray_medium=0x7f060018;
		public static final int newbackgroundColor=0x7f060001;
		public static final int newbackgroundColor2=0x7f060002;
		public static final int newbackgroundColor3=0x7f060003;
		public static final int newbackgroundColor4=0x7f060004;
		public static final int pss_color=0x7f060009;
		public static final int pss_color_back=0x7f06000a;
		public static final int red=0x7f060007;
		public static final int white=0x7f060005;
	}

	public static final class drawable {
		public static final int metro_popup_gray_list_button=0x7f020105;
		public static final int panel_background=0x7f020117;
	}

	public static final class id {
		public static final int header_title=0x7f0700ce;
		public static final int icon=0x7f0700cc;
		public static final int items=0x7f0700cf;
		public static final int title=0x7f0700cd;
	}

	public static final class layout {
		public static final int menu_list_item=0x7f030040;
		public static final int popup_menu=0x7f030041;
	}
}
