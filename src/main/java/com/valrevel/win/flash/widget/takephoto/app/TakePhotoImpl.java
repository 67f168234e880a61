/*
 * Drives one photo request at a time through the activity. The start methods store the output Uri
 * and crop options, then run the camera or a gallery intent through the permission gate;
 * onActivityResult turns the returned data into local files. A single image passes through finish,
 * which crops it to the wanted ratio and writes it to the output file when one is usable. The
 * image list then goes to compress, which either reports at once or compresses on a background
 * thread and reports on the UI thread. All request settings live in fields that go through the
 * saved-state Bundle, so they survive a recreated activity.
 */
package com.valrevel.win.flash.widget.takephoto.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.dialog.MProgressDialog;
import com.valrevel.win.flash.widget.multiimageselect.activities.ImageSelectActivity;
import com.valrevel.win.flash.widget.takephoto.compress.CompressConfig;
import com.valrevel.win.flash.widget.takephoto.compress.ImageCompressor;
import com.valrevel.win.flash.widget.takephoto.model.CropOptions;
import com.valrevel.win.flash.widget.takephoto.model.TImage;
import com.valrevel.win.flash.widget.takephoto.model.TResult;
import com.valrevel.win.flash.widget.takephoto.model.TakePhotoOptions;
import com.valrevel.win.flash.widget.takephoto.permission.InvokeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TakePhoto for an activity. The camera app is started with ACTION_IMAGE_CAPTURE and returns its
 * picture in the result; the gallery is the system chooser (ACTION_GET_CONTENT) or the app's own
 * ImageSelectActivity. Cropping keeps the middle of the image at the wanted ratio.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * These codes let onActivityResult tell its own results apart from the host activity's.
     */
    static final int REQUEST_CAPTURE = 0x3101;
    static final int REQUEST_GALLERY = 0x3102;
    static final int REQUEST_OWN_GALLERY = 0x3103;

    /**
     * Bundle keys for the request fields; onCreate reads back exactly what onSaveInstanceState
     * writes.
     */
    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";
    private static final String KEY_CROP_OPTIONS = "takephoto_crop_options";
    private static final String KEY_TAKE_PHOTO_OPTIONS = "takephoto_options";
    private static final String KEY_COMPRESS_CONFIG = "takephoto_compress_config";
    private static final String KEY_SHOW_COMPRESS_DIALOG = "takephoto_show_compress_dialog";
    private static final String KEY_IS_AVATAR = "takephoto_is_avatar";

    private final Activity activity;
    private final TakeResultListener listener;
    private final InvokeListener invokeListener;
    /**
     * Where a finished single image should end up; when it is null or unusable, the image stays in
     * the cache folder or at its picked path.
     */
    private Uri outPutUri;
    private CropOptions cropOptions;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    /**
     * When true, finish crops to 1:1 if the crop options give no usable ratio.
     */
    private boolean isAvatar;

    public TakePhotoImpl(Activity activity, TakeResultListener listener, InvokeListener invokeListener) {
        this.activity = activity;
        this.listener = listener;
        this.invokeListener = invokeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fresh start keeps the defaults; only a recreated activity restores the fields.
        if (savedInstanceState == null) {
            return;
        }
        outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP_OPTIONS);
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable(KEY_TAKE_PHOTO_OPTIONS);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS_CONFIG);
        showCompressDialog = savedInstanceState.getBoolean(KEY_SHOW_COMPRESS_DIALOG);
        isAvatar = savedInstanceState.getBoolean(KEY_IS_AVATAR);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
        outState.putSerializable(KEY_CROP_OPTIONS, cropOptions);
        outState.putSerializable(KEY_TAKE_PHOTO_OPTIONS, takePhotoOptions);
        outState.putSerializable(KEY_COMPRESS_CONFIG, compressConfig);
        outState.putBoolean(KEY_SHOW_COMPRESS_DIALOG, showCompressDialog);
        outState.putBoolean(KEY_IS_AVATAR, isAvatar);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setIsAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null, 1);
    }

    @Override
    public void onPickSingleFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options, 1);
    }

    @Override
    public void onPickMultiple(int limit) {
        // With both cleared, finish has no output file and no ratio, so picked paths are used as
        // they are, unless isAvatar forces a square crop on a lone image.
        outPutUri = null;
        cropOptions = null;
        final Intent intent = new Intent(activity, ImageSelectActivity.class);
        // A limit below 1 is raised to 1.
        intent.putExtra(ImageSelectActivity.EXTRA_LIMIT, Math.max(limit, 1));
        invoke(galleryPermissions(), new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, REQUEST_OWN_GALLERY);
            }
        });
    }

    private void capture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app that answers ACTION_IMAGE_CAPTURE, the request fails at once and nothing is
        // started.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.takeFail(null, activity.getString(R.string.take_photo_no_camera));
            return;
        }
        // CAMERA is asked for only when the manifest declares it; otherwise the list is empty, and
        // TakePhotoActivity's gate starts the intent straight away.
        invoke(declared(Manifest.permission.CAMERA), new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, REQUEST_CAPTURE);
            }
        });
    }

    /**
     * Stores the same fields as capture; the limit matters only for the own gallery.
     */
    private void pick(Uri outPutUri, CropOptions options, int limit) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        final Intent intent;
        final int requestCode;
        // The own gallery is used only when TakePhotoOptions asks for it; otherwise the system
        // chooser is used.
        if (takePhotoOptions != null && takePhotoOptions.isWithOwnGallery()) {
            intent = new Intent(activity, ImageSelectActivity.class);
            intent.putExtra(ImageSelectActivity.EXTRA_LIMIT, limit);
            requestCode = REQUEST_OWN_GALLERY;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            requestCode = REQUEST_GALLERY;
        }
        // The system chooser starts with no permissions asked; only the own gallery asks for image
        // read access.
        invoke(requestCode == REQUEST_OWN_GALLERY ? galleryPermissions() : new String[0], new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    private void invoke(String[] permissions, Runnable action) {
        // With no gate, the action runs at once, without any permission check.
        if (invokeListener != null) {
            invokeListener.invoke(permissions, action);
        } else {
            action.run();
        }
    }

    private String[] galleryPermissions() {
        // Level 33 and up use READ_MEDIA_IMAGES, given as a plain string; older levels use
        // READ_EXTERNAL_STORAGE.
        return declared(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Of the given permissions, those the app's manifest asks for (others cannot be granted). */
    private String[] declared(String... permissions) {
        // Example: asking for CAMERA when the manifest does not list it gives an empty array, so
        // the gate sees nothing to request.
        List<String> result = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            List<String> requested = info.requestedPermissions == null ? new ArrayList<String>()
                    : Arrays.asList(info.requestedPermissions);
            for (String permission : permissions) {
                if (requested.contains(permission)) {
                    result.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always found
        }
        return result.toArray(new String[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the activity.
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY && requestCode != REQUEST_OWN_GALLERY) {
            return;
        }
        // Any result other than OK, including the user backing out, is reported as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            List<TImage> images = new ArrayList<>();
            if (requestCode == REQUEST_CAPTURE) {
                // The camera's picture is read as a Bitmap from the "data" extra; without it the
                // request fails.
                Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (photo == null) {
                    throw new IOException("the camera returned no picture");
                }
                // The bitmap is saved as a JPEG in the cache folder first, so finish can crop or
                // copy it from a file path.
                File taken = newCacheFile("capture");
                writeJpeg(photo, taken);
                images.add(new TImage(finish(taken.getAbsolutePath())));
            } else if (requestCode == REQUEST_GALLERY) {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    throw new IOException("the gallery returned no picture");
                }
                File copy = newCacheFile("pick");
                // The picked content Uri is copied to a cache file first, so finish can decode it
                // by path.
                copy(picked, copy);
                images.add(new TImage(finish(copy.getAbsolutePath())));
            } else {
                ArrayList<String> paths = data == null ? null
                        : data.getStringArrayListExtra(ImageSelectActivity.EXTRA_PATHS);
                // An own-gallery result with no paths counts as a cancel, not a failure.
                if (paths == null || paths.isEmpty()) {
                    listener.takeCancel();
                    return;
                }
                for (String path : paths) {
                    // Only a lone image goes through finish; with several, each path is kept as
                    // the gallery returned it.
                    images.add(new TImage(paths.size() == 1 ? finish(path) : path));
                }
            }
            compress(images);
        } catch (IOException e) {
            // Any read, decode or write error ends the request with takeFail and no result.
            listener.takeFail(null, activity.getString(R.string.take_photo_fail));
        }
    }

    /**
     * Crops the image when asked (or when it is an avatar) and writes it to the output Uri when
     * one was given; returns the file that now holds it.
     */
    private String finish(String path) throws IOException {
        // Missing crop options or a side of 0 or less mean no crop, unless isAvatar turns that
        // into 1:1.
        int aspectX = cropOptions != null ? cropOptions.getAspectX() : 0;
        int aspectY = cropOptions != null ? cropOptions.getAspectY() : 0;
        if ((aspectX <= 0 || aspectY <= 0) && isAvatar) {
            aspectX = 1;
            aspectY = 1;
        }
        File target = outputFile();
        // Without a crop, the file is copied to the output file when there is one; otherwise the
        // original path is returned unchanged.
        if (aspectX <= 0 || aspectY <= 0) {
            if (target == null) {
                return path;
            }
            copy(Uri.fromFile(new File(path)), target);
            return target.getAbsolutePath();
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Takes the full width and derives the height; if that is too tall, it takes the full
        // height instead. Example: 1200x800 at 1:1 gives a height of 1200, above 800, so the crop
        // is 800x800 from x 200, y 0. The long cast keeps width times aspectY from overflowing an
        // int.
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        if (target == null) {
            target = newCacheFile("crop");
        }
        writeJpeg(cropped, target);
        // createBitmap can hand back the source itself when the crop covers the whole image, so
        // the cropped bitmap is recycled only when it is a different object.
        if (cropped != source) {
            cropped.recycle();
        }
        source.recycle();
        return target.getAbsolutePath();
    }

    /** The output Uri's file when it can be written, else null. */
    private File outputFile() {
        // Only file-scheme Uris with a path are written to; content Uris and null give no target.
        if (outPutUri == null || outPutUri.getPath() == null || !"file".equals(outPutUri.getScheme())) {
            return null;
        }
        File file = new File(outPutUri.getPath());
        File parent = file.getParentFile();
        // Missing parent folders are created. If that fails, or the folder cannot be written, null
        // is returned, and finish falls back to a cache file or the original path.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        return parent != null && parent.canWrite() ? file : null;
    }

    private void compress(final List<TImage> images) {
        // With no config, the images are reported at once, on the calling thread.
        if (compressConfig == null) {
            listener.takeSuccess(TResult.of(images));
            return;
        }
        final MProgressDialog dialog = showCompressDialog ? new MProgressDialog(activity) : null;
        if (dialog != null) {
            dialog.show();
        }
        // Compression runs off the UI thread; a dialog, if shown, stays up until the result is
        // posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                try {
                    for (TImage image : images) {
                        File compressed = newCacheFile("compress");
                        ImageCompressor.compress(image.getPath(), compressed, compressConfig);
                        // Paths are replaced in place as each image is done, so after an error the
                        // images already handled point to their compressed copies.
                        image.setPath(compressed.getAbsolutePath());
                    }
                } catch (IOException e) {
                    ok = false;
                }
                final boolean success = ok;
                // Dismissing the dialog and calling the listener both happen on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (success) {
                            listener.takeSuccess(TResult.of(images));
                        } else {
                            listener.takeFail(TResult.of(images), activity.getString(R.string.take_photo_fail));
                        }
                    }
                });
            }
        }).start();
    }

    private File newCacheFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The nanoTime in the name keeps files created in quick succession apart.
        return new File(dir, prefix + "_" + System.nanoTime() + ".jpg");
    }

    private static void writeJpeg(Bitmap bitmap, File target) throws IOException {
        FileOutputStream out = new FileOutputStream(target);
        try {
            // Quality 100 keeps the most detail; any shrinking is left to compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Copies anything the content resolver can open, file Uris included, in 8 KB chunks.
     */
    private void copy(Uri source, File target) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try {
            // The nested finally blocks close the input even when opening the output throws.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
