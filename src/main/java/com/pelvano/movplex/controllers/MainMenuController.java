/*
 * Builds the ordered lists of MainMenu entries that the app's menus are filled from, with one
 * method per menu variant. Each method creates a fresh ArrayList and adds entries one by one. For
 * each entry it sets an id, a title read through the stored Context from string resources, a
 * drawable resource id and a type of 0 or 1, so list order is exactly the order of the code. The
 * two detail menus take counts and flags and leave out an entry whose count is not above zero, and
 * they drop a group's leading entry when every count in that group is zero. The other four take no
 * input and always return the same entries; the two metro variants also set an image file name on
 * each entry. The only shared state is the Context given to the constructor, which every method
 * reads and none changes.
 */
package com.pelvano.movplex.controllers;

import android.content.Context;

import com.pelvano.movplex.R;
import com.pelvano.movplex.models.MainMenu;

import java.util.ArrayList;
import java.util.List;

public class MainMenuController {
	/**
	 * Used only for getString on resource ids. It must be non-null before any Get method runs,
	 * because each one builds its titles through it and a null value would throw
	 * NullPointerException on the first entry.
	 */
	private Context context;

	/**
	 * Stores the given Context without checking it. No Get method keeps state between calls, so
	 * they may be called in any order and as often as needed.
	 */
	public MainMenuController(Context context) {
		this.context = context;
	}

