// Stand-in for the Payhub pay system's mobile service provider, told from the SIM's operator code.
package com.fentenix.apppaysystem;

import com.fentenix.alpha.network.Carrier;

public enum ServiceProvider {
    NONE,
    CHINA_MOBILE,
    CHINA_UNICOM,
    CHINA_TELECOM;

    /** The provider of the network code (the first five digits of an IMSI or SIM operator code), as Carrier tells it. */
    public static ServiceProvider fromIMSI(String imsi) {
        return valueOf(Carrier.fromImsi(imsi).name());
    }
}
