// Stand-in for the Stripe Android SDK's Card model (number, expiry, CVC), under the name the code uses.
package unnamed;

public final class awi {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public awi(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
