/*
 * String constants and helpers: isEmpty is true for null or zero length, and createDateFormat
 * builds a new SimpleDateFormat on each call.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class StringUtils2 {
	public static final String EMPTY_STRING = "";

	public static final String NA_STRING = "N/A";

	public static boolean isEmpty(String value) {
		return ((value == null) || (value.length() <= 0));
	}

	public static SimpleDateFormat createDateFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}
}
