/*
 * Crop settings that only the Builder can fill: aspectX and aspectY give the wanted ratio and
 * withOwnCrop is a flag, defaulting to 0, 0 and false.
 */
package com.valrevel.win.flash.widget.takephoto.model;

import java.io.Serializable;

/**
 * How a picked image is cropped: to the aspectX:aspectY ratio, keeping the middle. withOwnCrop
 * asks for the app's own cropping rather than another app's; cropping is always done in the app
 * here.
 */
public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        /**
         * Hands out the builder's single instance rather than a copy, so further setter calls on
         * the same builder also change the options already returned.
         */
        public CropOptions create() {
            return options;
        }
    }
}
