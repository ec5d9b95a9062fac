/*
 * Converts between Date and the text forms used by the service and the screens. Every method makes
 * a fresh SimpleDateFormat, so no formatter is shared between calls, and both parse paths go
 * through one private helper that turns a parse failure into null.
 */
package com.pelvano.movplex.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the web service writes them ("yyyy-MM-dd HH:mm:ss") and as the screens show them, in
 * Indonesian for the "Indonesia" forms.
 */
public class DateTimeLib {

	private static final String SERVICE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** The date-of-birth field shows this and reads it back. */
	private static final String INDONESIA_DATE_PATTERN = "d MMMM yyyy";
	/**
	 * Language "in" with country "ID"; Java's Locale uses "in" for Indonesian.
	 */
	private static final Locale INDONESIA = new Locale("in", "ID");

	public static String GetDateString(Date date) {
		return new SimpleDateFormat(SERVICE_PATTERN, Locale.US).format(date);
	}

	/**
	 * Returns null, after printing the error, when the text is not in the service form.
	 */
	public static Date GetDateFromString(String date) {
		return parse(date, new SimpleDateFormat(SERVICE_PATTERN, Locale.US));
	}

	/**
	 * Chains the two conversions. A string not in the service form makes the parse step return
	 * null before formatting.
	 */
	public static String GetIndonesiaDateFromString(String date) {
		return GetIndonesiaDateFromDate(GetDateFromString(date));
	}

	public static String GetIndonesiaDateFromDate(Date date) {
		return new SimpleDateFormat(INDONESIA_DATE_PATTERN, INDONESIA).format(date);
	}

	/**
	 * Reads back what GetIndonesiaDateFromDate wrote; null if it can't.
	 */
	public static Date GetDateFromIndonesiaDateStringDateInput(String date) {
		return parse(date, new SimpleDateFormat(INDONESIA_DATE_PATTERN, INDONESIA));
	}

	public static String GetIndonesiaFullDateFromDate(Date date) {
		return new SimpleDateFormat("EEEE, d MMMM yyyy HH:mm:ss", INDONESIA).format(date);
	}

	public static String GetSimpleDate(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
	}

	/**
	 * ParseException is the only error caught here; the caller gets null and must handle it.
	 */
	private static Date parse(String date, SimpleDateFormat format) {
		try {
			return format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
