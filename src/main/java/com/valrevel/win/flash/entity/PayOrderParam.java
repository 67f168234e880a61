/*
 * Holds payment parameters, mostly as strings plus an int productType, and moves them between
 * components as a Parcelable. writeToParcel and the Parcel constructor share one field order,
 * starting with orderId and ending with productType. CREATOR connects that constructor to the
 * framework. toString prints every field in a readable form.
 */
package com.valrevel.win.flash.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付所用参数
 */
public class PayOrderParam implements Parcelable {

    /**
     * Written last, as an int, after the seven strings.
     */
    public int productType;
    public String coin; // 实际支付数
    public String price; // 实际支付现金
    public String orderId;
    public String coverImg;
    public String title;
    public String cost;
    public String dealTime; // 成交时间
    public String integration;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings, then one int; the reader must consume them in exactly this order or every
        // later field shifts.
        dest.writeString(this.orderId);
        dest.writeString(this.title);
        dest.writeString(this.cost);
        dest.writeString(this.coin);
        dest.writeString(this.price);
        dest.writeString(this.coverImg);
        dest.writeString(this.dealTime);
        dest.writeInt(this.productType);
    }

    public PayOrderParam() {
    }

    /**
     * Reads in writeToParcel's order.
     */
    protected PayOrderParam(Parcel in) {
        this.orderId = in.readString();
        this.title = in.readString();
        this.cost = in.readString();
        this.coin = in.readString();
        this.price = in.readString();
        this.coverImg = in.readString();
        this.dealTime = in.readString();
        this.productType = in.readInt();
    }

    public static final Creator<PayOrderParam> CREATOR = new Creator<PayOrderParam>() {
        @Override
        public PayOrderParam createFromParcel(Parcel source) {
            return new PayOrderParam(source);
        }

        @Override
        public PayOrderParam[] newArray(int size) {
            return new PayOrderParam[size];
        }
    };

    @Override
    public String toString() {
        // Java string concatenation renders a null field as the text null inside the quotes, for
        // example orderId='null'.
        return "PayOrderParam{" +
                "orderId='" + orderId + '\'' +
                ", title='" + title + '\'' +
                ", cost='" + cost + '\'' +
                ", coin='" + coin + '\'' +
                ", price='" + price + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", dealTime='" + dealTime + '\'' +
                ", integration='" + integration + '\'' +
                ", productType=" + productType +
                '}';
    }
}
