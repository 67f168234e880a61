/*
 * Event object carrying a payment's outcome and amounts. The constructor fills every field and
 * writes each of two values under two names, so readers using either name see the same value.
 */
package unnamed;

/**
 * Result of a Stripe payment. type is the pay type the Stripe screen was opened with ("0" order,
 * "1" recharge); the pay-order screen reads it as resultCode, and the failure text as errorMessage.
 */
public class StripeResultEvent {

    public String type;
    public String resultCode;
    public String baseAmount;
    public String rewardAmount;
    public String payAmount;
    public boolean success;
    public String message;
    public String errorMessage;

    public StripeResultEvent(String type, String baseAmount, String rewardAmount, String payAmount,
                             boolean success, String message) {
        this.type = type;
        this.resultCode = type;
        this.baseAmount = baseAmount;
        this.rewardAmount = rewardAmount;
        this.payAmount = payAmount;
        this.success = success;
        this.message = message;
        // errorMessage is set even when success is true, so readers must check success before
        // treating it as a failure text.
        this.errorMessage = message;
    }
}
