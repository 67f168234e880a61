// Stand-in for the ipaynow payment plugin's server response status codes.
package com.ipaynow.plugin.conf.flags;

public enum IPAYNOW_STATUS_CODE {
    SUCCESS("0000");

    private final String code;

    IPAYNOW_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
