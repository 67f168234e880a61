// Stand-in for the PayPal Android SDK's PayPalConfiguration (environment, client id, merchant name, policy links); no PayPal service is reached.
package com.paypal.android.sdk.payments;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;
import java.util.UUID;

public final class PayPalConfiguration implements Serializable {
    private static String clientMetadataId;

    private String environment;
    private String clientId;
    private String merchantName;
    private String privacyPolicyUri;
    private String userAgreementUri;

    /** Sets the environment name. */
    public PayPalConfiguration b(String environment) {
        this.environment = environment;
        return this;
    }

    /** Sets the client id. */
    public PayPalConfiguration h(String clientId) {
        this.clientId = clientId;
        return this;
    }

    /** Sets the merchant name shown to the payer. */
    public PayPalConfiguration i(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    /** Sets the privacy policy link. */
    public PayPalConfiguration a(Uri privacyPolicy) {
        this.privacyPolicyUri = privacyPolicy == null ? null : privacyPolicy.toString();
        return this;
    }

    /** Sets the user agreement link. */
    public PayPalConfiguration b(Uri userAgreement) {
        this.userAgreementUri = userAgreement == null ? null : userAgreement.toString();
        return this;
    }

    /** The client metadata id of this device: one random id per process. */
    public static synchronized String b(Context context) {
        if (clientMetadataId == null) {
            clientMetadataId = UUID.randomUUID().toString();
        }
        return clientMetadataId;
    }
}
