/*
 * The constructor parses the reply JSON once into fields. baseParams turns them back into string
 * parameters on top of the base class's map, and toBundle copies a subset of them into a result
 * Bundle. The wallet is kept both as raw JSON text for baseParams and wrapped in an AccountBalance
 * for getWallet.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * MOL's reply to a wallet payment: the payment's status and amount and the wallet's balance after
 * it.
 */
public final class PaymentResult extends BaseRequest2 {
    private String paymentId;
    private String paymentStatusCode;
    private String paymentStatusDate;
    private String currencyCode;
    private long amount;
    private String walletJson;
    /**
     * Starts as a balance over an empty JSON object, so getWallet never returns null, even when
     * the reply has no wallet.
     */
    private AccountBalance wallet = new AccountBalance(new JSONObject());

    /** A failing key stops parsing, leaving it and later fields unset. */
    public PaymentResult(String jsonData) {
        super(jsonData);
        try {
            // The super constructor receives the same text; this constructor parses it again to
            // read the payment fields.
            JSONObject json = new JSONObject(jsonData);
            if (json.has("paymentId")) {
                paymentId = json.getString("paymentId");
            }
            if (json.has("paymentStatusCode")) {
                paymentStatusCode = json.getString("paymentStatusCode");
            }
            if (json.has("paymentStatusDate")) {
                paymentStatusDate = json.getString("paymentStatusDate");
            }
            if (json.has("currencyCode")) {
                currencyCode = json.getString("currencyCode");
            }
            if (json.has("amount")) {
                // getLong also accepts numeric text; when the key is absent, amount stays 0.
                amount = json.getLong("amount");
            }
            if (json.has("wallet")) {
                JSONObject walletObject = json.getJSONObject("wallet");
                // Keeping the wallet's text lets baseParams pass it on as one string parameter.
                walletJson = walletObject.toString();
                wallet = new AccountBalance(walletObject);
            }
        } catch (Exception ignore) {
        }
    }

    public final HashMap baseParams() {
        HashMap params = super.baseParams();
        // Empty or absent strings are left out of the map.
        if (!TextUtils.isEmpty(paymentId)) {
            params.put("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(paymentStatusCode)) {
            params.put("paymentStatusCode", paymentStatusCode);
        }
        if (!TextUtils.isEmpty(paymentStatusDate)) {
            params.put("paymentStatusDate", paymentStatusDate);
        }
        if (!TextUtils.isEmpty(currencyCode)) {
            params.put("currencyCode", currencyCode);
        }
        // Amount always goes in: an amount of 1500 becomes "1500", and a missing one becomes "0".
        params.put("amount", "" + amount);
        if (!TextUtils.isEmpty(walletJson)) {
            params.put("wallet", walletJson);
        }
        return params;
    }

    /** Copies amount, paymentId, currencyCode and paymentStatusDate into the result bundle. */
    public final void toBundle(Bundle bundle) {
        // A null bundle is ignored. paymentStatusCode and the wallet are not copied; callers read
        // them through the getters.
        if (null != bundle) {
            // Amount is always written, as 0 when absent, so it replaces any amount already in the
            // bundle.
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

    public final String getPaymentStatusCode() {
        return paymentStatusCode;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final long getAmount() {
        return amount;
    }

    /** The wallet's balance after the payment. */
    public final AccountBalance getWallet() {
        return wallet;
    }
}
