// Stand-in for the Facebook SDK's ShareDialog: Facebook can't be reached, so a share answers cancelled unless a test made the next one succeed.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static String nextPostId;

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next share succeeds as a post of this id. */
    public static synchronized void succeedNext(String postId) {
        nextPostId = postId;
    }

    private static synchronized String takePostId() {
        String postId = nextPostId;
        nextPostId = null;
        return postId;
    }

    /** Link shares can always be shown (in the web dialog when the Facebook app is absent). */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * The callbackManager is ignored, unlike the SDK, which delivers share results through it from
     * onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** Shares the link; the callback hears the outcome on the main thread. */
    public void show(ShareLinkContent content) {
        final String postId = takePostId();
        final FacebookCallback<Sharer.Result> target = callback;
        // The SDK would still show the dialog without a callback; here nothing happens.
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (postId == null) {
                    target.onCancel();
                } else {
                    target.onSuccess(new Sharer.Result(postId));
                }
            }
        });
    }
}
