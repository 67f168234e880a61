/*
 * Compile-time constants record a packaged library's build settings: release build type, empty
 * flavor, and debugging switched off.
 */
package unnamed;

public final class StripeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.stripe.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "6.0.0";
}
