// Stand-in for the Payhub pay framework's PayCallback: what a pay channel reports back.
package com.fentenix.alpha.interfaces.callback;

public interface PayCallback {
    void updateOrderID(String orderID);

    void onOrderFail(String orderID, int resultCode, String resultInfo, Object extra);

    void onPaySuccess(String orderID);

    void onPayFail(String orderID, int resultCode, String resultInfo);

    void onPayCancel(int resultCode);
}
