// Stand-in for the PayPal Android SDK's PayPalOAuthScopes (the scopes asked for in profile sharing).
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public final class PayPalOAuthScopes implements Serializable {
    /** The payer's email address. */
    public static final String d = "email";
    /** The payer's postal address. */
    public static final String e = "address";

    private final HashSet<String> scopes;

    public PayPalOAuthScopes(Set<String> scopes) {
        this.scopes = new HashSet<String>(scopes);
    }
}
