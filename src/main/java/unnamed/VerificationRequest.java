/*
 * Builds a verification request from a parsed PaymentInfo, which also serves as the superclass's
 * base request, copying its payment id and verification code. putParams adds those two values,
 * when non-empty, together with the client info JSON to the superclass's maps. toQueryString
 * encodes the params map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class VerificationRequest extends BaseRequest2 {

    private JSONObject clientInfo;
    private String paymentId;
    private String verificationCode;

    /**
     * paymentInfo must not be null, since its getters are called here. Its values are copied once,
     * at construction.
     */
    private VerificationRequest(PaymentInfo paymentInfo, final JSONObject clientInfo) {
        super(paymentInfo);
        this.clientInfo = clientInfo;
        this.paymentId = paymentInfo.getPaymentId();
        this.verificationCode = paymentInfo.getVerificationCode();
    }

    private void putParams(final HashMap params) {
        if (null != params) {
            if (!TextUtils.isEmpty(paymentId)) {
                params.put("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(verificationCode)) {
                params.put("verificationCode", verificationCode);
            }
            if (null != clientInfo) {
                params.put("clientInfo", clientInfo.toString());
            }

        }
    }

    /**
     * Exceptions are printed and yield null.
     */
    public final HashMap baseParams() {
        HashMap params = null;
        try {
            params = super.baseParams();
            putParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            params = null;
        }
        return params;
    }

    public final HashMap params() {
        HashMap params = null;
        try {
            params = super.params();
            putParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            params = null;
        }
        return params;
    }

    /**
     * Returns null rather than throwing when building or encoding fails.
     */
    public final String toQueryString() {
        String query = null;
        try {
            query = encodeParams(params());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return query;
    }
}
