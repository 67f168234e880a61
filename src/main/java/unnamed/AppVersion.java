/*
 * Reads this app's version code and name from PackageManager using the application context's
 * package name, returning 0 or an empty string when the lookup throws NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        PackageManager manager = ctx.getPackageManager();
        try {
            // Flags of 0 ask for the basic PackageInfo, which already carries both version fields.
            PackageInfo info = manager.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
            versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getVersionName(Context ctx) {
        String versionName = "";
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
