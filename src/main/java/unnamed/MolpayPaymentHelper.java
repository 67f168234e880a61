/*
 * Builds a payment Bundle with the configured currency, customer id and description, and wraps the
 * order in a BaseRequest2. Both go, with a configured PaymentCallbackRelay, to a WebPaymentHandler
 * or PinPayment that is created and not kept. The helper holds no state between calls, so one
 * instance can serve many payments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mol.payment.PaymentListener;

/**
 * Starts MOL payments for the app's orders (pay platform 200) and hands their outcome to the
 * listener: onBack(payType, Bundle{result, resultInfo, ...}).
 * pay (channel 202) opens MOL's web payment, whose page offers card and the other channels;
 * payCoins (channel 201) tops up with a MOLPoints PIN card, whose value sets the amount.
 */
public class MolpayPaymentHelper {

    /**
     * The MOL payout API when neither the system property nor the preference "mol_server_url"
     * names one: this machine, where no MOL server runs.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090/payout/";

    /** Placeholder: no MOL application code is configured. */
    private static final String APPLICATION_CODE = "YOUR_APPLICATION_CODE";
    private static final int CHANNEL_PIN = 4;

    /**
     * The MOL payout API (ending in "/"): system property "mol_server_url", else the preference
     * "mol_server_url", else DEFAULT_SERVER_URL.
     */
    public static String getServerUrl() {
        return ServerConfig.configuredUrl("mol_server_url", DEFAULT_SERVER_URL);
    }

    /**
     * Pays amount (in hundredths: 12.50 is 1250) for orderId, which is also the payment's
     * reference id.
     */
    public void pay(Context context, String orderId, long amount, String customerId, String description,
            PaymentListener listener) {
        // Only pay puts an amount; payCoins leaves it out and sets channelId instead.
        Bundle paymentInfo = createPaymentInfo(customerId, description);
        paymentInfo.putLong("amount", amount);
        // Each payment gets a new BaseRequest2 pairing the application code with orderId.
        new WebPaymentHandler(context, new BaseRequest2(APPLICATION_CODE, orderId), paymentInfo,
                createRelay(context, listener));
    }

    /** Tops up orderId with a PIN card; moneyXchange (coins per currency unit) is shown with it. */
    public void payCoins(Context context, String orderId, String moneyXchange, String customerId,
            PaymentListener listener) {
        // The description shows the rate: with currency code ABC and moneyXchange "10" it reads "1
        // ABC = 10 coins".
        Bundle paymentInfo = createPaymentInfo(customerId,
                "1 " + ServerConfig.currencyCode + " = " + moneyXchange + " coins");
        paymentInfo.putInt("channelId", CHANNEL_PIN);
        new PinPayment(context, new BaseRequest2(APPLICATION_CODE, orderId), paymentInfo,
                createRelay(context, listener));
    }

    /**
     * Both paths share this. A null customerId or description is stored as it is, and
     * MolPaymentRequest later skips empty ones.
     */
    private static Bundle createPaymentInfo(String customerId, String description) {
        Bundle paymentInfo = new Bundle();
        paymentInfo.putString("currencyCode", ServerConfig.currencyCode);
        paymentInfo.putString("customerId", customerId);
        paymentInfo.putString("description", description);
        return paymentInfo;
    }

    private static PaymentCallbackRelay createRelay(Context context, PaymentListener listener) {
        PaymentCallbackRelay relay = new PaymentCallbackRelay();
        // configure runs before the relay is handed over, so it is ready when the payment reports
        // back.
        relay.configure(context, listener);
        return relay;
    }
}
