/*
 * Turns one image file into a JPEG that fits a CompressConfig, in three stages. A bounds-only
 * decode reads the size, then a subsampled decode plus an exact scale fits the width and height
 * limits. Last, the bitmap is encoded into memory at falling quality until the byte limit is met.
 * Only the final encoding is written to the target file, and the bitmap is recycled before that
 * write because the bytes are already held in memory.
 */
package com.valrevel.win.flash.widget.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file to a CompressConfig: scales it down to fit the largest width and height,
 * then lowers the JPEG quality step by step until the file fits the largest size (or the quality
 * reaches its floor).
 */
public final class ImageCompressor {
    private static final int START_QUALITY = 90;
    private static final int QUALITY_STEP = 10;
    private static final int MIN_QUALITY = 10;

    private ImageCompressor() {
    }

    /**
     * Writes the compressed image to target (JPEG).
     *
     * @throws IOException when the source cannot be decoded or the target cannot be written
     */
    public static void compress(String sourcePath, File target, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions without allocating pixels; the check after it treats
        // non-positive sizes as not an image.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + sourcePath);
        }
        // A limit of 0 or below falls back to the image's own size, which makes that side never
        // force any shrinking.
        int maxWidth = config.getMaxWidth() > 0 ? config.getMaxWidth() : bounds.outWidth;
        int maxHeight = config.getMaxHeight() > 0 ? config.getMaxHeight() : bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles inSampleSize while the halved image would still meet both limits, so the decoded
        // bitmap never drops below the limits. For example, 4000x3000 with limits 1000x1000 passes
        // at 2000x1500, fails at 1000x750 on height, and stops at sample 2.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + sourcePath);
        }
        // Exact scale down to fit both limits, never up. Continuing the example, a 2000x1500
        // decode gives min(0.5, 0.667) = 0.5, so the result is 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80, … down to 10; if the JPEG at 10 still exceeds maxSize it is written
        // anyway, and a maxSize of 0 skips the loop.
        while (config.getMaxSize() > 0 && out.size() > config.getMaxSize() && quality > MIN_QUALITY) {
            quality -= QUALITY_STEP;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
