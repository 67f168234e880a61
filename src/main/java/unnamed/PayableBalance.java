/*
 * Extends a balance with the points payable, the amount payable and a preferred flag, all read
 * from and written to the same JSON object as the base fields. canPayWithPoints compares the
 * parsed points balance against the points payable.
 */
package unnamed;

import org.json.JSONObject;

public final class PayableBalance extends AccountBalance {

    private long payablePoints;
    private long payableAmount;
    private boolean preferred;

    public PayableBalance(JSONObject json) {
        super(json);
        preferred = false;

        try {
            if (json.has(PAYABLE_POINTS)) {
                payablePoints = json.getLong(PAYABLE_POINTS);
            }
            if (json.has(PAYABLE_AMOUNT)) {
                payableAmount = json.getLong(PAYABLE_AMOUNT);
            }
            if (json.has(IS_PREFERRED)) {
                preferred = json.getBoolean(IS_PREFERRED);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * All three extra values are always written, with missing ones as 0 or false.
     */
    public final JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put(PAYABLE_AMOUNT, payableAmount);
            json.put(PAYABLE_POINTS, payablePoints);
            json.put(IS_PREFERRED, preferred);
        } catch (Exception ignore) {
        }
        return json;
    }

    /**
     * Equal values count as enough: a balance of 300 against 300 payable returns true, and 299
     * returns false. Without a payable points key, payablePoints is 0, so any non-negative balance
     * passes.
     */
    public final boolean canPayWithPoints() {
        return getPointsBalance() >= payablePoints;
    }

    public final void setPreferred(boolean isPreferred) {
        this.preferred = isPreferred;
    }

    public final long getPayablePoints() {
        return this.payablePoints;
    }

    public final boolean isPreferred() {
        return this.preferred;
    }

    private long getPayableAmount() {
        return payableAmount;
    }

}
