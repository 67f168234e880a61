// Stand-in for the PayPal Android SDK's PayPalAuthorization (future-payment / profile-sharing consent); the stand-in screens never grant one.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds just an authorization code and its JSON text, parcelled and read back in that order; c()
 * parses the text again on each call and wraps a parse failure in IllegalStateException.
 */
public final class PayPalAuthorization implements Parcelable {
    private final String authorizationCode;
    private final String json;

    PayPalAuthorization(String authorizationCode, String json) {
        this.authorizationCode = authorizationCode;
        this.json = json;
    }

    /** The authorization as JSON. */
    public JSONObject c() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The authorization code. */
    public String b() {
        return authorizationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationCode);
        dest.writeString(json);
    }

    public static final Creator<PayPalAuthorization> CREATOR = new Creator<PayPalAuthorization>() {
        @Override
        public PayPalAuthorization createFromParcel(Parcel source) {
            return new PayPalAuthorization(source.readString(), source.readString());
        }

        @Override
        public PayPalAuthorization[] newArray(int size) {
            return new PayPalAuthorization[size];
        }
    };
}
