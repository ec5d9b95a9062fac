/*
 * Holds one int constant per drawable resource name, so code can refer to a drawable through a
 * checked Java identifier instead of a raw number. Every field is public, static and final with a
 * literal hex value, and the class has no methods, so nothing here runs at call time and there is
 * no shared state or call order to keep. All 301 values share the upper half 0x7f02, and their
 * lower 16 bits rise by exactly one per field, from 0x0000 on the first to 0x012c on the last.
 * Because of that strict rise, no two names map to the same number.
 */
package com.pelvano.movplex;

/**
 * Declared final, with only static members, so it cannot be subclassed and an instance would carry
 * no data; callers read the fields through the class name alone. Each field is a compile-time
 * constant, so Java copies the number into every class that references it when that class is
 * compiled. A value changed here reaches those callers only after they are compiled again, and
 * until then they keep using the old number.
 */
public final class R$drawable {
    /**
     * First entry, with lower 16 bits 0x0000, which makes 0x7f020000 (2130837504 in decimal) the
     * smallest value in the class. Android's Resources.getDrawable takes ids like this one and
     * throws Resources.NotFoundException when the number does not match a drawable in the app's
     * packaged resources, so each value here has to stay in step with that resource table.
     */
    public static final int action_about=0x7f020000;
    public static final int action_search=0x7f020001;
    public static final int arrow_down_trans=0x7f020002;
    public static final int arrow_right=0x7f020003;
    public static final int arrow_right_black_metro=0x7f020004;
    public static final int arrow_up_trans=0x7f020005;
    public static final int avatar_blue_default=0x7f020006;
    public static final int avatar_default=0x7f020007;
    public static final int avatar_default_pink=0x7f020008;
    public static final int avatar_default_ungu=0x7f020009;
    public static final int avatar_green_default=0x7f02000a;
    /**
     * The bg_ names start at offset 0x0b, which is 11, and that equals this field's zero-based
     * position in the class. The same position rule holds for every field, so the offset of any
     * name can be checked by counting the fields above it.
     */
    public static final int bg_drawer=0x7f02000b;
    public static final int bg_drawer_lines=0x7f02000c;
    public static final int bg_gradient_black_white=0x7f02000d;
    public static final int bg_ios_texture=0x7f02000e;
    public static final int bg_main_ios=0x7f02000f;
    public static final int bg_menu=0x7f020010;
    public static final int bg_menu_header=0x7f020011;
    public static final int bg_orange_p=0x7f020012;
    public static final int bg_stripes_dark=0x7f020013;
    public static final int bg_stripes_light=0x7f020014;
    public static final int black_shadow=0x7f020015;
    /**
     * The eight bt_bar_ names take the consecutive offsets 0x16 through 0x1d, one per line, with
     * no gaps between them.
     */
    public static final int bt_bar_change_city=0x7f020016;
    public static final int bt_bar_filter_theaters=0x7f020017;
    public static final int bt_bar_gallery_list=0x7f020018;
    public static final int bt_bar_refresh=0x7f020019;
    public static final int bt_bar_review=0x7f02001a;
    public static final int bt_bar_save=0x7f02001b;
    public static final int bt_bar_search=0x7f02001c;
    public static final int bt_bar_share=0x7f02001d;
    /**
     * The five bt_detail_ names follow directly at 0x1e through 0x22, continuing the single-step
     * rise.
     */
    public static final int bt_detail_checkin=0x7f02001e;
    public static final int bt_detail_flixster=0x7f02001f;
    public static final int bt_detail_imdb=0x7f020020;
    public static final int bt_detail_share=0x7f020021;
    public static final int bt_detail_trailer=0x7f020022;
    public static final int bt_expand=0x7f020023;
    public static final int bt_goto_back=0x7f020024;
    public static final int bt_goto_menu=0x7f020025;
    public static final int bt_information=0x7f020026;
    /**
     * The bt_metro_ prefix starts here at 0x27 and runs through bt_metro_white_list at 0x56, which
     * is 0x30 or 48 fields. Within it, names are grouped by colour words (blue, darkblue, gray,
     * green, orange, pink, white) and by the section words opening, top15 and upcoming. Each of
     * the three sections repeats the same four trailing words.
     */
    public static final int bt_metro_blue_add_mytheater=0x7f020027;
    public static final int bt_metro_blue_change_city=0x7f020028;
    public static final int bt_metro_blue_change_theaters=0x7f020029;
    public static final int bt_metro_blue_checkin=0x7f02002a;
    public static final int bt_metro_blue_refresh=0x7f02002b;
    public static final int bt_metro_darkblue_share=0x7f02002c;
    public static final int bt_metro_darkblue_trailer=0x7f02002d;
    public static final int bt_metro_darkblue_zoom=0x7f02002e;
    public static final int bt_metro_gray_list=0x7f02002f;
    public static final int bt_metro_green=0x7f020030;
    public static final int bt_metro_green_change_city=0x7f020031;
    public static final int bt_metro_green_change_list=0x7f020032;
    public static final int bt_metro_green_change_poster=0x7f020033;
    public static final int bt_metro_green_change_theaters=0x7f020034;
    public static final int bt_metro_green_checkin=0x7f020035;
    public static final int bt_metro_green_expand=0x7f020036;
    public static final int bt_metro_green_imdb=0x7f020037;
    public static final int bt_metro_green_info=0x7f020038;
    public static final int bt_metro_green_refresh=0x7f020039;
    public static final int bt_metro_green_review=0x7f02003a;
    public static final int bt_metro_green_share=0x7f02003b;
    public static final int bt_metro_green_trailer=0x7f02003c;
    public static final int bt_metro_green_watching=0x7f02003d;
    public static final int bt_metro_green_zoom=0x7f02003e;
    public static final int bt_metro_opening_flixster=0x7f02003f;
    public static final int bt_metro_opening_imdb=0x7f020040;
    public static final int bt_metro_opening_share=0x7f020041;
    public static final int bt_metro_opening_trailer=0x7f020042;
    public static final int bt_metro_orange=0x7f020043;
    public static final int bt_metro_orange_change_list=0x7f020044;
    public static final int bt_metro_orange_change_poster=0x7f020045;
    public static final int bt_metro_orange_checkin=0x7f020046;
    public static final int bt_metro_orange_expand=0x7f020047;
    public static final int bt_metro_orange_imdb=0x7f020048;
    public static final int bt_metro_orange_info=0x7f020049;
    public static final int bt_metro_orange_share=0x7f02004a;
    public static final int bt_metro_orange_trailer=0x7f02004b;
    public static final int bt_metro_orange_zoom=0x7f02004c;
    public static final int bt_metro_pink_save=0x7f02004d;
    public static final int bt_metro_top15_flixster=0x7f02004e;
    public static final int bt_metro_top15_imdb=0x7f02004f;
    public static final int bt_metro_top15_share=0x7f020050;
    public static final int bt_metro_top15_trailer=0x7f020051;
    public static final int bt_metro_upcoming_flixster=0x7f020052;
    public static final int bt_metro_upcoming_imdb=0x7f020053;
    public static final int bt_metro_upcoming_share=0x7f020054;
    public static final int bt_metro_upcoming_trailer=0x7f020055;
    public static final int bt_metro_white_list=0x7f020056;
    /**
     * The two bt_overlay_ entries sit at 0x57 and 0x58, right after the last bt_metro_ name,
     * because "overlay" sorts after "metro".
     */
    public static final int bt_overlay_black=0x7f020057;
    public static final int bt_overlay_orange=0x7f020058;
    public static final int bt_zoom=0x7f020059;
    public static final int combo_input=0x7f02005a;
    public static final int date_picker_input=0x7f02005b;
    public static final int dropshadow=0x7f02005c;
    public static final int grid_bg=0x7f02005d;
    public static final int ic_action_search=0x7f02005e;
    public static final int ic_app=0x7f02005f;
    /**
     * From here on, most ic_ names come in _n/_p pairs on adjacent lines, and within each such
     * pair the _p value is the _n value plus one. For example, ic_change_city_n is 0x60 and
     * ic_change_city_p is 0x61.
     */
    public static final int ic_change_city_n=0x7f020060;
    public static final int ic_change_city_p=0x7f020061;
    public static final int ic_detail_checkin_n=0x7f020062;
    public static final int ic_detail_checkin_p=0x7f020063;
    public static final int ic_detail_flixster_n=0x7f020064;
    public static final int ic_detail_flixster_p=0x7f020065;
    public static final int ic_detail_imdb_n=0x7f020066;
    public static final int ic_detail_imdb_p=0x7f020067;
    public static final int ic_detail_share_n=0x7f020068;
    public static final int ic_detail_share_p=0x7f020069;
    public static final int ic_detail_trailer_n=0x7f02006a;
    public static final int ic_detail_trailer_p=0x7f02006b;
    /**
     * The seven ic_drawer_ names take 0x6c through 0x72. They have no _n/_p pairing, so each one
     * is a single standalone constant.
     */
    public static final int ic_drawer_signin=0x7f02006c;
    public static final int ic_drawer_yt_education=0x7f02006d;
    public static final int ic_drawer_yt_entertainment=0x7f02006e;
    public static final int ic_drawer_yt_entertainment_metro=0x7f02006f;
    public static final int ic_drawer_yt_film=0x7f020070;
    public static final int ic_drawer_yt_news=0x7f020071;
    public static final int ic_drawer_yt_trending=0x7f020072;
    public static final int ic_expand_d_n=0x7f020073;
    public static final int ic_expand_d_p=0x7f020074;
    public static final int ic_expand_u_n=0x7f020075;
    public static final int ic_expand_u_p=0x7f020076;
    public static final int ic_filter_theaters_n=0x7f020077;
    public static final int ic_filter_theaters_p=0x7f020078;
    public static final int ic_gallery_n=0x7f020079;
    public static final int ic_gallery_p=0x7f02007a;
    public static final int ic_information_n=0x7f02007b;
    public static final int ic_information_p=0x7f02007c;
    /**
     * ic_launcher is a single entry at 0x7d, which is 125. It sits between ic_information_p and
     * ic_list_n because of where its name falls, not because it belongs to either pair.
     */
    public static final int ic_launcher=0x7f02007d;
    public static final int ic_list_n=0x7f02007e;
    public static final int ic_list_p=0x7f02007f;
    /**
     * The fifteen ic_metro_ names run from 0x80 to 0x8e as single entries without _n/_p suffixes,
     * unlike the bt_ and metro_ names that share their trailing words.
     */
    public static final int ic_metro_add_mytheater=0x7f020080;
    public static final int ic_metro_change_city=0x7f020081;
    public static final int ic_metro_change_list=0x7f020082;
    public static final int ic_metro_change_poster=0x7f020083;
    public static final int ic_metro_change_theaters=0x7f020084;
    public static final int ic_metro_checkin=0x7f020085;
    public static final int ic_metro_flixster=0x7f020086;
    public static final int ic_metro_imdb=0x7f020087;
    public static final int ic_metro_info=0x7f020088;
    public static final int ic_metro_refresh=0x7f020089;
    public static final int ic_metro_review=0x7f02008a;
    public static final int ic_metro_save=0x7f02008b;
    public static final int ic_metro_share=0x7f02008c;
    public static final int ic_metro_trailer=0x7f02008d;
    public static final int ic_metro_watching=0x7f02008e;
    public static final int ic_refresh_n=0x7f02008f;
    public static final int ic_refresh_p=0x7f020090;
    public static final int ic_review_n=0x7f020091;
    public static final int ic_review_p=0x7f020092;
    public static final int ic_save_n=0x7f020093;
    public static final int ic_save_p=0x7f020094;
    public static final int ic_search_n=0x7f020095;
    /**
     * This partner of ic_search_n ends in _pf rather than _p. Code written against an ic_search_p
     * field would not compile, because no field with that name exists here.
     */
    public static final int ic_search_pf=0x7f020096;
    public static final int ic_share_n=0x7f020097;
    public static final int ic_share_p=0x7f020098;
    /**
     * ic_zoom has no suffix and stands one below ic_zoom_n (0x99 against 0x9a). That gives three
     * distinct zoom ids, where the other ic_ pairs have two.
     */
    public static final int ic_zoom=0x7f020099;
    public static final int ic_zoom_n=0x7f02009a;
    public static final int ic_zoom_p=0x7f02009b;
    /**
     * The icon_main_menu_ names come after every ic_ name because the underscore sorts below the
     * letter o. They span 0x9c through 0xb2, which is 23 fields. checkin and checkin2, and
     * likewise watching and watching2, are separate constants with different values.
     */
    public static final int icon_main_menu_back=0x7f02009c;
    public static final int icon_main_menu_checkin=0x7f02009d;
    public static final int icon_main_menu_checkin2=0x7f02009e;
    public static final int icon_main_menu_comingsoon=0x7f02009f;
    public static final int icon_main_menu_exit=0x7f0200a0;
    public static final int icon_main_menu_flixster=0x7f0200a1;
    public static final int icon_main_menu_imdb=0x7f0200a2;
    public static final int icon_main_menu_movie_2d=0x7f0200a3;
    public static final int icon_main_menu_movie_3d=0x7f0200a4;
    public static final int icon_main_menu_movie_info=0x7f0200a5;
    public static final int icon_main_menu_movie_midnight=0x7f0200a6;
    public static final int icon_main_menu_movie_review=0x7f0200a7;
    public static final int icon_main_menu_movie_special=0x7f0200a8;
    public static final int icon_main_menu_movie_special_midnight=0x7f0200a9;
    public static final int icon_main_menu_opening=0x7f0200aa;
    public static final int icon_main_menu_options=0x7f0200ab;
    public static final int icon_main_menu_refresh=0x7f0200ac;
    public static final int icon_main_menu_sendfeedback=0x7f0200ad;
    public static final int icon_main_menu_share=0x7f0200ae;
    public static final int icon_main_menu_trailer=0x7f0200af;
    public static final int icon_main_menu_upcoming=0x7f0200b0;
    public static final int icon_main_menu_watching=0x7f0200b1;
    public static final int icon_main_menu_watching2=0x7f0200b2;
    /**
     * The four item_bg names take 0xb3 through 0xb6. item_bg itself comes first, ahead of its
     * suffixed variants.
     */
    public static final int item_bg=0x7f0200b3;
    public static final int item_bg_black=0x7f0200b4;
    public static final int item_bg_p=0x7f0200b5;
    public static final int item_bg_white=0x7f0200b6;
    public static final int logo_splash_screen=0x7f0200b7;
    public static final int menu_bar_bg_with_divider=0x7f0200b8;
    /**
     * The metro_ names from here to 0x115 are 93 fields: 46 _n/_p pairs plus one single entry. The
     * pairs before that single entry start on odd offsets, such as 0xb9 here and 0x103 for
     * metro_pink_save_n.
     */
    public static final int metro_blue_add_mytheater_n=0x7f0200b9;
    public static final int metro_blue_add_mytheater_p=0x7f0200ba;
    public static final int metro_blue_change_city_n=0x7f0200bb;
    public static final int metro_blue_change_city_p=0x7f0200bc;
    public static final int metro_blue_change_theaters_n=0x7f0200bd;
    public static final int metro_blue_change_theaters_p=0x7f0200be;
    public static final int metro_blue_checkin_n=0x7f0200bf;
    public static final int metro_blue_checkin_p=0x7f0200c0;
    public static final int metro_blue_refresh_n=0x7f0200c1;
    public static final int metro_blue_refresh_p=0x7f0200c2;
    public static final int metro_darkblue_share_n=0x7f0200c3;
    public static final int metro_darkblue_share_p=0x7f0200c4;
    public static final int metro_darkblue_trailer_n=0x7f0200c5;
    public static final int metro_darkblue_trailer_p=0x7f0200c6;
    public static final int metro_darkblue_zoom_n=0x7f0200c7;
    public static final int metro_darkblue_zoom_p=0x7f0200c8;
    public static final int metro_green_change_city_n=0x7f0200c9;
    public static final int metro_green_change_city_p=0x7f0200ca;
    public static final int metro_green_change_list_n=0x7f0200cb;
    public static final int metro_green_change_list_p=0x7f0200cc;
    public static final int metro_green_change_poster_n=0x7f0200cd;
    public static final int metro_green_change_poster_p=0x7f0200ce;
    public static final int metro_green_change_theaters_n=0x7f0200cf;
    public static final int metro_green_change_theaters_p=0x7f0200d0;
    public static final int metro_green_checkin_n=0x7f0200d1;
    public static final int metro_green_checkin_p=0x7f0200d2;
    /**
     * Expand has separate down and up pairs here (0xd3–0xd4 and 0xd5–0xd6), whereas the
     * bt_metro_green_expand name above is a single entry.
     */
    public static final int metro_green_expand_down_n=0x7f0200d3;
    public static final int metro_green_expand_down_p=0x7f0200d4;
    public static final int metro_green_expand_up_n=0x7f0200d5;
    public static final int metro_green_expand_up_p=0x7f0200d6;
    public static final int metro_green_imdb_n=0x7f0200d7;
    public static final int metro_green_imdb_p=0x7f0200d8;
    public static final int metro_green_info_n=0x7f0200d9;
    public static final int metro_green_info_p=0x7f0200da;
    public static final int metro_green_refresh_n=0x7f0200db;
    public static final int metro_green_refresh_p=0x7f0200dc;
    public static final int metro_green_review_n=0x7f0200dd;
    public static final int metro_green_review_p=0x7f0200de;
    public static final int metro_green_share_n=0x7f0200df;
    public static final int metro_green_share_p=0x7f0200e0;
    public static final int metro_green_trailer_n=0x7f0200e1;
    public static final int metro_green_trailer_p=0x7f0200e2;
    public static final int metro_green_watching_n=0x7f0200e3;
    public static final int metro_green_watching_p=0x7f0200e4;
    public static final int metro_green_zoom_n=0x7f0200e5;
    public static final int metro_green_zoom_p=0x7f0200e6;
    public static final int metro_opening_flixster_n=0x7f0200e7;
    public static final int metro_opening_flixster_p=0x7f0200e8;
    public static final int metro_opening_imdb_n=0x7f0200e9;
    public static final int metro_opening_imdb_p=0x7f0200ea;
    public static final int metro_opening_share_n=0x7f0200eb;
    public static final int metro_opening_share_p=0x7f0200ec;
    public static final int metro_opening_trailer_n=0x7f0200ed;
    public static final int metro_opening_trailer_p=0x7f0200ee;
    public static final int metro_orange_change_list_n=0x7f0200ef;
    public static final int metro_orange_change_list_p=0x7f0200f0;
    public static final int metro_orange_change_poster_n=0x7f0200f1;
    public static final int metro_orange_change_poster_p=0x7f0200f2;
    public static final int metro_orange_checkin_n=0x7f0200f3;
    public static final int metro_orange_checkin_p=0x7f0200f4;
    public static final int metro_orange_expand_down_n=0x7f0200f5;
    public static final int metro_orange_expand_down_p=0x7f0200f6;
    public static final int metro_orange_expand_up_n=0x7f0200f7;
    public static final int metro_orange_expand_up_p=0x7f0200f8;
    public static final int metro_orange_imdb_n=0x7f0200f9;
    public static final int metro_orange_imdb_p=0x7f0200fa;
    public static final int metro_orange_info_n=0x7f0200fb;
    public static final int metro_orange_info_p=0x7f0200fc;
    public static final int metro_orange_share_n=0x7f0200fd;
    public static final int metro_orange_share_p=0x7f0200fe;
    public static final int metro_orange_trailer_n=0x7f0200ff;
    public static final int metro_orange_trailer_p=0x7f020100;
    public static final int metro_orange_zoom_n=0x7f020101;
    public static final int metro_orange_zoom_p=0x7f020102;
    public static final int metro_pink_save_n=0x7f020103;
    public static final int metro_pink_save_p=0x7f020104;
    /**
     * This single entry has no _n/_p suffix, so it breaks the pairing. Every later metro_ pair
     * therefore starts on an even offset: metro_top15_flixster_n is 0x106 and
     * metro_upcoming_trailer_n is 0x114.
     */
    public static final int metro_popup_gray_list_button=0x7f020105;
    public static final int metro_top15_flixster_n=0x7f020106;
    public static final int metro_top15_flixster_p=0x7f020107;
    public static final int metro_top15_imdb_n=0x7f020108;
    public static final int metro_top15_imdb_p=0x7f020109;
    public static final int metro_top15_share_n=0x7f02010a;
    public static final int metro_top15_share_p=0x7f02010b;
    public static final int metro_top15_trailer_n=0x7f02010c;
    public static final int metro_top15_trailer_p=0x7f02010d;
    public static final int metro_upcoming_flixster_n=0x7f02010e;
    public static final int metro_upcoming_flixster_p=0x7f02010f;
    public static final int metro_upcoming_imdb_n=0x7f020110;
    public static final int metro_upcoming_imdb_p=0x7f020111;
    public static final int metro_upcoming_share_n=0x7f020112;
    public static final int metro_upcoming_share_p=0x7f020113;
    public static final int metro_upcoming_trailer_n=0x7f020114;
    public static final int metro_upcoming_trailer_p=0x7f020115;
    /**
     * modal_background and panel_background take 0x116 and 0x117. The six popup_ names then follow
     * at 0x118 through 0x11d.
     */
    public static final int modal_background=0x7f020116;
    public static final int panel_background=0x7f020117;
    public static final int popup_action_about=0x7f020118;
    public static final int popup_add_mytheaters=0x7f020119;
    public static final int popup_check_in_here=0x7f02011a;
    public static final int popup_remove_this=0x7f02011b;
    public static final int popup_share_this=0x7f02011c;
    public static final int popup_watching=0x7f02011d;
    /**
     * The three title_bar_ names take 0x11e through 0x120. The title_navigator names follow at
     * 0x121 through 0x124, where title_navigator_p lands at 0x124, three steps from
     * title_navigator at 0x121, because both title_navigator_menu names sort between them.
     */
    public static final int title_bar_bg=0x7f02011e;
    public static final int title_bar_bg_with_divider=0x7f02011f;
    public static final int title_bar_bg_with_full_divider=0x7f020120;
    public static final int title_navigator=0x7f020121;
    public static final int title_navigator_menu=0x7f020122;
    public static final int title_navigator_menu_p=0x7f020123;
    public static final int title_navigator_p=0x7f020124;
    /**
     * The seven vpi__ names use a double underscore and take 0x125 through 0x12b. Java identifiers
     * must match exactly, so they are referenced as written, with both underscores.
     */
    public static final int vpi__tab_indicator=0x7f020125;
    public static final int vpi__tab_selected_focused_holo=0x7f020126;
    public static final int vpi__tab_selected_holo=0x7f020127;
    public static final int vpi__tab_selected_pressed_holo=0x7f020128;
    public static final int vpi__tab_unselected_focused_holo=0x7f020129;
    public static final int vpi__tab_unselected_holo=0x7f02012a;
    public static final int vpi__tab_unselected_pressed_holo=0x7f02012b;
    /**
     * Last entry, with lower bits 0x012c (300), so counting from zero there are 301 fields. Its
     * full value, 0x7f02012c or 2130837804, is below Integer.MAX_VALUE (2147483647), so every
     * constant here is a positive int. Keeping the one-step rise, a field placed after this one
     * would take 0x012d.
     */
    public static final int zoom_trans=0x7f02012c;
}
