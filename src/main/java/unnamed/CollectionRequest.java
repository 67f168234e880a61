/*
 * Builds the parameters of a collection request on top of another request. The constructor passes
 * the base request to the superclass and takes the amount, description and customer id from a
 * Bundle, with the currency fixed to MYR. baseParams and params each take the superclass's map and
 * add this request's fields through putParams, and toQueryString encodes the result of params. The
 * setters let a caller fill in amount, carrier and msisdn before the parameters are built, and
 * addToBundle hands the reference and customer id back into a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class CollectionRequest extends BaseRequest2 {

    private long amount;

    private String currencyCode;
    private String description;
    private JSONObject clientInfo;
    private String customerId;
    private String carrierCode;
    private String msisdn;

    /**
     * Only non-empty string fields are added, but amount is always added as its decimal text, so
     * an unset amount is sent as "0". clientInfo is sent as its JSON text, and a null map is left
     * untouched.
     */
    private void putParams(final HashMap map) {
        if (null != map) {
            if (!TextUtils.isEmpty(description)) {
                map.put("description", description);
            }
            if (!TextUtils.isEmpty(customerId)) {
                map.put("customerId", customerId);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                map.put("currencyCode", currencyCode);
            }
            if (!TextUtils.isEmpty(carrierCode)) {
                map.put("carrierCode", carrierCode);
            }
            if (!TextUtils.isEmpty(msisdn)) {
                map.put("msisdn", msisdn);
            }
            map.put("amount", "" + amount);
            if (null != clientInfo) {
                map.put("clientInfo", clientInfo.toString());
            }
        }
    }

    /**
     * Any exception from the superclass or from putParams is printed and turns the result into
     * null, so callers must handle a null map.
     */
    public final HashMap baseParams() {
        HashMap map = null;
        try {
            map = super.baseParams();
            putParams(map);
        } catch (Exception ex) {
            ex.printStackTrace();
            map = null;
        }
        return map;
    }

    public final HashMap params() {
        HashMap map = null;
        try {
            map = super.params();
            putParams(map);
        } catch (Exception ex) {
            ex.printStackTrace();
            map = null;
        }
        return map;
    }

    /**
     * Returns null rather than throwing if building or encoding the parameters fails.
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
     * Bundle.getLong yields 0 and getString yields null for missing keys, so an incomplete Bundle
     * gives a zero amount and no description or customer id. A null paymentInfo throws.
     */
    public CollectionRequest(final BaseRequest2 BaseRequest2, final Bundle paymentInfo, final JSONObject clientInfo) {
        super(BaseRequest2);
        this.clientInfo = clientInfo;
        this.currencyCode = "MYR";
        this.amount = paymentInfo.getLong("amount");
        this.description = paymentInfo.getString("description");
        this.customerId = paymentInfo.getString("customerId");
    }

    public final void addToBundle(Bundle bundle) {
        if (null != bundle) {
            if (!TextUtils.isEmpty(getReferenceId())) {
                bundle.putString("referenceId", getReferenceId());
            }
            if (!TextUtils.isEmpty(customerId)) {
                bundle.putString("customerId", customerId);
            }
        }
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public final void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    private void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * True only in sandbox mode, and only when msisdn equals one fixed literal. setMsisdn must
     * have been called first, since msisdn starts out null.
     */
    public final boolean isTestMsisdn() {
        return PaymentHandler.isSandbox() && "12345678".equals(msisdn);
    }

    public final long getAmount() {
        return amount;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Falls back to a fixed label when the description is null or empty.
     */
    public final String getDescriptionOrDefault() {
        return TextUtils.isEmpty(description) ? "SamplePay Confirmation" : description;
    }
}
