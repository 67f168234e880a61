/*
 * Per-brand prefix arrays meant to be tested with startsWith, so entries of different lengths sit
 * side by side.
 */
package unnamed;

/**
 * Leading digits of the card numbers of each brand (CardValidator).
 */
public final class CardPatterns {
    public static final String[] AMERICAN_EXPRESS_PREFIXES = {"34", "37"};
    public static final String[] DISCOVER_PREFIXES = {"60", "64", "65"};
    public static final String[] JCB_PREFIXES = {"35"};
    public static final String[] DINERS_CLUB_PREFIXES = {"300", "301", "302", "303", "304", "305", "309", "36", "38", "39"};
    public static final String[] VISA_PREFIXES = {"4"};
    /**
     * Mixes four-, three- and two-digit prefixes: "2225..." matches "2225", "2290..." matches
     * "229" and "5512..." matches "55".
     */
    public static final String[] MASTERCARD_PREFIXES = {"2221", "2222", "2223", "2224", "2225", "2226", "2227",
            "2228", "2229", "223", "224", "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271",
            "2720", "50", "51", "52", "53", "54", "55", "67"};

    private CardPatterns() {
    }
}
