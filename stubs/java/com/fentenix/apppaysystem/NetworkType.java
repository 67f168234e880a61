// Stand-in for the Payhub pay system's network type.
package com.fentenix.apppaysystem;

public enum NetworkType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    OTHERS;

    public String getName() {
        return name();
    }
}
