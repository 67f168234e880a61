// Stand-in for the Qiniu upload SDK's Zone (which upload servers to use); uploads here stay on this machine.
package com.qiniu.android.common;

public final class Zone {
    /** Pick the zone from the token, over HTTPS. */
    public static final Zone httpsAutoZone = new Zone("https-auto");

    private final String name;

    private Zone(String name) {
        this.name = name;
    }
}
