/*
 * Parses a payment status JSON string into payment id, currency, amount, status code, status date
 * and customer id, and also gives the same string to the superclass. The status date is cut at its
 * first dot and suffixed with Z before it is stored. putParams feeds the non-empty fields into the
 * superclass's maps, and toQueryString encodes the params map. addToBundle copies amount, id,
 * currency and date into a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaymentStatusDetail extends BaseRequest2 {

    private long amount;
    private String currencyCode;
    private String paymentStatusCode;
    private String paymentStatusDate;
    private String paymentId;
    private String customerId;

    /**
     * Parse failures are swallowed, leaving the failing field and any later ones at null or 0.
     */
    private PaymentStatusDetail(String jsonData) {
        super(jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            if (json.has("paymentId")) {
                paymentId = json.getString("paymentId");
            }
            if (json.has("currencyCode")) {
                currencyCode = json.getString("currencyCode");
            }
            if (json.has("amount")) {
                amount = json.getLong("amount");
            }
            if (json.has("paymentStatusCode")) {
                paymentStatusCode = json.getString("paymentStatusCode");
            }
            if (json.has("paymentStatusDate")) {
                paymentStatusDate = json.getString("paymentStatusDate");
                // Only the part before the first dot is kept, followed by Z, so "12:30:45.678+00"
                // becomes "12:30:45Z". With no dot, or with a dot at index 0, the value is kept as
                // it came.
                int firstDot = paymentStatusDate.indexOf(".");
                if (firstDot > 0) {
                    paymentStatusDate = paymentStatusDate.substring(0, firstDot) + "Z";
                }
                // Logs the stored date after trimming, whether or not the trimming changed it.
                Logger2.logErrorMessage("=====update date===", paymentStatusDate);
            }
            if (json.has("customerId")) {
                customerId = json.getString("customerId");
            }
        } catch (Exception ignore) {
        }
    }


    private void putParams(final HashMap params) {
        if (null != params) {
            if (!TextUtils.isEmpty(paymentId)) {
                params.put("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                params.put("currencyCode", currencyCode);
            }
            // Amount is always included, as "0" when missing; the other values are added only when
            // non-empty.
            params.put("amount", "" + amount);
            if (!TextUtils.isEmpty(paymentStatusCode)) {
                params.put("paymentStatusCode", paymentStatusCode);
            }
            if (!TextUtils.isEmpty(paymentStatusDate)) {
                params.put("paymentStatusDate", paymentStatusDate);
            }
            if (!TextUtils.isEmpty(customerId)) {
                params.put("customerId", customerId);
            }

        }
    }

    /**
     * Exceptions from the superclass or from putParams are printed and give null.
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
     * Encoding errors are not caught here and reach the caller.
     */
    public final String toQueryString() {
        return encodeParams(params());
    }

    /**
     * The status code and customer id are not copied into the Bundle.
     */
    private void addToBundle(Bundle bundle) {
        if (null != bundle) {
            bundle.putLong("amount", amount);
            if (!TextUtils.isEmpty(paymentId)) {
                bundle.putString("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                bundle.putString("currencyCode", currencyCode);
            }
            if (!TextUtils.isEmpty(paymentStatusDate)) {
                bundle.putString("paymentStatusDate", paymentStatusDate);
            }
        }
    }

    private static String getCustomerId() {
        return null;
    }

    private long getAmount() {
        return amount;
    }

    private String getCurrencyCode() {
        return currencyCode;
    }

    private String getPaymentStatusCode() {
        return paymentStatusCode;
    }

    private String getPaymentStatusDate() {
        return paymentStatusDate;
    }

    private String getPaymentId() {
        return paymentId;
    }
}
