// Stand-in for the Stripe Android SDK's Token model, under the name the code uses.
package unnamed;

public final class awy {
    private final String id;

    public awy(String id) {
        this.id = id;
    }

    /** The token id. */
    public String A() {
        return id;
    }
}
