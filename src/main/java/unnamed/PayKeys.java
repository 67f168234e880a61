/*
 * getKey returns the single constant KEY; nothing here reads it from configuration.
 */
package unnamed;

/**
 * The ipaynow merchant key the plugin requests are encrypted and their replies verified with.
 */
public final class PayKeys {
    /** Placeholder: no ipaynow merchant key is configured. */
    private static final String KEY = "YOUR_IPAYNOW_KEY";

    public static String getKey() {
        return KEY;
    }
}
