/*
 * An abstract activity that builds one TakePhotoImpl on first use and forwards the state and
 * result lifecycle to it. It passes itself both as the result listener and as the permission gate.
 * When TakePhotoImpl is about to start the camera or a gallery, it calls invoke here. Any missing
 * runtime permissions are requested first, and the action waits until the answer arrives.
 * Subclasses supply takeSuccess; by default a failure shows a toast and a cancel does nothing.
 */
package com.valrevel.win.flash.widget.takephoto.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.takephoto.model.TResult;
import com.valrevel.win.flash.widget.takephoto.permission.InvokeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens that take or pick photos. It owns a TakePhoto that reports to this activity
 * (subclasses implement takeSuccess), forwards the activity results to it, and asks for runtime
 * permissions before the camera or gallery starts.
 */
public abstract class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Request code for the permission prompt; onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_PERMISSIONS = 0x3110;

    private TakePhoto takePhoto;
    /**
     * The one action waiting for a permission answer; a newer invoke replaces it.
     */
    private Runnable pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before calling super.onCreate, so a request that outlived a recreation has its
        // settings back before BaseActivity and subclass code run.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, because TakePhotoImpl itself ignores request codes that are
        // not its own.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Created lazily, so onCreate, the dialog and the results all share this one instance.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this, this);
        }
        return takePhoto;
    }

    /**
     * Offers the camera or the gallery (R.array.avatar_photo_arrays: 0 camera, 1 gallery). The
     * gallery lets the user pick up to maxCount images.
     */
    public void showChooseDialog(final int maxCount) {
        new AlertDialog.Builder(this)
                .setItems(R.array.avatar_photo_arrays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Each shot gets a new file, named by the current milliseconds, in the
                            // same cache folder that TakePhotoImpl uses.
                            File dir = new File(getCacheDir(), "takephoto");
                            dir.mkdirs();
                            getTakePhoto().onPickFromCapture(Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg")));
                        } else if (maxCount > 1) {
                            getTakePhoto().onPickMultiple(maxCount);
                        } else {
                            getTakePhoto().onPickFromGallery();
                        }
                    }
                }).show();
    }

    @Override
    public void invoke(String[] permissions, Runnable action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for; if all are held, or the list is
            // empty, the action runs at once.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.run();
        } else {
            pendingAction = action;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || pendingAction == null) {
            return;
        }
        Runnable action = pendingAction;
        // Cleared before use, so a repeated callback cannot start the action twice.
        pendingAction = null;
        // An empty result array counts as denied; otherwise every requested permission must have
        // been granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            action.run();
        } else {
            // A denial goes through takeFail with no result, so subclasses see it like any other
            // failure.
            takeFail(null, getString(R.string.take_photo_permission_denied));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void takeCancel() {
    }
}
