/*
 * Tracks one image through processing: both paths start equal and only path can change afterwards,
 * so originalPath always keeps the file given to the constructor.
 */
package com.valrevel.win.flash.widget.takephoto.model;

import java.io.Serializable;

/**
 * One picked or taken image: the file it is in now (after cropping and compression) and the file
 * it came from.
 */
public class TImage implements Serializable {
    private String path;
    private String originalPath;

    public TImage(String path) {
        this.path = path;
        this.originalPath = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
