// Stand-in for the ipaynow payment plugin's service codes.
package com.ipaynow.plugin.conf.code;

public enum SERVICE_CODE {
    REMOTE_SERVICE
}
