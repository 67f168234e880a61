// Stand-in for the ipaynow payment plugin's request function codes.
package com.ipaynow.plugin.conf.code;

public enum FUNCODE_CODE {
    ORDER_INIT,
    VOUCHER_GET,
    SK001,
    QUERY_SK001_RESULT,
    QUERY_TRADE_RESULT
}
