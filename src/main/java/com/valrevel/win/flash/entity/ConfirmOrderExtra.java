/*
 * Carries order-confirmation data between Android components as a Parcelable. writeToParcel
 * flattens the fields, and the Parcel constructor, reached through CREATOR, rebuilds them in the
 * same order. product_type has no setter here, so a default-constructed instance keeps 0 until one
 * is read from a Parcel.
 */
package com.valrevel.win.flash.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmOrderExtra implements Parcelable {
    public String period_id;
    public String cover_img; // 封面
    public String product_name; // 产品名
    public float product_money; // 产品现金价格
    public float used_money;
    public float buy_directly_money;
    private int product_type;

    public int getProductType() {
        return product_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field by field; swapping two strings here
        // would silently swap their values on read.
        dest.writeString(this.period_id);
        dest.writeString(this.cover_img);
        dest.writeString(this.product_name);
        dest.writeFloat(this.product_money);
        dest.writeFloat(this.used_money);
        dest.writeFloat(this.buy_directly_money);
        dest.writeInt(this.product_type);

    }

    public ConfirmOrderExtra() {
    }

    /**
     * Reads in the exact order of writeToParcel: three strings, then three floats, then an int.
     */
    protected ConfirmOrderExtra(Parcel in) {
        this.period_id = in.readString();
        this.cover_img = in.readString();
        this.product_name = in.readString();
        this.product_money = in.readFloat();
        this.used_money = in.readFloat();
        this.buy_directly_money = in.readFloat();
        this.product_type = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances from a Parcel; newArray lets it create typed
     * arrays of this class.
     */
    public static final Parcelable.Creator<ConfirmOrderExtra> CREATOR = new Parcelable.Creator<ConfirmOrderExtra>() {
        @Override
        public ConfirmOrderExtra createFromParcel(Parcel source) {
            return new ConfirmOrderExtra(source);
        }

        @Override
        public ConfirmOrderExtra[] newArray(int size) {
            return new ConfirmOrderExtra[size];
        }
    };
}
