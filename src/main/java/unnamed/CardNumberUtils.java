/*
 * Static helpers that strip separators from card numbers and test text for blankness and leading
 * digits.
 */
package unnamed;

/**
 * Card number text helpers of CardValidator.
 */
public final class CardNumberUtils {

    private CardNumberUtils() {
    }

    /** The number without spaces and dashes; null stays null. */
    public static String normalizeCardNumber(String cardNumber) {
        // " 4111-1111 1111 1111 " gives "4111111111111111": whitespace runs and every dash are
        // removed, and other characters stay.
        return cardNumber == null ? null : cardNumber.trim().replaceAll("\\s+|-", "");
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * False for a null number or when no prefixes are given; an empty-string prefix matches any
     * number.
     */
    public static boolean hasAnyPrefix(String number, String... prefixes) {
        if (number != null) {
            for (String prefix : prefixes) {
                if (number.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
