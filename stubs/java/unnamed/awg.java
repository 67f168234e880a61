// Stand-in for the Stripe Android SDK's TokenCallback, under the name the code uses.
package unnamed;

public interface awg {
    /** The card was turned into a token. */
    void a(awy token);

    /** No token could be made. */
    void a(Exception error);
}
