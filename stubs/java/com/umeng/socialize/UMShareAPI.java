// Stand-in for the Umeng share SDK's UMShareAPI: no social app is installed and no sign-in is reachable, so platforms report not installed and sign-in answers cancelled, unless a test set a platform up.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** Action code of a sign-in answer. */
    public static final int ACTION_AUTHORIZE = 0;
    /** Action code of a profile answer. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final EnumSet<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);
    private static final EnumMap<SHARE_MEDIA, Map<String, String>> users =
            new EnumMap<SHARE_MEDIA, Map<String, String>>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test hook: marks a platform's app installed or not. */
    public static synchronized void setInstalled(SHARE_MEDIA platform, boolean isInstalled) {
        if (isInstalled) {
            installed.add(platform);
        } else {
            installed.remove(platform);
        }
    }

    /** Test hook: the user that signs in on a platform (keys such as uid, unionid, name, iconurl); null signs nobody in. */
    public static synchronized void setUser(SHARE_MEDIA platform, Map<String, String> user) {
        if (user == null) {
            users.remove(platform);
        } else {
            users.put(platform, new HashMap<String, String>(user));
        }
    }

    private static synchronized Map<String, String> userOf(SHARE_MEDIA platform) {
        Map<String, String> user = users.get(platform);
        return user == null ? null : new HashMap<String, String>(user);
    }

    public synchronized boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed.contains(platform);
    }

    /** Signs in on the platform; the listener hears on the main thread. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    /** Fetches the signed-in user's profile; the listener hears on the main thread. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> user = userOf(platform);
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, user);
                }
            }
        });
    }

    /** The stand-in starts no platform screens, so no result is its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The stand-in holds no per-screen state. */
    public void release() {
    }
}
