// Stand-in for the Umeng share SDK's ShareAction: no social app can be reached, so a share fails as not installed, or answers cancelled unless a test made the next one succeed.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.ShareWebContent;

public class ShareAction {
    private static boolean succeedNext;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareWebContent media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next share to an installed platform succeeds. */
    public static synchronized void succeedNext() {
        succeedNext = true;
    }

    private static synchronized boolean takeSuccess() {
        boolean success = succeedNext;
        succeedNext = false;
        return success;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(ShareWebContent media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares the media; the listener hears on the main thread. */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        // With no listener the share is dropped silently, unlike Umeng's ShareAction, which still
        // runs the share when no callback is set.
        if (callback == null) {
            return;
        }
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, target);
        final boolean success = installed && takeSuccess();
        callback.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!installed) {
                    callback.onError(target, new IllegalStateException(target + " is not installed"));
                } else if (success) {
                    callback.onResult(target);
                } else {
                    callback.onCancel(target);
                }
            }
        });
    }
}
