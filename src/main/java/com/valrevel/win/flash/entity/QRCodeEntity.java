/*
 * Holds a QR-code payment order (amount, image, validity time, platform and channel codes, and
 * order id) and passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor keep the same mixed order of strings and ints, and CREATOR rebuilds instances from
 * it.
 */
package com.valrevel.win.flash.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码支付实体
 */
public class QRCodeEntity implements Parcelable {
    public String payAmount; // 支付金额
    public String payImg; // 交易图片
    public String payTime; // 支付时间(有效时间)
    public int payPlatform; // 支付平台
    public int payChannel; // 支付渠道
    public String orderId; // 订单号


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints sit between strings here, so reading payPlatform before payTime would misread
        // the data.
        dest.writeString(this.payAmount);
        dest.writeString(this.payImg);
        dest.writeString(this.payTime);
        dest.writeInt(this.payPlatform);
        dest.writeInt(this.payChannel);
        dest.writeString(this.orderId);
    }

    public QRCodeEntity() {
    }

    /**
     * Mirrors writeToParcel step by step.
     */
    protected QRCodeEntity(Parcel in) {
        this.payAmount = in.readString();
        this.payImg = in.readString();
        this.payTime = in.readString();
        this.payPlatform = in.readInt();
        this.payChannel = in.readInt();
        this.orderId = in.readString();
    }

    public static final Parcelable.Creator<QRCodeEntity> CREATOR = new Parcelable.Creator<QRCodeEntity>() {
        @Override
        public QRCodeEntity createFromParcel(Parcel source) {
            return new QRCodeEntity(source);
        }

        @Override
        public QRCodeEntity[] newArray(int size) {
            return new QRCodeEntity[size];
        }
    };
}
