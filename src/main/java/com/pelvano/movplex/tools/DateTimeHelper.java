/*
 * Formats dates for display as day, short month, year and 24-hour time. The String overload parses
 * the service form first.
 */
package com.pelvano.movplex.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date and time shown with posts and reviews.
 */
public class DateTimeHelper {

	public static String format(Date date) {
		return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.US).format(date);
	}

	/**
	 * Takes a date in the web service's form.
	 */
	public static String format(String date) {
		return format(DateTimeLib.GetDateFromString(date));
	}
}
