/*
 * Carries compression limits set through its Builder, with every field defaulting to 0.
 * CompressConfig.ofLuban copies the width, height and size out of it, so those three decide how
 * ImageCompressor shrinks an image.
 */
package com.valrevel.win.flash.widget.takephoto.model;

import java.io.Serializable;

/**
 * Limits for compressing an image: largest width and height in pixels and largest file size in
 * bytes (0 means no limit). gear names the compression strength the caller asked for.
 */
public class LubanOptions implements Serializable {
    /**
     * Only stored and returned here; CompressConfig does not read it.
     */
    private int gear;
    private int maxHeight;
    private int maxWidth;
    private int maxSize;

    private LubanOptions() {
    }

    public int getGear() {
        return gear;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setGear(int gear) {
            options.gear = gear;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so later setter calls on this builder
         * change it too.
         */
        public LubanOptions create() {
            return options;
        }
    }
}
