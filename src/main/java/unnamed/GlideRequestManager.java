package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry points to Glide: each gives Glide's RequestManager for the context or activity, so a load
 * follows that host's lifecycle.
 */
public class GlideRequestManager {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager forContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager forActivity(Activity activity) {
        return Glide.with(activity);
    }
}
