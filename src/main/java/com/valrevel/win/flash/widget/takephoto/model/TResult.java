/*
 * Wraps a list of TImage values; both factories build a fresh ArrayList, so later changes to the
 * caller's list do not reach the result.
 */
package com.valrevel.win.flash.widget.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The images a pick or capture produced; getImage() is the first of them.
 */
public class TResult {
    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        return new TResult(images);
    }

    public static TResult of(List<TImage> images) {
        return new TResult(new ArrayList<>(images));
    }

    /**
     * Returns the stored list itself, so edits made through it change this result.
     */
    public ArrayList<TImage> getImages() {
        return images;
    }

    /**
     * Returns null rather than throwing on an empty list, which only the List factory can produce.
     */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
