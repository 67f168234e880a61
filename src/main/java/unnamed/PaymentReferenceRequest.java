/*
 * Carries a payment id on top of another request, built either from a Bundle or from the id
 * directly. Its parameter maps start from the superclass's baseParamsOnly and paramsOnly instead
 * of baseParams and params, then add the payment id when it is non-empty. toQueryString encodes
 * the params map, and addToBundle passes the reference and payment id back out.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

public final class PaymentReferenceRequest extends BaseRequest2 {

    private String paymentId;

    private void putParams(final HashMap params) {
        if (null != params) {
            if (!TextUtils.isEmpty(paymentId)) {
                params.put("paymentId", paymentId);
            }

        }
    }

    /**
     * Exceptions from the superclass or from putParams are printed and yield null.
     */
    public final HashMap baseParams() {
        HashMap params = null;
        try {
            params = super.baseParamsOnly();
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
            params = super.paramsOnly();
            putParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            params = null;
        }
        return params;
    }

    /**
     * Returns null instead of throwing when building or encoding fails.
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

    /**
     * A missing paymentId key leaves the id null, which putParams and addToBundle then skip. A
     * null Bundle throws.
     */
    public PaymentReferenceRequest(final BaseRequest2 BaseRequest2, final Bundle paymentInfo) {
        super(BaseRequest2);
        this.paymentId = paymentInfo.getString("paymentId");
    }

    public PaymentReferenceRequest(final BaseRequest2 BaseRequest2, final String paymentId) {
        super(BaseRequest2);
        this.paymentId = paymentId;
    }

    public final void addToBundle(Bundle bundle) {
        if (null != bundle) {
            if (!TextUtils.isEmpty(getReferenceId())) {
                bundle.putString("referenceId", getReferenceId());
            }
            if (!TextUtils.isEmpty(paymentId)) {
                bundle.putString("paymentId", paymentId);
            }
        }
    }

}
