/*
 * Posts Runnables to the main looper through one shared Handler, created on first use.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler handler;

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis){
        ensureHandler();
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * The second null check under the class lock stops two racing first callers from both creating
     * a Handler.
     */
    private static void ensureHandler(){
        if (handler == null) {
            synchronized (MainThreadPoster.class){
                if(handler == null){
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }
}
