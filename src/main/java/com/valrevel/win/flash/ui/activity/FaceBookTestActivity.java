/*
 * Test screen that shares a fixed link through the Facebook share dialog. onCreate sets up a
 * CallbackManager and registers a callback that shows a toast for success, cancel or error.
 * onActivityResult forwards results to that manager, which is how the callback fires after the
 * dialog returns. shareToFacebook is a click handler that builds the link content and shows the
 * dialog.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valrevel.win.flash.R;

import unnamed.ToastUtils;

public class FaceBookTestActivity extends AppCompatActivity {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_book_test);
        initShareDialog();
    }

    private void initShareDialog() {
        // Must be created in onCreate, because onActivityResult uses it without a null check.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override public void onSuccess(Sharer.Result result) {
                ToastUtils.show(FaceBookTestActivity.this, "分享成功");
            }

            @Override public void onCancel() {
                ToastUtils.show(FaceBookTestActivity.this, "分享取消");
            }

            @Override public void onError(FacebookException error) {
                // The error's string form is appended to the toast text.
                ToastUtils.show(FaceBookTestActivity.this, "分享错误" + error);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when ShareDialog.canShow reports that link content cannot be shown.
     */
    public void shareToFacebook(View view) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentTitle("this .is title ")
                    .setContentDescription("lucky deal details share ... ")
                    .setContentUrl(Uri.parse("https://d3uu10x6fsg06w.cloudfront.net/shareitexampleapp/viking/index.html"))
                    .setImageUrl(Uri.parse(""))
                    .build();

            shareDialog.show(shareLinkContent);
        }
    }


}
