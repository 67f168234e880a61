// Stand-in for the Payhub pay framework's PayInfoBean: the order handed to a pay channel.
package com.fentenix.alpha.interfaces.bean;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
    private String orderID;
    private String payParam;
    private int payChannel_child;
    private String feeID;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /** The channel's signed pay text. */
    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    /** The sub-channel code (107 is UnionPay). */
    public int getPayChannel_child() {
        return payChannel_child;
    }

    public void setPayChannel_child(int payChannel_child) {
        this.payChannel_child = payChannel_child;
    }

    /** Empty for a recharge, set for a purchase. */
    public String getFeeID() {
        return feeID;
    }

    public void setFeeID(String feeID) {
        this.feeID = feeID;
    }
}
