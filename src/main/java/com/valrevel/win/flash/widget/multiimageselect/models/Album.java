/*
 * Parcelable so an album and its images can travel in a Parcel. The name is written first and the
 * image list second, and the Parcel constructor reads them back in that same order.
 */
package com.valrevel.win.flash.widget.multiimageselect.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of images (a device folder, or all images), newest first.
 */
public class Album implements Parcelable {
    public String name;
    public List<Image> files = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    protected Album(Parcel in) {
        name = in.readString();
        // Rebuilds the list through Image.CREATOR, keeping the images in their written order.
        files = in.createTypedArrayList(Image.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(files);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