	/**
	 * Returns between 7 and 17 entries depending on its arguments. Counts are only compared with
	 * zero, so a count of 0 or any negative value hides its entry, and a larger value has no
	 * further effect. Ids are fixed per entry rather than per position, so an id keeps its meaning
	 * whatever is left out. For example, with only canCancelBookTicket true and numberOfEvent 2,
	 * the ids come out as 0, 21, 22, 23, 11, 2, 9, 7, 24, 8.
	 */
	public List<MainMenu> GetMovieDetailMainMenu(long numberOfPlex,
			long numberOfEvent, long numberOfPromotion,
			long numberOfExampleTicket, long numberOfReviews,
			long numberOfQuotes, boolean canCancelPurchase,
			boolean canCancelBookTicket) {
		// A new list is made on each call, so a caller may change or reorder the result without
		// affecting later calls.
		List<MainMenu> mainMenu = new ArrayList<MainMenu>();

		// Type 1 is given to ordinary entries; in this method type 0 is given only to ids 11, 10
		// and 9, each of which comes directly before the entries of its group.
		MainMenu menu = new MainMenu();
		menu.set_id(0);
		menu.setTitle(context.getString(R.string.mainmenu_info));
		menu.setIconDrawable(R.drawable.mainmenu_info);
		menu.setTypeMenu(1);
		mainMenu.add(menu);

		// The two cancel entries depend only on their own flags and not on the counts. Each flag
		// adds its entry right after id 0, with purchase (id 20) before booking (id 21) when both
		// are set.
		if (canCancelPurchase) {
			MainMenu menu2 = new MainMenu();
			menu2.set_id(20);
			menu2.setTitle(context.getString(R.string.mainmenu_cancelpurchase));
			menu2.setIconDrawable(R.drawable.mainmenu_cancelpurchase);
			menu2.setTypeMenu(1);
			mainMenu.add(menu2);
		}

		if (canCancelBookTicket) {
			MainMenu menu3 = new MainMenu();
			menu3.set_id(21);
			menu3.setTitle(context
					.getString(R.string.mainmenu_cancelbookticket));
			menu3.setIconDrawable(R.drawable.mainmenu_cancelbookticket);
			menu3.setTypeMenu(1);
			mainMenu.add(menu3);
		}

		// Ids 22 and 23 are always present, so they directly follow id 0 whenever both cancel
		// flags are false.
		MainMenu menu4 = new MainMenu();
		menu4.set_id(22);
		menu4.setTitle(context.getString(R.string.mainmenu_mark_as_favorite));
		menu4.setIconDrawable(R.drawable.mainmenu_stars);
		menu4.setTypeMenu(1);
		mainMenu.add(menu4);

		MainMenu menu5 = new MainMenu();
		menu5.set_id(23);
		menu5.setTitle(context.getString(R.string.mainmenu_weblist));
		menu5.setIconDrawable(R.drawable.mainmenu_website);
		menu5.setTypeMenu(1);
		mainMenu.add(menu5);

		// The opener with id 11 is tested with the same four counts that gate ids 1 to 4 below, so
		// it appears exactly when at least one of those entries does. Keep this condition in step
		// if an entry is added to or removed from that group, or a lone opener can appear.
		if (numberOfPlex > 0 || numberOfEvent > 0 || numberOfPromotion > 0
				|| numberOfReviews > 0) {
			MainMenu menuHeader1 = new MainMenu();
			menuHeader1.set_id(11);
			menuHeader1.setTitle(context.getString(R.string.mainmenu_belongto));
			menuHeader1.setIconDrawable(R.drawable.mainmenu_quality);
			menuHeader1.setTypeMenu(0);
			mainMenu.add(menuHeader1);
		}

		// Ids 1 to 4 keep this fixed order, and each depends only on its own count, so any subset
		// can appear. For example, numberOfPlex 3 and numberOfReviews 1 with the other two at 0
		// give ids 11, 1, 4 in this part of the list.
		if (numberOfPlex > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(1);
			menu6.setTitle(context.getString(R.string.mainmenu_plexcard));
			menu6.setIconDrawable(R.drawable.mainmenu_seat);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		if (numberOfEvent > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(2);
			menu6.setTitle(context.getString(R.string.mainmenu_events));
			menu6.setIconDrawable(R.drawable.mainmenu_place);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		if (numberOfPromotion > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(3);
			menu6.setTitle(context.getString(R.string.mainmenu_promotion));
			menu6.setIconDrawable(R.drawable.mainmenu_promotion);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		if (numberOfReviews > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(4);
			menu6.setTitle(context.getString(R.string.mainmenu_review));
			menu6.setIconDrawable(R.drawable.mainmenu_quality);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		// The second group follows the same pattern: id 10 appears only when numberOfExampleTicket
		// or numberOfQuotes is above zero, matching the conditions on ids 5 and 6 below.
		if (numberOfExampleTicket > 0 || numberOfQuotes > 0) {
			MainMenu menuHeader2 = new MainMenu();
			menuHeader2.set_id(10);
			menuHeader2.setTitle(context.getString(R.string.mainmenu_action1));
			menuHeader2.setIconDrawable(R.drawable.mainmenu_quality);
			menuHeader2.setTypeMenu(0);
			mainMenu.add(menuHeader2);
		}

		// numberOfExampleTicket gates only id 5, and numberOfQuotes gates only id 6 below; the two
		// are independent, so either can appear alone under id 10.
		if (numberOfExampleTicket > 0) {
			MainMenu menu7 = new MainMenu();
			menu7.set_id(5);
			menu7.setTitle(context.getString(R.string.mainmenu_gotoplex));
			menu7.setIconDrawable(R.drawable.mainmenu_ticket);
			menu7.setTypeMenu(1);
			mainMenu.add(menu7);
		}

		if (numberOfQuotes > 0) {
			MainMenu menu7 = new MainMenu();
			menu7.set_id(6);
			menu7.setTitle(context
					.getString(R.string.mainmenu_exampleticketcard));
			menu7.setIconDrawable(R.drawable.mainmenu_time);
			menu7.setTypeMenu(1);
			mainMenu.add(menu7);
		}

		// Nothing from here on is conditional. The help opener (id 9) and ids 7, 24 and 8 end
		// every result, which is why the smallest result has 7 entries: 0, 22, 23, 9, 7, 24, 8.
		MainMenu menuHeader4 = new MainMenu();
		menuHeader4.set_id(9);
		menuHeader4.setTitle(context.getString(R.string.mainmenu_help));
		menuHeader4.setIconDrawable(R.drawable.mainmenu_time);
		menuHeader4.setTypeMenu(0);
		mainMenu.add(menuHeader4);

		MainMenu menu8 = new MainMenu();
		menu8.set_id(7);
		menu8.setTitle(context.getString(R.string.mainmenu_share));
		menu8.setIconDrawable(R.drawable.mainmenu_notification);
		menu8.setTypeMenu(1);
		mainMenu.add(menu8);

		MainMenu menu9 = new MainMenu();
		menu9.set_id(24);
		menu9.setTitle(context.getString(R.string.mainmenu_sms));
		menu9.setIconDrawable(R.drawable.mainmenu_sendsms);
		menu9.setTypeMenu(1);
		mainMenu.add(menu9);

		MainMenu menu10 = new MainMenu();
		menu10.set_id(8);
		menu10.setTitle(context.getString(R.string.mainmenu_exit));
		menu10.setIconDrawable(R.drawable.mainmenu_exit);
		menu10.setTypeMenu(1);
		mainMenu.add(menu10);

		// With both flags true and every count positive, the list holds 17 entries: 0, 20, 21, 22,
		// 23, 11, 1, 2, 3, 4, 10, 5, 6, 9, 7, 24, 8.
		return mainMenu;
	}

	/**
	 * Builds the same two counted groups as GetMovieDetailMainMenu, with the same ids, conditions
	 * and order. It has no cancel flags and different fixed entries around those groups. The
	 * result holds 5 entries when every count is zero or less (ids 0, 24, 9, 7, 8) and 13 when all
	 * counts are positive.
	 */
	public List<MainMenu> GetTheaterDetailMainMenu(long numberOfPlex,
			long numberOfEvent, long numberOfPromotion,
			long numberOfExampleTicket, long numberOfReviews,
			long numberOfQuotes) {
		List<MainMenu> mainMenu = new ArrayList<MainMenu>();

		// Id 0 uses the theater info title but the same icon as the info entry in the movie detail
		// menu.
		MainMenu menu = new MainMenu();
		menu.set_id(0);
		menu.setTitle(context.getString(R.string.mainmenu_theaterinfo));
		menu.setIconDrawable(R.drawable.mainmenu_info);
		menu.setTypeMenu(1);
		mainMenu.add(menu);

		// Id 24 here belongs to a different entry than id 24 in the movie detail menu, so an id
		// only has meaning together with the method that built the list.
		MainMenu menu2 = new MainMenu();
		menu2.set_id(24);
		menu2.setTitle(context.getString(R.string.mainmenu_mylocation));
		menu2.setIconDrawable(R.drawable.mainmenu_mylocation);
		menu2.setTypeMenu(1);
		mainMenu.add(menu2);

		// As in the movie detail menu, the opener with id 11 is shown only if at least one of ids
		// 1 to 4 will follow it.
		if (numberOfPlex > 0 || numberOfEvent > 0 || numberOfPromotion > 0
				|| numberOfReviews > 0) {
			MainMenu menuHeader1 = new MainMenu();
			menuHeader1.set_id(11);
			menuHeader1.setTitle(context.getString(R.string.mainmenu_belongto));
			menuHeader1.setIconDrawable(R.drawable.mainmenu_quality);
			menuHeader1.setTypeMenu(0);
			mainMenu.add(menuHeader1);
		}

		if (numberOfPlex > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(1);
			menu6.setTitle(context.getString(R.string.mainmenu_plexcard));
			menu6.setIconDrawable(R.drawable.mainmenu_seat);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		if (numberOfEvent > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(2);
			menu6.setTitle(context.getString(R.string.mainmenu_events));
			menu6.setIconDrawable(R.drawable.mainmenu_place);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		if (numberOfPromotion > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(3);
			menu6.setTitle(context.getString(R.string.mainmenu_promotion));
			menu6.setIconDrawable(R.drawable.mainmenu_promotion);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		if (numberOfReviews > 0) {
			MainMenu menu6 = new MainMenu();
			menu6.set_id(4);
			menu6.setTitle(context.getString(R.string.mainmenu_review));
			menu6.setIconDrawable(R.drawable.mainmenu_quality);
			menu6.setTypeMenu(1);
			mainMenu.add(menu6);
		}

		// Ids 10, 5 and 6 follow the same rules as in the movie detail menu. The opener appears
		// only when numberOfExampleTicket or numberOfQuotes is above zero.
		if (numberOfExampleTicket > 0 || numberOfQuotes > 0) {
			MainMenu menuHeader2 = new MainMenu();
			menuHeader2.set_id(10);
			menuHeader2.setTitle(context.getString(R.string.mainmenu_action1));
			menuHeader2.setIconDrawable(R.drawable.mainmenu_quality);
			menuHeader2.setTypeMenu(0);
			mainMenu.add(menuHeader2);
		}

		if (numberOfExampleTicket > 0) {
			MainMenu menu7 = new MainMenu();
			menu7.set_id(5);
			menu7.setTitle(context.getString(R.string.mainmenu_gotoplex));
			menu7.setIconDrawable(R.drawable.mainmenu_ticket);
			menu7.setTypeMenu(1);
			mainMenu.add(menu7);
		}

		if (numberOfQuotes > 0) {
			MainMenu menu7 = new MainMenu();
			menu7.set_id(6);
			menu7.setTitle(context
					.getString(R.string.mainmenu_exampleticketcard));
			menu7.setIconDrawable(R.drawable.mainmenu_time);
			menu7.setTypeMenu(1);
			mainMenu.add(menu7);
		}

		// The help opener and the two entries after it are unconditional and close every result.
		MainMenu menuHeader4 = new MainMenu();
		menuHeader4.set_id(9);
		menuHeader4.setTitle(context.getString(R.string.mainmenu_help));
		menuHeader4.setIconDrawable(R.drawable.mainmenu_time);
		menuHeader4.setTypeMenu(0);
		mainMenu.add(menuHeader4);

		// Id 7 here uses the booking history title and icon, unlike id 7 in the movie detail menu.
		MainMenu menu7 = new MainMenu();
		menu7.set_id(7);
		menu7.setTitle(context.getString(R.string.mainmenu_bookinghistory));
		menu7.setIconDrawable(R.drawable.mainmenu_purchase);
		menu7.setTypeMenu(1);
		mainMenu.add(menu7);

		MainMenu menu8 = new MainMenu();
		menu8.set_id(8);
		menu8.setTitle(context.getString(R.string.mainmenu_exit));
		menu8.setIconDrawable(R.drawable.mainmenu_exit);
		menu8.setTypeMenu(1);
		mainMenu.add(menu8);

		return mainMenu;
	}

	/**
	 * Returns a fixed list of 18 entries whose ids run from 0 to 17 in list order, so each entry's
	 * id equals its index. Type 0 is set on ids 2, 6, 9 and 12, and every other entry has type 1.
	 */
	public List<MainMenu> GetLoginMainMenu() {
		List<MainMenu> mainMenu = new ArrayList<MainMenu>();

		MainMenu menu = new MainMenu();
		menu.set_id(0);
		menu.setTitle(context.getString(R.string.mainmenu_nearby));
		menu.setIconDrawable(R.drawable.mainmenu_home);
		menu.setTypeMenu(1);
		mainMenu.add(menu);

		MainMenu menu2 = new MainMenu();
		menu2.set_id(1);
		menu2.setTitle(context.getString(R.string.mainmenu_exploremap));
		menu2.setIconDrawable(R.drawable.mainmenu_map);
		menu2.setTypeMenu(1);
		mainMenu.add(menu2);

		MainMenu menu3 = new MainMenu();
		menu3.set_id(2);
		menu3.setTitle(context.getString(R.string.mainmenu_news));
		menu3.setIconDrawable(R.drawable.mainmenu_seat);
		menu3.setTypeMenu(0);
		mainMenu.add(menu3);

		MainMenu menu4 = new MainMenu();
		menu4.set_id(3);
		menu4.setTitle(context.getString(R.string.mainmenu_boxoffice));
		menu4.setIconDrawable(R.drawable.mainmenu_seat);
		menu4.setTypeMenu(1);
		mainMenu.add(menu4);

		MainMenu menu5 = new MainMenu();
		menu5.set_id(4);
		menu5.setTitle(context.getString(R.string.mainmenu_upcoming));
		menu5.setIconDrawable(R.drawable.mainmenu_cinema);
		menu5.setTypeMenu(1);
		mainMenu.add(menu5);

		MainMenu menu6 = new MainMenu();
		menu6.set_id(5);
		menu6.setTitle(context.getString(R.string.mainmenu_theaterlist));
		menu6.setIconDrawable(R.drawable.mainmenu_favorite);
		menu6.setTypeMenu(1);
		mainMenu.add(menu6);

		MainMenu menu7 = new MainMenu();
		menu7.set_id(6);
		menu7.setTitle(context.getString(R.string.mainmenu_other));
		menu7.setIconDrawable(R.drawable.mainmenu_seat);
		menu7.setTypeMenu(0);
		mainMenu.add(menu7);

		MainMenu menu8 = new MainMenu();
		menu8.set_id(7);
		menu8.setTitle(context.getString(R.string.mainmenu_nearbyaround));
		menu8.setIconDrawable(R.drawable.mainmenu_events);
		menu8.setTypeMenu(1);
		mainMenu.add(menu8);

		MainMenu menu9 = new MainMenu();
		menu9.set_id(8);
		menu9.setTitle(context.getString(R.string.mainmenu_activeticket));
		menu9.setIconDrawable(R.drawable.mainmenu_mytheaters);
		menu9.setTypeMenu(1);
		mainMenu.add(menu9);

		MainMenu menu10 = new MainMenu();
		menu10.set_id(9);
		menu10.setTitle(context.getString(R.string.mainmenu_setting));
		menu10.setIconDrawable(R.drawable.mainmenu_seat);
		menu10.setTypeMenu(0);
		mainMenu.add(menu10);

		// Ids 10 and 11 are the only entries that differ from GetNormalMainMenu, which puts the
		// login and register titles at the same ids and positions. Every other entry matches one
		// for one.
		MainMenu menu11 = new MainMenu();
		menu11.set_id(10);
		menu11.setTitle(context.getString(R.string.mainmenu_logout));
		menu11.setIconDrawable(R.drawable.mainmenu_book);
		menu11.setTypeMenu(1);
		mainMenu.add(menu11);

		MainMenu menu12 = new MainMenu();
		menu12.set_id(11);
		menu12.setTitle(context.getString(R.string.mainmenu_myprofile));
		menu12.setIconDrawable(R.drawable.mainmenu_myprofile);
		menu12.setTypeMenu(1);
		mainMenu.add(menu12);

		MainMenu menu13 = new MainMenu();
		menu13.set_id(12);
		menu13.setTitle(context.getString(R.string.mainmenu_help));
		menu13.setIconDrawable(R.drawable.mainmenu_seat);
		menu13.setTypeMenu(0);
		mainMenu.add(menu13);

		MainMenu menu14 = new MainMenu();
		menu14.set_id(13);
		menu14.setTitle(context.getString(R.string.mainmenu_option));
		menu14.setIconDrawable(R.drawable.mainmenu_separator);
		menu14.setTypeMenu(1);
		mainMenu.add(menu14);

		MainMenu menu15 = new MainMenu();
		menu15.set_id(14);
		menu15.setTitle(context.getString(R.string.mainmenu_refresh));
		menu15.setIconDrawable(R.drawable.mainmenu_share);
		menu15.setTypeMenu(1);
		mainMenu.add(menu15);

		MainMenu menu16 = new MainMenu();
		menu16.set_id(15);
		menu16.setTitle(context.getString(R.string.mainmenu_about));
		menu16.setIconDrawable(R.drawable.movplex_icon);
		menu16.setTypeMenu(1);
		mainMenu.add(menu16);

		MainMenu menu17 = new MainMenu();
		menu17.set_id(16);
		menu17.setTitle(context.getString(R.string.mainmenu_feedback));
		menu17.setIconDrawable(R.drawable.mainmenu_sms);
		menu17.setTypeMenu(1);
		mainMenu.add(menu17);

		MainMenu menu18 = new MainMenu();
		menu18.set_id(17);
		menu18.setTitle(context.getString(R.string.mainmenu_more));
		menu18.setIconDrawable(R.drawable.mainmenu_more);
		menu18.setTypeMenu(1);
		mainMenu.add(menu18);

		return mainMenu;
	}

	/**
	 * Gives the same 18 entries, ids, icons and types as GetLoginMainMenu except for the titles at
	 * ids 10 and 11. Code that acts on an id or an index can therefore treat both lists alike
	 * apart from those two entries.
	 */
	public List<MainMenu> GetNormalMainMenu() {
		List<MainMenu> mainMenu = new ArrayList<MainMenu>();

		MainMenu menu = new MainMenu();
		menu.set_id(0);
		menu.setTitle(context.getString(R.string.mainmenu_nearby));
		menu.setIconDrawable(R.drawable.mainmenu_home);
		menu.setTypeMenu(1);
		mainMenu.add(menu);

		MainMenu menu2 = new MainMenu();
		menu2.set_id(1);
		menu2.setTitle(context.getString(R.string.mainmenu_exploremap));
		menu2.setIconDrawable(R.drawable.mainmenu_map);
		menu2.setTypeMenu(1);
		mainMenu.add(menu2);

		MainMenu menu3 = new MainMenu();
		menu3.set_id(2);
		menu3.setTitle(context.getString(R.string.mainmenu_news));
		menu3.setIconDrawable(R.drawable.mainmenu_seat);
		menu3.setTypeMenu(0);
		mainMenu.add(menu3);

		MainMenu menu4 = new MainMenu();
		menu4.set_id(3);
		menu4.setTitle(context.getString(R.string.mainmenu_boxoffice));
		menu4.setIconDrawable(R.drawable.mainmenu_seat);
		menu4.setTypeMenu(1);
		mainMenu.add(menu4);

		MainMenu menu5 = new MainMenu();
		menu5.set_id(4);
		menu5.setTitle(context.getString(R.string.mainmenu_upcoming));
		menu5.setIconDrawable(R.drawable.mainmenu_cinema);
		menu5.setTypeMenu(1);
		mainMenu.add(menu5);

		MainMenu menu6 = new MainMenu();
		menu6.set_id(5);
		menu6.setTitle(context.getString(R.string.mainmenu_theaterlist));
		menu6.setIconDrawable(R.drawable.mainmenu_favorite);
		menu6.setTypeMenu(1);
		mainMenu.add(menu6);

		MainMenu menu7 = new MainMenu();
		menu7.set_id(6);
		menu7.setTitle(context.getString(R.string.mainmenu_other));
		menu7.setIconDrawable(R.drawable.mainmenu_seat);
		menu7.setTypeMenu(0);
		mainMenu.add(menu7);

		MainMenu menu8 = new MainMenu();
		menu8.set_id(7);
		menu8.setTitle(context.getString(R.string.mainmenu_nearbyaround));
		menu8.setIconDrawable(R.drawable.mainmenu_events);
		menu8.setTypeMenu(1);
		mainMenu.add(menu8);

		MainMenu menu9 = new MainMenu();
		menu9.set_id(8);
		menu9.setTitle(context.getString(R.string.mainmenu_activeticket));
		menu9.setIconDrawable(R.drawable.mainmenu_mytheaters);
		menu9.setTypeMenu(1);
		mainMenu.add(menu9);

		MainMenu menu10 = new MainMenu();
		menu10.set_id(9);
		menu10.setTitle(context.getString(R.string.mainmenu_setting));
		menu10.setIconDrawable(R.drawable.mainmenu_seat);
		menu10.setTypeMenu(0);
		mainMenu.add(menu10);

		// Only this entry and the next differ from the login variant. Their icons stay the same
		// and only the titles change.
		MainMenu menu11 = new MainMenu();
		menu11.set_id(10);
		menu11.setTitle(context.getString(R.string.mainmenu_login));
		menu11.setIconDrawable(R.drawable.mainmenu_book);
		menu11.setTypeMenu(1);
		mainMenu.add(menu11);

		MainMenu menu12 = new MainMenu();
		menu12.set_id(11);
		menu12.setTitle(context.getString(R.string.mainmenu_register));
		menu12.setIconDrawable(R.drawable.mainmenu_myprofile);
		menu12.setTypeMenu(1);
		mainMenu.add(menu12);

		MainMenu menu13 = new MainMenu();
		menu13.set_id(12);
		menu13.setTitle(context.getString(R.string.mainmenu_help));
		menu13.setIconDrawable(R.drawable.mainmenu_seat);
		menu13.setTypeMenu(0);
		mainMenu.add(menu13);

		MainMenu menu14 = new MainMenu();
		menu14.set_id(13);
		menu14.setTitle(context.getString(R.string.mainmenu_option));
		menu14.setIconDrawable(R.drawable.mainmenu_separator);
		menu14.setTypeMenu(1);
		mainMenu.add(menu14);

		MainMenu menu15 = new MainMenu();
		menu15.set_id(14);
		menu15.setTitle(context.getString(R.string.mainmenu_refresh));
		menu15.setIconDrawable(R.drawable.mainmenu_share);
		menu15.setTypeMenu(1);
		mainMenu.add(menu15);

		MainMenu menu16 = new MainMenu();
		menu16.set_id(15);
		menu16.setTitle(context.getString(R.string.mainmenu_about));
		menu16.setIconDrawable(R.drawable.movplex_icon);
		menu16.setTypeMenu(1);
		mainMenu.add(menu16);

		MainMenu menu17 = new MainMenu();
		menu17.set_id(16);
		menu17.setTitle(context.getString(R.string.mainmenu_feedback));
		menu17.setIconDrawable(R.drawable.mainmenu_sms);
		menu17.setTypeMenu(1);
		mainMenu.add(menu17);

		MainMenu menu18 = new MainMenu();
		menu18.set_id(17);
		menu18.setTitle(context.getString(R.string.mainmenu_more));
		menu18.setIconDrawable(R.drawable.mainmenu_more);
		menu18.setTypeMenu(1);
		mainMenu.add(menu18);

		return mainMenu;
	}

	/**
	 * Returns 8 entries, all of type 1, that reuse ids from the full menus instead of counting
	 * from zero. Index 0 has id 3, index 2 has id 10, and the last entry, at index 7, has id 16.
	 * Each entry also carries an image file name set through setUrl, in addition to its drawable.
	 */
	public List<MainMenu> GetLoginMetroMainMenu() {
		List<MainMenu> mainMenu = new ArrayList<MainMenu>();

		// The value passed to setUrl is a bare file name with a .jpg extension, not a full
		// address.
		MainMenu menu3 = new MainMenu();
		menu3.set_id(3);
		menu3.setTitle(context.getString(R.string.mainmenu_news));
		menu3.setIconDrawable(R.drawable.mainmenu_seat);
		menu3.setTypeMenu(1);
		menu3.setUrl("MainMenu_BoxOffice.jpg");
		mainMenu.add(menu3);

		MainMenu menu8 = new MainMenu();
		menu8.set_id(8);
		menu8.setTitle(context.getString(R.string.mainmenu_activeticket));
		menu8.setIconDrawable(R.drawable.mainmenu_mytheaters);
		menu8.setTypeMenu(1);
		menu8.setUrl("MainMenu_MyTheaters.jpg");
		mainMenu.add(menu8);

		// Ids 10 and 11 carry the logout and profile titles here. GetNormalMetroMainMenu puts
		// login and register at the same ids and positions.
		MainMenu menu11 = new MainMenu();
		menu11.set_id(10);
		menu11.setTitle(context.getString(R.string.mainmenu_logout));
		menu11.setIconDrawable(R.drawable.mainmenu_book);
		menu11.setTypeMenu(1);
		menu11.setUrl("MainMenu_Logout.jpg");
		mainMenu.add(menu11);

		MainMenu menu12 = new MainMenu();
		menu12.set_id(11);
		menu12.setTitle(context.getString(R.string.mainmenu_myprofile));
		menu12.setIconDrawable(R.drawable.mainmenu_myprofile);
		menu12.setTypeMenu(1);
		menu12.setUrl("MainMenu_MyProfile.jpg");
		mainMenu.add(menu12);

		MainMenu menu14 = new MainMenu();
		menu14.set_id(13);
		menu14.setTitle(context.getString(R.string.mainmenu_option));
		menu14.setIconDrawable(R.drawable.mainmenu_separator);
		menu14.setTypeMenu(1);
		menu14.setUrl("MainMenu_Options.jpg");
		mainMenu.add(menu14);

		MainMenu menu15 = new MainMenu();
		menu15.set_id(14);
		menu15.setTitle(context.getString(R.string.mainmenu_refresh));
		menu15.setIconDrawable(R.drawable.mainmenu_share);
		menu15.setUrl("MainMenu_Refresh.jpg");
		menu15.setTypeMenu(1);
		mainMenu.add(menu15);

		MainMenu menu16 = new MainMenu();
		menu16.set_id(15);
		menu16.setTitle(context.getString(R.string.mainmenu_about));
		menu16.setIconDrawable(R.drawable.movplex_icon);
		menu16.setTypeMenu(1);
		menu16.setUrl("MainMenu_About.jpg");
		mainMenu.add(menu16);

		MainMenu menu17 = new MainMenu();
		menu17.set_id(16);
		menu17.setTitle(context.getString(R.string.mainmenu_feedback));
		menu17.setIconDrawable(R.drawable.mainmenu_sms);
		menu17.setTypeMenu(1);
		menu17.setUrl("MainMenu_SendFeedback.jpg");
		mainMenu.add(menu17);

		// The result holds none of ids 0 to 2, 4 to 7, 9, 12 or 17 from the full menus, so code
		// that handles these lists must not expect every full-menu id to be present.
		return mainMenu;
	}

	/**
	 * Gives the same 8 entries, ids, icons and file names as GetLoginMetroMainMenu except at ids
	 * 10 and 11. Those two use the login and register titles and the MainMenu_Login.jpg and
	 * MainMenu_Register.jpg file names.
	 */
	public List<MainMenu> GetNormalMetroMainMenu() {
		List<MainMenu> mainMenu = new ArrayList<MainMenu>();

		MainMenu menu3 = new MainMenu();
		menu3.set_id(3);
		menu3.setTitle(context.getString(R.string.mainmenu_news));
		menu3.setIconDrawable(R.drawable.mainmenu_seat);
		menu3.setTypeMenu(1);
		menu3.setUrl("MainMenu_BoxOffice.jpg");
		mainMenu.add(menu3);

		MainMenu menu8 = new MainMenu();
		menu8.set_id(8);
		menu8.setTitle(context.getString(R.string.mainmenu_activeticket));
		menu8.setIconDrawable(R.drawable.mainmenu_mytheaters);
		menu8.setTypeMenu(1);
		menu8.setUrl("MainMenu_MyTheaters.jpg");
		mainMenu.add(menu8);

		// Indexes 2 and 3 hold ids 10 and 11, matching their positions in the login metro list, so
		// either list can be handled by id in the same way.
		MainMenu menu11 = new MainMenu();
		menu11.set_id(10);
		menu11.setTitle(context.getString(R.string.mainmenu_login));
		menu11.setIconDrawable(R.drawable.mainmenu_book);
		menu11.setTypeMenu(1);
		menu11.setUrl("MainMenu_Login.jpg");
		mainMenu.add(menu11);

		MainMenu menu12 = new MainMenu();
		menu12.set_id(11);
		menu12.setTitle(context.getString(R.string.mainmenu_register));
		menu12.setIconDrawable(R.drawable.mainmenu_myprofile);
		menu12.setTypeMenu(1);
		menu12.setUrl("MainMenu_Register.jpg");
		mainMenu.add(menu12);

		MainMenu menu14 = new MainMenu();
		menu14.set_id(13);
		menu14.setTitle(context.getString(R.string.mainmenu_option));
		menu14.setIconDrawable(R.drawable.mainmenu_separator);
		menu14.setTypeMenu(1);
		menu14.setUrl("MainMenu_Options.jpg");
		mainMenu.add(menu14);

		MainMenu menu15 = new MainMenu();
		menu15.set_id(14);
		menu15.setTitle(context.getString(R.string.mainmenu_refresh));
		menu15.setIconDrawable(R.drawable.mainmenu_share);
		menu15.setUrl("MainMenu_Refresh.jpg");
		menu15.setTypeMenu(1);
		mainMenu.add(menu15);

		MainMenu menu16 = new MainMenu();
		menu16.set_id(15);
		menu16.setTitle(context.getString(R.string.mainmenu_about));
		menu16.setIconDrawable(R.drawable.movplex_icon);
		menu16.setTypeMenu(1);
		menu16.setUrl("MainMenu_About.jpg");
		mainMenu.add(menu16);

		MainMenu menu17 = new MainMenu();
		menu17.set_id(16);
		menu17.setTitle(context.getString(R.string.mainmenu_feedback));
		menu17.setIconDrawable(R.drawable.mainmenu_sms);
		menu17.setTypeMenu(1);
		menu17.setUrl("MainMenu_SendFeedback.jpg");
		mainMenu.add(menu17);

		return mainMenu;
	}

}
