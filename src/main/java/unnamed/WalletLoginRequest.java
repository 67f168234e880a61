/*
 * Collects one payment's fields from the Bundle at construction and adds them on top of what
 * BaseRequest2 supplies, in both baseParams and params. Amount and channel id are always sent, as
 * decimal text. The other string fields are sent only when non-empty, and clientInfo only when
 * non-null, as its JSON text. Email and password join the map only after setCredentials, so the
 * call order decides whether they are sent.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * MOLPoints wallet login (POST payments/molpoints/auth): the payment plus the wallet's email and
 * password. paymentInfo must be non-null; email and password stay null until setCredentials.
 */
public final class WalletLoginRequest extends BaseRequest2 {
    private static final int CHANNEL_ID = 5;

    private long amount;
    private String currencyCode;
    private String description;
    private String customerId;
    private JSONObject clientInfo;
    private String email;
    private String password;

    public WalletLoginRequest(BaseRequest2 baseRequest, Bundle paymentInfo, JSONObject clientInfo) {
        super(baseRequest);
        this.clientInfo = clientInfo;
        // getLong gives 0 when the key is absent, so a missing amount is sent as "0"; getString
        // gives null, which putParams then skips.
        this.amount = paymentInfo.getLong("amount");
        this.currencyCode = paymentInfo.getString("currencyCode");
        this.description = paymentInfo.getString("description");
        this.customerId = paymentInfo.getString("customerId");
    }

    /**
     * Raw HashMap, matching what BaseRequest2 returns; a null map from super is returned unchanged
     * with nothing added.
     */
    private void putParams(HashMap params) {
        if (null != params) {
            // Decimal text of the long, for example 1500 becomes "1500".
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
            if (!TextUtils.isEmpty(email)) {
                params.put("email", email);
            }
            if (!TextUtils.isEmpty(password)) {
                params.put("password", password);
            }
            // Always present, whatever the other fields hold.
            params.put("channelId", "" + CHANNEL_ID);
            if (null != clientInfo) {
                params.put("clientInfo", clientInfo.toString());
            }
        }
    }

    /**
     * Both maps get the same fields, so either form of the request carries the payment and
     * credentials.
     */
    public final HashMap baseParams() {
        HashMap params = super.baseParams();
        putParams(params);
        return params;
    }

    public final HashMap params() {
        HashMap params = super.params();
        putParams(params);
        return params;
    }

    /** Copies referenceId and customerId, each skipped when empty. */
    public final void addToBundle(Bundle bundle) {
        if (null != bundle) {
            // referenceId comes from BaseRequest2; nothing in this class sets it.
            if (!TextUtils.isEmpty(getReferenceId())) {
                bundle.putString("referenceId", getReferenceId());
            }
            if (!TextUtils.isEmpty(customerId)) {
                bundle.putString("customerId", customerId);
            }
        }
    }

    /**
     * Empty strings count as absent in putParams, so passing "" leaves that credential out of the
     * request.
     */
    public final void setCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /** Falls back to a fixed title when description is null or empty. */
    public final String getDescription() {
        return TextUtils.isEmpty(description) ? "MOLPoints Wallet" : description;
    }
}
