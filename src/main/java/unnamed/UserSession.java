/*
 * Everything lives in one private SharedPreferences file, looked up on each call, plus a static
 * cache of the logged-in user guarded by the class lock. The user is stored as Gson JSON under one
 * key and read back lazily by getUser; saveUser and clearUser update the cache and the file
 * together. The token and login type are plain string entries that clearUser also removes. All
 * writes use apply, so later reads in the process see a value at once while the disk write happens
 * in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrevel.win.flash.base.App;

/**
 * The app's one key/value store (a SharedPreferences file) and the logged-in user kept in it. The
 * several names for one operation are the names the callers use.
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";

    private static final String KEY_USER = "login_user";

    private static final String KEY_TOKEN = "token";

    private static final String KEY_LOGIN_TYPE = "login_type";

    private static final String KEY_UPDATE_AVAILABLE = "update_available";

    private static final String KEY_NEWEST_VERSION_NAME = "newest_version_name";

    private static final String KEY_NOTIFICATION_LOCKED = "notification_locked";

    /**
     * Null both before the first load and after logout; only the synchronized methods read or
     * write it.
     */
    private static LoginResult user;

    /**
     * Looked up on every call; the platform returns the same SharedPreferences instance for the
     * same name, so writes through one call are seen by the next.
     */
    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- the logged-in user

    /**
     * The logged-in user, or an empty one when nobody is logged in (callers read its fields
     * without a null check).
     */
    public static synchronized LoginResult getUser() {
        if (user == null) {
            String json = prefs().getString(KEY_USER, null);
            // A missing or empty entry leaves the cache null, so the file is read again on the
            // next call.
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, LoginResult.class);
            }
        }
        // The fallback is a new LoginResult on each call and is never cached or saved, so changes
        // made to it are lost.
        return user != null ? user : new LoginResult();
    }

    public static LoginResult getCurrentUser() {
        return getUser();
    }

    public static LoginResult getUserInfo() {
        return getUser();
    }

    public static LoginResult getInstance() {
        return getUser();
    }

    public static LoginResult getLoginResult() {
        return getUser();
    }

    public static synchronized void saveUser(LoginResult result) {
        user = result;
        // A null result writes a null string, which SharedPreferences treats as removing the key;
        // isLoggedIn then returns false.
        prefs().edit().putString(KEY_USER, result == null ? null : new Gson().toJson(result)).apply();
    }

    public static void saveLoginResult(LoginResult result) {
        saveUser(result);
    }

    public static synchronized boolean isLoggedIn() {
        // Checks only that the key exists, not that its JSON parses; after saveUser(x) and a
        // process restart this is true before getUser has run.
        return user != null || prefs().contains(KEY_USER);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void saveLoginType(String type) {
        putString(KEY_LOGIN_TYPE, type);
    }

    public static void saveLoginMethod(String type) {
        saveLoginType(type);
    }

    public static void setLoginFlag(String type) {
        saveLoginType(type);
    }

    /**
     * Logs out: forgets the user, its token and login type; the other settings stay.
     */
    public static synchronized void clearUser() {
        user = null;
        // The three keys are removed in one edit, so they disappear together; the cache is cleared
        // first under the same lock.
        prefs().edit().remove(KEY_USER).remove(KEY_TOKEN).remove(KEY_LOGIN_TYPE).apply();
    }

    public static void clear() {
        clearUser();
    }

    // ---- strings

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, never null; use the two-argument form to tell
        // missing apart from empty.
        return getString(key, "");
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getSetting(String key) {
        return getString(key);
    }

    public static String getSessionString(String key) {
        return getString(key);
    }

    public static String getConfig(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // A null value removes the key; apply reports no disk failure.
        prefs().edit().putString(key, value).apply();
    }

    public static void putValue(String key, String value) {
        putString(key, value);
    }

    public static void saveValue(String key, String value) {
        putString(key, value);
    }

    // ---- booleans and ints

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    // ---- app version and notifications

    public static void setUpdateAvailable(boolean available) {
        putBoolean(KEY_UPDATE_AVAILABLE, available);
    }

    public static void setVersionChecked(boolean available) {
        // Writes the same flag as setUpdateAvailable; true means an update is available.
        setUpdateAvailable(available);
    }

    public static void setNewestVersionName(String name) {
        putString(KEY_NEWEST_VERSION_NAME, name);
    }

    public static void setLatestVersionName(String name) {
        // Same entry as setNewestVersionName.
        setNewestVersionName(name);
    }

    public static boolean isNotificationLocked() {
        return getBoolean(KEY_NOTIFICATION_LOCKED);
    }

    public static void setNotificationLocked(boolean locked) {
        putBoolean(KEY_NOTIFICATION_LOCKED, locked);
    }
}
