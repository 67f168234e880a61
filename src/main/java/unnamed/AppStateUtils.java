/*
 * Both checks scan the ActivityManager's list of running processes for one whose name equals the
 * package name. The foreground check also requires IMPORTANCE_FOREGROUND.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether another app (by package name) runs, or runs in the foreground.
 */
public final class AppStateUtils {

    public static boolean isAppForeground(Context context, String packageName) {
        ActivityManager.RunningAppProcessInfo process = findProcess(context, packageName);
        return process != null
                && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        return findProcess(context, packageName) != null;
    }

    private static ActivityManager.RunningAppProcessInfo findProcess(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as "not running".
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The match is on processName, so a secondary process whose name adds a suffix
                // after the package name does not match.
                if (packageName.equals(process.processName)) {
                    return process;
                }
            }
        }
        return null;
    }
}
