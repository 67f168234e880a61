/*
 * Lazily wraps the application context in a single ContextWrapper. getInstance is synchronized on
 * the class, so concurrent first calls still create only one wrapper.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context (AndroidContext.getContext()) as the SDK code uses it: a Context itself,
 * AppContext.getInstance(), whose getContext() is the application context.
 */
public final class AppContext extends ContextWrapper {
    private static AppContext instance;

    private AppContext(Context base) {
        super(base);
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            // The first call fixes the wrapped context to whatever AndroidContext.getContext()
            // returns then, and it stays that way for the rest of the process.
            instance = new AppContext(AndroidContext.getContext());
        }
        return instance;
    }

    public Context getContext() {
        return getBaseContext();
    }
}
