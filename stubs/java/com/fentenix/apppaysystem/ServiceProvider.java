// Stand-in for the Payhub pay system's mobile service provider, told from the SIM's operator code.
package com.fentenix.apppaysystem;

public enum ServiceProvider {
    NONE,
    CHINA_MOBILE,
    CHINA_UNICOM,
    CHINA_TELECOM;

    /** The provider of the network code (the first five digits of an IMSI or SIM operator code); NONE when unknown. */
    public static ServiceProvider fromIMSI(String imsi) {
        if (imsi == null || imsi.length() < 5) {
            return NONE;
        }
        String code = imsi.substring(0, 5);
        if (code.equals("46000") || code.equals("46002") || code.equals("46004") || code.equals("46007")
                || code.equals("46008")) {
            return CHINA_MOBILE;
        }
        if (code.equals("46001") || code.equals("46006") || code.equals("46009")) {
            return CHINA_UNICOM;
        }
        if (code.equals("46003") || code.equals("46005") || code.equals("46011")) {
            return CHINA_TELECOM;
        }
        return NONE;
    }
}
