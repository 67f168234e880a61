// Stand-in for the Payhub pay system's mobile access point (APN) kinds.
package com.fentenix.apppaysystem;

public enum AccessPoint {
    NONE(null, false),
    CMWAP("cmwap", true),
    CMNET("cmnet", false),
    UNIWAP("uniwap", true),
    UNINET("uninet", false),
    WAP_3G("3gwap", true),
    NET_3G("3gnet", false),
    CTWAP("ctwap", true),
    CTNET("ctnet", false);

    private final String apn;
    private final boolean wap;

    AccessPoint(String apn, boolean wap) {
        this.apn = apn;
        this.wap = wap;
    }

    /** The access point whose name the APN name holds; NONE when none does. */
    public static AccessPoint forName(String apnName) {
        if (apnName != null) {
            String name = apnName.toLowerCase();
            for (AccessPoint point : values()) {
                if (point.apn != null && name.contains(point.apn)) {
                    return point;
                }
            }
        }
        return NONE;
    }

    /** True for the WAP access points, which go through a carrier proxy. */
    public boolean isWap() {
        return wap;
    }
}
