/*
 * The constructor reads paymentId and paymentUrl from the reply. baseParams adds whichever of them
 * are non-empty to the base class's map, and only the URL has a getter.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * MOL's reply to a web payment request: the payment's id and the page it is paid on.
 */
public final class PaymentUrlResult extends BaseRequest2 {
    private String paymentId;
    private String paymentUrl;

    /** A failing key stops parsing, leaving it and later fields unset. */
    public PaymentUrlResult(String jsonData) {
        super(jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            if (json.has("paymentId")) {
                paymentId = json.getString("paymentId");
            }
            if (json.has("paymentUrl")) {
                // When the key is absent, paymentUrl stays null, so callers of getPaymentUrl must
                // handle null.
                paymentUrl = json.getString("paymentUrl");
            }
        } catch (Exception ignore) {
        }
    }

    public final HashMap baseParams() {
        HashMap params = super.baseParams();
        if (!TextUtils.isEmpty(paymentId)) {
            params.put("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(paymentUrl)) {
            params.put("paymentUrl", paymentUrl);
        }
        return params;
    }

    public final String getPaymentUrl() {
        return paymentUrl;
    }
}
