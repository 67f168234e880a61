/*
 * Parses a payment detail JSON string into amount, channel, currency, status code, status date,
 * virtual currency amount, payment id and customer id, and also passes the same string to the
 * superclass. The parsed fields then leave in three ways. putParams adds them as extra entries to
 * the superclass's parameter maps, toQueryString encodes them from params, and addToBundle puts
 * them into a Bundle as typed entries.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaymentDetail extends BaseRequest2 {

    private int channelId;
    private long amount;
    private String currencyCode;
    private String paymentStatusCode;
    private String paymentStatusDate;
    private String virtualCurrencyAmount;
    private String paymentId;
    private String customerId;

    /**
     * The string is parsed twice, once by the superclass and once here. Invalid JSON or a wrongly
     * typed value is swallowed, leaving that field and every field read after it at null or 0. The
     * read order is amount, channelId, currencyCode, customerId, paymentId, status code, status
     * date, virtual amount.
     */
    public PaymentDetail(String jsonData) {
        super(jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            if (json.has("amount")) {
                amount = json.getLong("amount");
            }
            if (json.has("channelId")) {
                channelId = json.getInt("channelId");
            }
            if (json.has("currencyCode")) {
                currencyCode = json.getString("currencyCode");
            }
            if (json.has("customerId")) {
                customerId = json.getString("customerId");
            }
            if (json.has("paymentId")) {
                paymentId = json.getString("paymentId");
            }
            if (json.has("paymentStatusCode")) {
                paymentStatusCode = json.getString("paymentStatusCode");
            }
            if (json.has("paymentStatusDate")) {
                paymentStatusDate = json.getString("paymentStatusDate");
            }
            if (json.has("virtualCurrencyAmount")) {
                virtualCurrencyAmount = json.getString("virtualCurrencyAmount");
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Amount is always sent, as "0" when unset. channelId is sent only when it is above 0, so a
     * missing or zero channel is left out. The other fields are added only when non-empty.
     */
    private void putParams(final HashMap params) {
        if (null != params) {
            if (!TextUtils.isEmpty(paymentId)) {
                params.put("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                params.put("currencyCode", currencyCode);
            }
            params.put("amount", "" + amount);
            if (channelId > 0) {
                params.put("channelId", "" + channelId);
            }
            if (!TextUtils.isEmpty(paymentStatusCode)) {
                params.put("paymentStatusCode", paymentStatusCode);
            }
            if (!TextUtils.isEmpty(paymentStatusDate)) {
                params.put("paymentStatusDate", paymentStatusDate);
            }
            if (!TextUtils.isEmpty(virtualCurrencyAmount)) {
                params.put("virtualCurrencyAmount", virtualCurrencyAmount);
            }
            if (!TextUtils.isEmpty(customerId)) {
                params.put("customerId", customerId);
            }

        }
    }

    /**
     * Failures in the superclass or in putParams are printed and yield null instead of a map.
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
     * Unlike baseParams and params, this method does not catch exceptions from encodeParams, so
     * they reach the caller.
     */
    public final String toQueryString() {
        return encodeParams(params());
    }

    /**
     * Amount is put as a long, and channelId as an int only when it is positive.
     * virtualCurrencyAmount is stored as text but handed out as a double, so "12.5" becomes 12.5.
     * A value that is not a number throws NumberFormatException after the earlier entries are
     * already in the Bundle. The status code is not copied.
     */
    public final void addToBundle(Bundle bundle) {
        if (null != bundle) {
            bundle.putLong("amount", amount);
            if (channelId > 0) {
                bundle.putInt("channelId", channelId);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                bundle.putString("currencyCode", currencyCode);
            }
            if (!TextUtils.isEmpty(customerId)) {
                bundle.putString("customerId", customerId);
            }

            if (!TextUtils.isEmpty(paymentId)) {
                bundle.putString("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(paymentStatusDate)) {
                bundle.putString("paymentStatusDate", paymentStatusDate);
            }
            if (!TextUtils.isEmpty(virtualCurrencyAmount)) {
                bundle.putDouble("virtualCurrencyAmount", Double.parseDouble(virtualCurrencyAmount));
            }
        }
    }

    private String getCustomerId() {
        return customerId;
    }

    public final long getAmount() {
        return amount;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getPaymentStatusCode() {
        return paymentStatusCode;
    }

    private String getPaymentStatusDate() {
        return paymentStatusDate;
    }

    private String getPaymentId() {
        return paymentId;
    }

    private int getChannelId() {
        return channelId;
    }
}
