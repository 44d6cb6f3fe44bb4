package com.fenreren.microej;

/**
 * String helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * @return the count followed by the noun, made plural unless the count is 1: "1 character", "3 characters".
	 */
	public static String pluralized(int count, String singularNoun) {
		return count + " " + singularNoun + (count == 1 ? "" : "s"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
