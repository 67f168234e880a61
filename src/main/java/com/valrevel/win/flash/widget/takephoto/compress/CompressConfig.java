/*
 * Holds the three limits ImageCompressor reads. The only way to get one is ofLuban, which copies
 * the width, height and size limits out of a LubanOptions and leaves its gear behind.
 */
package com.valrevel.win.flash.widget.takephoto.compress;

import com.valrevel.win.flash.widget.takephoto.model.LubanOptions;

import java.io.Serializable;

/**
 * Compression limits applied to each result image: largest width, largest height (pixels) and
 * largest file size (bytes); 0 means no limit.
 */
public class CompressConfig implements Serializable {
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    /**
     * Private, so ofLuban is the only source and all three fields always come from a LubanOptions.
     */
    private CompressConfig() {
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.maxWidth = options.getMaxWidth();
        config.maxHeight = options.getMaxHeight();
        config.maxSize = options.getMaxSize();
        return config;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
