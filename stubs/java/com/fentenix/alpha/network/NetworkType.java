// Stand-in for the Payhub pay framework's network type.
package com.fentenix.alpha.network;

public enum NetworkType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    OTHERS
}
