// Stand-in for the ipaynow payment plugin's error codes and their messages.
package com.ipaynow.plugin.conf.flags;

public enum IPAYNOW_ERROR_CODE {
    PE002("Network error"),
    PE004("Payment failed"),
    PE006("Payment channel error"),
    PE007("WeChat could not be started"),
    PE010("Unknown payment result"),
    PE011("Response signature check failed");

    private final String errorMsg;

    IPAYNOW_ERROR_CODE(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
