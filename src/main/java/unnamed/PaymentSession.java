/*
 * Fields are read once in the constructor, and baseParams adds the non-empty ones to the base
 * class's map, always including amount. Each wallet in the reply becomes a PayableBalance in list
 * order, and the raw array is kept as text for baseParams.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MOL's reply to a wallet login: the payment's id and amount, the account's email and its
 * wallets. The wallet list is kept, so a wallet picked in it (isPreferred) stays picked.
 */
public final class PaymentSession extends BaseRequest2 {
    private String paymentId;
    private String email;
    private String currencyCode;
    private long amount;
    private String walletsJson;
    /**
     * getWallets hands out this list itself, so changes a caller makes to it are seen by
     * getSelectedWallet.
     */
    private final ArrayList<PayableBalance> wallets = new ArrayList<PayableBalance>();

    /** A failing key stops parsing, leaving it and later fields unset. */
    public PaymentSession(String jsonData) {
        super(jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            if (json.has("paymentId")) {
                paymentId = json.getString("paymentId");
            }
            if (json.has("email")) {
                email = json.getString("email");
            }
            if (json.has("currencyCode")) {
                currencyCode = json.getString("currencyCode");
            }
            if (json.has("amount")) {
                amount = json.getLong("amount");
            }
            if (json.has("wallets")) {
                JSONArray array = json.getJSONArray("wallets");
                // The array text is kept before the loop, so it holds every entry even when a
                // later entry fails.
                walletsJson = array.toString();
                // If one wallet entry fails, the entries before it stay in the list and the rest
                // are skipped.
                for (int i = 0; i < array.length(); i++) {
                    wallets.add(new PayableBalance(array.getJSONObject(i)));
                }
            }
        } catch (Exception ignore) {
        }
    }

    public final HashMap baseParams() {
        HashMap params = super.baseParams();
        if (!TextUtils.isEmpty(paymentId)) {
            params.put("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(currencyCode)) {
            params.put("currencyCode", currencyCode);
        }
        // Amount always goes in, as "0" when the reply had none.
        params.put("amount", "" + amount);
        if (!TextUtils.isEmpty(walletsJson)) {
            params.put("wallets", walletsJson);
        }
        return params;
    }

    public final ArrayList<PayableBalance> getWallets() {
        return wallets;
    }

    /** The picked (preferred) wallet; null when none is. */
    public final PayableBalance getSelectedWallet() {
        // Returns the first preferred wallet in list order, so when two are preferred the earlier
        // one wins.
        for (PayableBalance wallet : wallets) {
            if (wallet.isPreferred()) {
                return wallet;
            }
        }
        return null;
    }

    public final String getPaymentId() {
        return paymentId;
    }

    public final String getEmail() {
        return email;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final long getAmount() {
        return amount;
    }
}
