// Stand-in for the ipaynow payment plugin's task status codes.
package com.ipaynow.plugin.conf.flags;

public enum BASIC_STATUS_CODE {
    HANDLE_SUCCESS("S0"),
    HANDLE_ERROR("S1"),
    HANDLE_NET_TIME_OUT("S2");

    private final String code;

    BASIC_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
