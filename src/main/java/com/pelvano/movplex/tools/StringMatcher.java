package com.pelvano.movplex.tools;

public class StringMatcher {

	/**
	 * True only when match appears contiguously from the first place its first character lines up.
	 * An empty match is found in any string.
	 */
	public static boolean match(String string, String match) {

		if (string != null && match != null && match.length() <= string.length()) {

			int lastMatch = 0;
			int s = 0;
			while (s < string.length() && lastMatch < match.length()) {

				if (match.charAt(lastMatch) == string.charAt(s)) {
					s++;
					lastMatch++;
					
				} else {

					if (lastMatch > 0) {
						break;
					} else {
						s++;
					}

				}
				
			}
			
			if (lastMatch == match.length()) {
				return true;
			}
		}

		return false;
	}
}
