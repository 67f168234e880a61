// Stand-in for the PayPal Android SDK's PaymentConfirmation, the result of an approved payment.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {
    private final String json;

    PaymentConfirmation(String json) {
        this.json = json;
    }

    /** The confirmation as JSON: "response" holds the payment id and its state. */
    public JSONObject d() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel source) {
            return new PaymentConfirmation(source.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
