/*
 * Fixed build constants: debug off, release build type, an empty flavor, a package name, and a
 * version code and name.
 */
package unnamed;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.i2p.android.ext.floatingactionbutton";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.9.0";
}
