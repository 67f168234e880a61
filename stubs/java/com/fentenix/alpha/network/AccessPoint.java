// Stand-in for the Payhub pay framework's mobile access point (APN) kinds.
package com.fentenix.alpha.network;

public enum AccessPoint {
    NONE(null),
    CMWAP("cmwap"),
    CMNET("cmnet"),
    UNIWAP("uniwap"),
    UNINET("uninet"),
    WAP_3G("3gwap"),
    NET_3G("3gnet"),
    CTWAP("ctwap"),
    CTNET("ctnet");

    private final String apn;

    AccessPoint(String apn) {
        this.apn = apn;
    }

    /** The access point whose name the APN name holds; NONE when none does. */
    public static AccessPoint fromApnName(String apnName) {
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
}
