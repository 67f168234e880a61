// Stand-in for the ipaynow payment plugin's ResponseParams, the payment result handed to the merchant app.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
