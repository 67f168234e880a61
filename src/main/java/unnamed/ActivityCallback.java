/*
 * Single-method listener that receives an Activity from its caller.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
