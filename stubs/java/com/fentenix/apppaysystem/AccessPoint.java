// Stand-in for the Payhub pay system's mobile access point (APN) kinds.
package com.fentenix.apppaysystem;

public enum AccessPoint {
    NONE(false),
    CMWAP(true),
    CMNET(false),
    UNIWAP(true),
    UNINET(false),
    WAP_3G(true),
    NET_3G(false),
    CTWAP(true),
    CTNET(false);

    private final boolean wap;

    AccessPoint(boolean wap) {
        this.wap = wap;
    }

    /** The access point whose name the APN name holds, as the pay framework's AccessPoint tells it; NONE when none does. */
    public static AccessPoint forName(String apnName) {
        return valueOf(com.fentenix.alpha.network.AccessPoint.fromApnName(apnName).name());
    }

    /** True for the WAP access points, which go through a carrier proxy. */
    public boolean isWap() {
        return wap;
    }
}
