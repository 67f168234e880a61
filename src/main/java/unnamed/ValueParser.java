/*
 * Converts a string into a boxed value chosen by an int type code. Parse failures and unknown
 * codes both end in null.
 */
package unnamed;

public final class ValueParser {

    public static Object parseValue(int type, String value) {
        Object parsedVal = value;
        try {
            // Example: type 1 with "42" gives Integer 42, and type 3 returns the string unchanged.
            switch (type) {
                case 1:
                    return Integer.valueOf(value);
                case 2:
                    return Long.valueOf(value);
                case 3:
                    return parsedVal;
                case 4:
                    // Boolean.valueOf never throws; any text other than "true", in any letter
                    // case, gives false.
                    return Boolean.valueOf(value);
                case 5:
                    return Float.valueOf(value);
                case 6:
                    return Double.valueOf(value);
                default:
                    LogConfig.warn("MicroMsg.SDK.PluginProvider.Resolver", "unknown type");
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
