/*
 * Parses a payment info JSON string into amount, currency, payment id, carrier, msisdn, order id,
 * short code, MO text and verification code, and also gives the same string to the superclass.
 * putParams adds the non-empty fields to the superclass's parameter maps, and toQueryString
 * encodes the params map. getShortCode and getMoText return the parsed values, except in sandbox
 * mode, where three fixed msisdn literals each swap in a fixed pair of code constants.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaymentInfo extends BaseRequest2 {

    private long amount;
    private String currencyCode;
    private String paymentId;
    private String carrierCode;
    private String msisdn;
    private String orderId;
    private String shortCode;
    private String moText;
    private String verificationCode;

    /**
     * Failures while parsing are swallowed and leave the later fields unset. Both the msisdn and
     * msIsdn keys are accepted; when both are present, the msIsdn value wins because it is read
     * second.
     */
    public PaymentInfo(String jsonData) {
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
            if (json.has("carrierCode")) {
                carrierCode = json.getString("carrierCode");
            }
            if (json.has("msisdn")) {
                msisdn = json.getString("msisdn");
            }
            if (json.has("msIsdn")) {
                msisdn = json.getString("msIsdn");
            }
            if (json.has("orderId")) {
                orderId = json.getString("orderId");
            }
            if (json.has("shortCode")) {
                shortCode = json.getString("shortCode");
            }
            if (json.has("moText")) {
                moText = json.getString("moText");
            }
            if (json.has("verificationCode")) {
                verificationCode = json.getString("verificationCode");
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Copies only amount, payment id and currency. Amount is always put, as 0 when it was missing.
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
        }
    }

    /**
     * Amount is always sent, as "0" when it is missing. Every string field goes in only when
     * non-empty.
     */
    private void putParams(final HashMap params) {
        if (null != params) {
            params.put("amount", "" + amount);
            if (!TextUtils.isEmpty(currencyCode)) {
                params.put("currencyCode", currencyCode);
            }
            if (!TextUtils.isEmpty(paymentId)) {
                params.put("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(carrierCode)) {
                params.put("carrierCode", carrierCode);
            }
            if (!TextUtils.isEmpty(msisdn)) {
                params.put("msisdn", msisdn);
            }
            if (!TextUtils.isEmpty(orderId)) {
                params.put("orderId", orderId);
            }
            if (!TextUtils.isEmpty(shortCode)) {
                params.put("shortCode", shortCode);
            }
            if (!TextUtils.isEmpty(moText)) {
                params.put("moText", moText);
            }
            if (!TextUtils.isEmpty(verificationCode)) {
                params.put("verificationCode", verificationCode);
            }

        }
    }

    /**
     * Exceptions are printed and turn the result into null.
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
     * Not wrapped in a try, so an encoding failure reaches the caller.
     */
    public final String toQueryString() {
        return encodeParams(params());
    }

    public final String getPaymentId() {
        return paymentId;
    }

    public final String getOrderId() {
        return orderId;
    }

    /**
     * Outside sandbox mode, or when msisdn matches none of the three literals, the parsed
     * shortCode is returned unchanged and may be null. getMoText checks the same msisdn literals
     * in the same order, so each literal always selects a matching short code and MO text.
     */
    public final String getShortCode() {
        String code = shortCode;
        if (PaymentHandler.isSandbox()) {
            if ("22345678".equals(msisdn)) {
                code = CODE_10010;
            } else if ("32345678".equals(msisdn)) {
                code = CODE_10086;
            } else if ("42345678".equals(msisdn)) {
                code = CODE_10001;
            }
        }
        return code;
    }

    public final String getMoText() {
        String code = moText;
        if (PaymentHandler.isSandbox()) {
            if ("22345678".equals(msisdn)) {
                code = CODE_102;
            } else if ("32345678".equals(msisdn)) {
                code = CODE_HF;
            } else if ("42345678".equals(msisdn)) {
                code = CODE_103;
            }
        }
        return code;
    }

    public final String getVerificationCode() {
        return verificationCode;
    }

    private String getMsisdn() {
        return msisdn;
    }

    private long getAmount() {
        return amount;
    }

    private String getCurrencyCode() {
        return currencyCode;
    }

    private String getCarrierCode() {
        return carrierCode;
    }

    /**
     * Fixed codes that getShortCode and getMoText substitute only in sandbox mode.
     */
    private static final String CODE_10001 = "10001";

    private static final String CODE_10010 = "10010";

    private static final String CODE_10086 = "10086";

    private static final String CODE_102 = "102";

    private static final String CODE_103 = "103";

    private static final String CODE_HF = "hf";

}
