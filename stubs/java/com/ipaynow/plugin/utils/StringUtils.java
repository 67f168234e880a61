// Stand-in for the ipaynow payment plugin's StringUtils.
package com.ipaynow.plugin.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
