/*
 * Looks up Android resource ids by name and type in the calling context's package, mostly through
 * Resources.getIdentifier, which returns 0 when no such resource exists. A second route reads an
 * int field from a generated R class by reflection and returns -1 on failure. It logs the reason
 * through Logger2 under the ResUtils tag, so those messages appear only when debug logging is on.
 * One instance, holding only the package name, is cached behind a SoftReference.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.SoftReference;

public final class ResourceUtils
{
    /**
     * The instance is held softly, so the garbage collector may clear it under memory pressure,
     * and getInstance then builds a fresh one.
     */
    private static SoftReference instance;
    private static final String TAG = "ResUtils";
    private static final String TYPE_ANIM = "anim";
    private static final String TYPE_COLOR = "color";
    private static final String TYPE_DIMEN = "dimen";
    private static final String TYPE_DRAWABLE = "drawable";
    private static final String TYPE_ID = "id";
    private static final String TYPE_INTEGER = "integer";
    private static final String TYPE_LAYOUT = "layout";
    private static final String TYPE_STRING = "string";
    private static final String TYPE_STYLE = "style";
    private static final String TYPE_STYLEABLE = "styleable";
    private String packageName;

    private ResourceUtils(final Context context) {
        this.packageName = context.getPackageName();
    }

    // Reads a resource id from a generated R class by field name; -1 when unavailable.
    private int getResField(final Class clazz, final String s) {
        int id = -1;
        if (clazz == null) {
            logMessage("getRes(null," + s + ")");
            logMessage("ResClass is not initialized. Please make sure you have added neccessary resources. Also make sure you have " + this.packageName + ".R$* configured in obfuscation. field=" + s);
        }
        else {
            try {
                // getInt ignores its argument for a static field, as R fields are, so the name
                // passed there is not used; a missing field, a non-int type or an access failure
                // lands in the catch and leaves -1.
                id = clazz.getField(s).getInt(s);
            }
            catch (Exception ex) {
                logMessage("getRes(" + clazz.getName() + ", " + s + ")");
                logMessage("Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
                logMessage(ex.getMessage());
            }
        }
        return id;
    }

    private static int getAnimId(final Context context, final String s) {
        // The package name is read from each call's context, so ids come from that context's
        // package; 0 means the resource was not found.
        return context.getResources().getIdentifier(s, "anim", context.getPackageName());
    }

    private static int getColorId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "color", context.getPackageName());
    }

    public static int getDimenId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "dimen", context.getPackageName());
    }

    public static int getDrawableId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "drawable", context.getPackageName());
    }

    private static ResourceUtils getInstance(final Context context) {
        ResourceUtils resourceUtils;
        // A live cached instance is reused even when the context differs, so its packageName stays
        // the one taken from the first context.
        if (ResourceUtils.instance != null && ResourceUtils.instance.get() != null) {
            resourceUtils = (ResourceUtils) ResourceUtils.instance.get();
        }
        else {
            resourceUtils = new ResourceUtils(context);
            // Only a soft reference is kept, so the new object can be reclaimed once callers drop
            // it.
            ResourceUtils.instance = new SoftReference(resourceUtils);
        }
        return resourceUtils;
    }

    public static int getIdId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "id", context.getPackageName());
    }

    private static int getIntegerId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "integer", context.getPackageName());
    }

    public static int getLayoutId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "layout", context.getPackageName());
    }

    public static int getStringId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "string", context.getPackageName());
    }

    private static int getStyleId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "style", context.getPackageName());
    }

    private static int getStyleableId(final Context context, final String s) {
        return context.getResources().getIdentifier(s, "styleable", context.getPackageName());
    }

    private static void logMessage(final String s) {
        // Routed through Logger2.logDebug, so nothing prints unless debugEnabled is true.
        Logger2.logDebug("ResUtils", s);
    }
}
