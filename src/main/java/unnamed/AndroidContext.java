/*
 * Static helpers reach the application Context through App and derive from it resources, strings,
 * colors, dimensions and the package name, plus the UI Handler and main-thread id that App holds.
 * The thread helpers build on those two values: runOnMainThread picks between running inline and
 * posting, while postDelayed and removeCallbacks share the same Handler, so a Runnable can be
 * removed only by passing the same instance that was posted. Density conversions read the current
 * display metrics on each call, and two methods ask ActivityManager for the class name of the
 * front task's top activity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.valrevel.win.flash.base.App;

import java.util.List;

public class AndroidContext {
    public static Context getContext() {
        return App.getAppContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resourceId) {
        return getResources().getString(resourceId);
    }

    public static String[] getStringArray(int resourceId) {
        return getResources().getStringArray(resourceId);
    }

    /**
     * Delegates to getFormattedString, so both names format the same way through
     * Resources.getString, with the arguments substituted into the string resource.
     */
    public static String formatString(@StringRes final int id, final Object... formatArgs) {
        return getFormattedString(id, formatArgs);
    }

    public static String getPackageName() {
        return AndroidContext.getContext().getPackageName();
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static float getDimension(int resourceId) {
        return getResources().getDimension(resourceId);
    }

    public static Handler getMainHandler() {
        return App.getUiHandler();
    }

    public static long getMainThreadId() {
        return App.getMainThreadId();
    }

    public static void runOnMainThread(Runnable r) {
        // Process.myTid gives the calling thread's kernel id, compared here with the id App
        // stored; on a match r runs synchronously before this returns, otherwise r runs later when
        // the handler's looper reaches it.
        if (Process.myTid() == AndroidContext.getMainThreadId()) {
            r.run();
        } else {
            AndroidContext.getMainHandler().post(r);
        }
    }

    /**
     * dp转px
     * @param dpVal dp值
     * @return px值
     */
    public static int dpToPx(int dpVal)
    {
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28; the cast truncates toward zero, so negative inputs
        // do not round symmetrically.
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp
     * @param pxVal px值
     * @return dp值
     */
    public static int pxToDp(int pxVal)
    {
        // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5 = 10.68, truncated to
        // 10.
        return (int) (pxVal / getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void postDelayed(Runnable runnable, int delay) {
        getMainHandler().postDelayed(runnable, delay);
    }

    public static void removeCallbacks(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    @NonNull
    public static String getFormattedString(@StringRes final int id, final Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    public static boolean isTopActivity(Activity activity) {
        String  topActivityName = activity.getComponentName().getClassName();

        ActivityManager am=(ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one running task is requested, so the check is against the top activity of the
        // front task, and an empty list leaves the result false.
        List<ActivityManager.RunningTaskInfo> rti=am.getRunningTasks(1);
        boolean exist=false;
        if (rti.size() > 0) {
            System.out.println("---------------包名-----------"+ rti.get(0).topActivity.getClassName());
            if(topActivityName.equals(rti.get(0).topActivity.getClassName())){
                exist = true;
            }
        }
        return exist;
    }

    public static String getTopActivityName(Context context) {
        String topActivityName = null;
        ActivityManager activitylManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activitylManager.getRunningTasks(1);
        // A null or empty task list yields null, so callers must handle a null name.
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()){
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            topActivityName = componentName.getClassName();
            return topActivityName;
        }
        return null;
    }

    public static String getPackageNameFrom(Context context){
        return context.getPackageName();
    }
}
