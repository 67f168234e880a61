/*
 * Holds a file path, which the chooser uses as the identity of a selection, and a display name. It
 * parcels both strings, path first. The Parcel constructor must read them in the same order, or
 * the two fields would swap.
 */
package com.valrevel.win.flash.widget.multiimageselect.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image file on the device.
 */
public class Image implements Parcelable {
    public String path;
    public String name;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
