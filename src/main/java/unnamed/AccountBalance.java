/*
 * Models one balance entry that is read from and written back to JSON. The constructor copies the
 * region, name, currency code, amount balance and points balance from a JSONObject, and toJson
 * rebuilds an object with the same keys. The public key constants are shared with subclasses,
 * which read and write their own extra keys on top of these. Nothing in this class changes the
 * values after construction; the getters only return them.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class AccountBalance {

    // JSON keys of a balance object
    public static final String REGION_ID = "regionId";
    public static final String NAME = "name";
    public static final String CURRENCY_CODE = "currencyCode";
    public static final String AMOUNT_BALANCE = "amountBalance";
    public static final String POINTS_BALANCE = "pointsBalance";
    /**
     * The payable and preferred keys are read by the payable subclass, and the paid keys by the
     * paid subclass; this class itself reads only the five keys above.
     */
    public static final String PAYABLE_AMOUNT = "payableAmount";
    public static final String PAYABLE_POINTS = "payablePoints";
    public static final String IS_PREFERRED = "isPreferred";
    public static final String PAID_AMOUNT = "paidAmount";
    public static final String PAID_POINTS = "paidPoints";

    private String regionId;
    private String name;
    private String currencyCode;
    private long amountBalance;
    private long pointsBalance;

    /**
     * Each key is read only if it is present, so a missing key leaves its field null or 0. Any
     * parse failure, such as a non-numeric amount, is swallowed: fields read before it keep their
     * values and later ones stay at their defaults. A null json fails inside the try as well, so
     * it is swallowed and every field keeps its default.
     */
    public AccountBalance(JSONObject json) {
        try {
            if (json.has(REGION_ID)) {
                regionId = json.getString(REGION_ID);
            }
            if (json.has(NAME)) {
                name = json.getString(NAME);
            }
            if (json.has(CURRENCY_CODE)) {
                currencyCode = json.getString(CURRENCY_CODE);
            }
            if (json.has(AMOUNT_BALANCE)) {
                amountBalance = json.getLong(AMOUNT_BALANCE);
            }
            if (json.has(POINTS_BALANCE)) {
                pointsBalance = json.getLong(POINTS_BALANCE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The string fields are written only when non-empty, so a null or empty region, name or
     * currency is left out. Both balances are always written, as 0 when they were missing on
     * input.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(regionId)) {
                json.put(REGION_ID, regionId);
            }
            if (!TextUtils.isEmpty(name)) {
                json.put(NAME, name);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                json.put(CURRENCY_CODE, currencyCode);
            }
            json.put(AMOUNT_BALANCE, amountBalance);
            json.put(POINTS_BALANCE, pointsBalance);
        } catch (Exception ignore) {
        }
        return json;
    }

    /**
     * Get currency code for the current balance.
     *
     * @return Currency code.
     */
    public final String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Get points balance stored in current balance.
     *
     * @return Points value.
     */
    public final long getPointsBalance() {
        return pointsBalance;
    }

    /**
     * Get amount balance stored in current balance.
     *
     * @return Amount value.
     */
    public final long getAmountBalance() {
        return amountBalance;
    }

    public final String getRegionId() {
        return regionId;
    }

    public final String getName() {
        return name;
    }
}
