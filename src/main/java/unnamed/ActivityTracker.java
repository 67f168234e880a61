/*
 * Both static entry points do the same thing: they add the activity to the shared AppActivityStack
 * singleton. track simply delegates to register.
 */
package unnamed;

import android.app.Activity;

/**
 * Puts an activity on the AppActivityStack, so it can be finished from elsewhere.
 */
public class ActivityTracker {

    public static void register(Activity activity) {
        AppActivityStack.getInstance().addActivity(activity);
    }

    public static void track(Activity activity) {
        register(activity);
    }
}
