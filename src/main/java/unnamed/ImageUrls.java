/*
 * Builds image URLs: resolve puts the server URL in front of relative paths, and resize appends
 * crop parameters. Every other method is an alias that delegates to one of these two.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Turns the image paths the server sends (such as "product/101.png") into full URLs on the server
 * (ServerConfig.getServerUrl() + "/" + path). A full URL is kept as it is.
 */
public class ImageUrls {

    public static String resolve(String path) {
        // A null or empty path is returned as given, so callers must handle null themselves.
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        // The slash is added only when missing, so "a.png" and "/a.png" both give the server URL
        // followed by "/a.png".
        return ServerConfig.getServerUrl() + (path.startsWith("/") ? "" : "/") + path;
    }

    public static String getUrl(String path) {
        return resolve(path);
    }

    public static String getFullUrl(String path) {
        return resolve(path);
    }

    public static String toFullUrl(String path) {
        return resolve(path);
    }

    public static String toUrl(String path) {
        return resolve(path);
    }

    public static String toImageUrl(String path) {
        return resolve(path);
    }

    public static String getImageUrl(String path) {
        return resolve(path);
    }

    public static String buildUrl(String path) {
        return resolve(path);
    }

    public static String buildImageUrl(String path) {
        return resolve(path);
    }

    /**
     * Asks the image server for a copy cropped to width x height pixels
     * ("?imageView2/1/w/W/h/H", the Qiniu image-view form).
     */
    public static String resize(String url, int width, int height) {
        // A null or empty URL is left alone instead of becoming a bare query.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Joins with & when a query already exists: "x.png?v=2" at 100x80 becomes
        // "x.png?v=2&imageView2/1/w/100/h/80".
        return url + (url.contains("?") ? "&" : "?") + "imageView2/1/w/" + width + "/h/" + height;
    }

    public static String withSize(String url, int width, int height) {
        return resize(url, width, height);
    }

    public static String getThumbnailUrl(String url, int width, int height) {
        return resize(url, width, height);
    }

    public static String getResizedUrl(String url, int width, int height) {
        return resize(url, width, height);
    }
}
