/*
 * Holds a bitmap together with its upload state, resulting url and upload progress in public
 * mutable fields; state and progress start at zero.
 */
package com.valrevel.win.flash.widget.custom;

import android.graphics.Bitmap;

public class QiniuBitmap {

    public Bitmap bitmap;
    public int uploadState = 0;
    public String url;
    public double uploadProgress = 0;

    public QiniuBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public QiniuBitmap(Bitmap bitmap, int uploadState) {
        this.bitmap = bitmap;
        this.uploadState = uploadState;
    }
}
