/*
 * Reads and writes strings in private SharedPreferences files chosen by name, with key constants
 * for stored payment contact details. Writes use commit, which saves synchronously, and its
 * success result is discarded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaymentPrefs
{
    public static final String CARRIER_CODE_KEY = "mol_carrid_code";
    public static final String EMAIL_KEY = "mol_email";
    public static final String EMAIL_KEY_KEY = "mol_email_key";
    public static final String PHONE_INFO_KEY = "mol_phone_info";
    public static final String PHONE_KEY = "mol_phone";
    /**
     * This has the same value as PHONE_NUM_KEY, so both names refer to the same stored entry.
     */
    public static final String PHONE_NUM_ALT_KEY = "mol_phone_num";
    public static final String PHONE_NUM_KEY = "mol_phone_num";
    public static final String PREF_NAME = "molSDK";

    private static void saveJson(final Context context, final String prefName, final String json) {
        // Mode 0 is Context.MODE_PRIVATE; the text is stored under the fixed key "json", which
        // loadJson reads back.
        final SharedPreferences.Editor edit = context.getSharedPreferences(prefName, 0).edit();
        edit.putString("json", json);
        edit.commit();
    }

    /**
     * The value comes before the key in the parameter list, the reverse of loadString's order.
     */
    static void putString(final Context context, final String prefName, final String value, final String key) {
        final SharedPreferences.Editor edit = context.getSharedPreferences(prefName, 0).edit();
        edit.putString(key, value);
        edit.commit();
    }

    static String loadString(final Context context, final String prefName, final String key) {
        // A missing key returns an empty string, not null.
        return context.getSharedPreferences(prefName, 0).getString(key, "");
    }

    private static String loadJson(final Context context, final String prefName, final String defaultValue) {
        return context.getSharedPreferences(prefName, 0).getString("json", defaultValue);
    }
}
