/*
 * Reads the Android ID from the secure settings through the context's content resolver.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    /**
     * The device's Android ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
