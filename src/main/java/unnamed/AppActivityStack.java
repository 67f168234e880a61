/*
 * A process-wide singleton that keeps a list of activities. Every public method is synchronized on
 * the instance, so adds and finishes from different threads don't interleave.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open activities, in the order they were added, so that one kind can be closed from
 * elsewhere or all of them at exit. Activities that are finishing or gone are dropped as it goes.
 */
public class AppActivityStack {
    private static final AppActivityStack INSTANCE = new AppActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private AppActivityStack() {
    }

    public static AppActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Pruning on every add stops the list from keeping destroyed activities, since nothing
        // else removes them when they close.
        dropClosed();
        // Adding the same activity twice keeps only one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every open activity of that class.
     */
    public synchronized void finishActivity(Class<?> activityClass) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // This matches the exact runtime class, so an instance of a subclass of activityClass
            // is not finished.
            if (activity.getClass().equals(activityClass)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                it.remove();
                // An activity that is already finishing is removed from the list but is not asked
                // to finish again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public synchronized void exitApp(Context context) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop rather than during it, so the for-each iteration is
        // not disturbed.
        activities.clear();
    }

    private void dropClosed() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
