/*
 * Extends a balance with the amount and points already paid, which are parsed from and written to
 * the same JSON object as the base fields.
 */
package unnamed;

import org.json.JSONObject;

public final class PaidBalance extends AccountBalance {

    private long paidPoints;
    private long paidAmount;

    /**
     * The base constructor reads the shared keys first. A missing paid key leaves its value at 0,
     * and any parse failure is swallowed.
     */
    public PaidBalance(JSONObject json) {
        super(json);

        try {
            if (json.has(PAID_AMOUNT)) {
                paidAmount = json.getLong(PAID_AMOUNT);
            }
            if (json.has(PAID_POINTS)) {
                paidPoints = json.getLong(PAID_POINTS);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Both paid values are always added, as 0 when they were absent on input.
     */
    public final JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put(PAID_AMOUNT, paidAmount);
            json.put(PAID_POINTS, paidPoints);
        } catch (Exception ignore) {
        }
        return json;
    }

    private long getPaidAmount() {
        return paidAmount;
    }

    private long getPaidPoints() {
        return paidPoints;
    }
}
