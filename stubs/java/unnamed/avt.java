// Stand-in for the Stripe Android SDK's PaymentConfiguration (holder of the publishable key), under the name the code uses.
package unnamed;

public final class avt {
    private static avt instance;

    private final String publishableKey;

    private avt(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Sets the publishable key used for card tokens. */
    public static synchronized void a(String publishableKey) {
        instance = new avt(publishableKey);
    }

    /** The configuration set by a(String). */
    public static synchronized avt a() {
        if (instance == null) {
            throw new IllegalStateException("avt.a(String) must set the publishable key first");
        }
        return instance;
    }

    /** The publishable key. */
    public String b() {
        return publishableKey;
    }
}
