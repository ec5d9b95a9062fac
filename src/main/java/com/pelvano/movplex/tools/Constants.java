/*
 * Holds one shared SimpleDateFormat instance in the Indonesian locale, reused by every caller.
 */
package com.pelvano.movplex.tools;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

	/** Short date and time, as in "LAST UPDATE: 10/10/2011 10:10". */
	public static final SimpleDateFormat INDONESIA_VERY_SIMPLE_DATE_FORMATER = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm", new Locale("in", "ID"));
}
