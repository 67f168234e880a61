// Stand-in for the JPush SDK's JPushInterface: the push alias and tags are kept in memory and the callback hears success.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class JPushInterface {
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    /** Sets the alias (null keeps the current one) and tags (null keeps the current ones); the callback hears on the main thread. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
            final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = Collections.unmodifiableSet(new HashSet<String>(newTags));
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always reports code 0; the real SDK registers the alias and tags with the
                    // JPush server and can answer with error codes.
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }
}
