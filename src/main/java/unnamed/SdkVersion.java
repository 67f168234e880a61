/*
 * fullVersion is fixed at class load; reassigning version later leaves it unchanged.
 */
package unnamed;

public class SdkVersion {

    public static String version = "3.4.7-touming";
    public static String fullVersion = version + "_" + "1.0.9";
}
