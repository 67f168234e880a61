/*
 * Declares the photo-taking contract. A caller sets options such as compression, avatar mode and
 * TakePhotoOptions, then starts one of the capture or pick methods. The result arrives later
 * through TakeResultListener, once the host activity has forwarded onActivityResult. onCreate and
 * onSaveInstanceState let a pending request's settings survive the activity being recreated while
 * the camera or gallery is open.
 */
package com.valrevel.win.flash.widget.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrevel.win.flash.widget.takephoto.compress.CompressConfig;
import com.valrevel.win.flash.widget.takephoto.model.CropOptions;
import com.valrevel.win.flash.widget.takephoto.model.TResult;
import com.valrevel.win.flash.widget.takephoto.model.TakePhotoOptions;

/**
 * Takes a photo with the camera or picks images from the gallery, optionally crops and compresses
 * them, and hands the resulting files to a TakeResultListener. The owning activity forwards
 * onCreate, onSaveInstanceState and onActivityResult to it.
 */
public interface TakePhoto {

    /**
     * In TakePhotoImpl, takeFail gets a null result when the failure comes before any image
     * exists, and takeCancel also covers an empty multi-pick.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Takes a photo and stores it at outPutUri (a file Uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Takes a photo, crops it and stores it at outPutUri (a file Uri). */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks one image. */
    void onPickFromGallery();

    /** Picks one image, crops it and stores it at outPutUri (a file Uri). */
    void onPickSingleFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Picks up to limit images from the app's own chooser. */
    void onPickMultiple(int limit);

    /**
     * TakePhotoImpl reads these options when a gallery pick starts, so they must be set before
     * calling the pick methods.
     */
    void setTakePhotoOptions(TakePhotoOptions options);

    /** Compresses each result image to config; showCompressDialog shows a spinner meanwhile. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Marks the pick as an avatar: the image is cropped square unless crop options say otherwise. */
    void setIsAvatar(boolean isAvatar);
}
