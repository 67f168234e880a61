/*
 * Extends BaseRequest2 with payment fields read once from a Bundle in the constructor and adds
 * them to both parameter maps the base class builds. Empty strings, a channelId that isn't
 * positive and a null clientInfo are left out, while amount is always sent. toBundle writes the
 * identifying fields back out for the payment result.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The MOL request that opens a web payment (POST payments): the reply names the payment page.
 * paymentInfo must be non-null; a channelId of 0 (absent) lets the page offer every channel.
 */
public final class MolPaymentRequest extends BaseRequest2 {
    private long amount;
    private String currencyCode;
    private String description;
    private String customerId;
    private int channelId;
    private JSONObject clientInfo;

    public MolPaymentRequest(BaseRequest2 baseRequest, Bundle paymentInfo, JSONObject clientInfo) {
        super(baseRequest);
        this.clientInfo = clientInfo;
        // getLong returns 0 when amount is missing, and that 0 is still sent.
        this.amount = paymentInfo.getLong("amount");
        this.currencyCode = paymentInfo.getString("currencyCode");
        this.description = paymentInfo.getString("description");
        this.customerId = paymentInfo.getString("customerId");
        // A negative value acts like 0, since putParams sends channelId only when it is above 0.
        this.channelId = paymentInfo.getInt("channelId", 0);
    }

    /**
     * Uses a raw HashMap to match what the base methods return; every value put here is a String,
     * so amount 1250 becomes "1250".
     */
    private void putParams(HashMap params) {
        params.put("amount", "" + amount);
        if (!TextUtils.isEmpty(currencyCode)) {
            params.put("currencyCode", currencyCode);
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (channelId > 0) {
            params.put("channelId", "" + channelId);
        }
        if (null != clientInfo) {
            params.put("clientInfo", clientInfo.toString());
        }
    }

    public final HashMap baseParams() {
        // super runs first, so the payment fields are added afterwards and overwrite any
        // same-named keys from the base map.
        HashMap params = super.baseParams();
        putParams(params);
        return params;
    }

    public final HashMap params() {
        HashMap params = super.params();
        putParams(params);
        return params;
    }

    /** Copies referenceId, customerId, amount and currencyCode into the result bundle. */
    public final void toBundle(Bundle bundle) {
        if (null != bundle) {
            if (!TextUtils.isEmpty(getReferenceId())) {
                bundle.putString("referenceId", getReferenceId());
            }
            if (!TextUtils.isEmpty(customerId)) {
                bundle.putString("customerId", customerId);
            }
            bundle.putLong("amount", amount);
            if (!TextUtils.isEmpty(currencyCode)) {
                bundle.putString("currencyCode", currencyCode);
            }
        }
    }
}
