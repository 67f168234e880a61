/*
 * Holds a single flag, set through Builder and defaulting to false.
 */
package com.valrevel.win.flash.widget.takephoto.model;

import java.io.Serializable;

/**
 * withOwnGallery: pick from the app's own image chooser (ImageSelectActivity) instead of the
 * system's.
 */
public class TakePhotoOptions implements Serializable {
    private boolean withOwnGallery;

    private TakePhotoOptions() {
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        /**
         * Returns the builder's own instance, so setting the flag again on the same builder
         * changes the returned options.
         */
        public TakePhotoOptions create() {
            return options;
        }
    }
}
