package unnamed;

/**
 * Holds a single constant and no state.
 */
public final class SdkVersion2 {

    /**
     * Client SDK version.
     */
    public final static String VERSION = "1.4.0";
}
