/*
 * Holds an image bitmap, its local path, an upload state, the resulting url and upload progress in
 * public mutable fields, and can be passed through a Parcel. State and progress start at zero
 * unless a constructor sets the state.
 */
package com.valrevel.win.flash.widget.custom;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class QiniuImg implements Parcelable {

    public Bitmap bitmap;
    public int uploadState = 0;
    public String url;
    public String path;
    public double uploadProgress = 0;

    public QiniuImg(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public QiniuImg(Bitmap bitmap, int uploadState) {
        this.bitmap = bitmap;
        this.uploadState = uploadState;
    }

    public QiniuImg(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    /**
     * The field order here (bitmap, state, url, path, progress) must match writeToParcel exactly;
     * changing one side without the other makes the fields read back wrong or fail.
     */
    protected QiniuImg(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        uploadState = in.readInt();
        url = in.readString();
        path = in.readString();
        uploadProgress = in.readDouble();
    }

    /**
     * Required by Parcelable so the platform can rebuild instances and arrays of this type from a
     * Parcel.
     */
    public static final Creator<QiniuImg> CREATOR = new Creator<QiniuImg>() {
        @Override
        public QiniuImg createFromParcel(Parcel in) {
            return new QiniuImg(in);
        }

        @Override
        public QiniuImg[] newArray(int size) {
            return new QiniuImg[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(uploadState);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeDouble(uploadProgress);
    }
}
