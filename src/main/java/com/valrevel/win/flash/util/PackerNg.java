/*
 * Reads the installed APK's zip comment as the channel name and caches it in a static field. The
 * first call opens the file at the app's sourceDir, and later calls return the stored string.
 * synchronized keeps concurrent first calls from reading twice.
 */
package com.valrevel.win.flash.util;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Channel (market) name of this build, sent as register_cp. The channel is written into the APK
 * as its zip comment; a build without one gives "".
 */
public class PackerNg {
    /**
     * null means not read yet. An empty result is cached as well, so a failed read is never
     * retried.
     */
    private static String channel;

    /**
     * The channel is read once and then kept.
     */
    public static synchronized String getMarket(Context context) {
        if (channel == null) {
            channel = readChannel(context);
        }
        return channel;
    }

    private static String readChannel(Context context) {
        ZipFile apk = null;
        try {
            apk = new ZipFile(context.getApplicationInfo().sourceDir);
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            // Any failure, such as an unreadable file, gives "" instead of an exception.
            return "";
        } finally {
            // Closed on every path so the file handle is released. An error while closing is
            // ignored and leaves the result as it is.
            if (apk != null) {
                try {
                    apk.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
