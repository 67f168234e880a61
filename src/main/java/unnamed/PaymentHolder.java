/*
 * Holds a payment handler and the payment SDK object in public fields, with private setting
 * accessors that return fixed values: false flags and a null merchant id.
 */
package unnamed;

import com.mol.payment.MOLPayment;

public final class PaymentHolder
{
    public PaymentHandler handler;
    public MOLPayment molPayment;

    private static boolean isDebugMode() {
        return false;
    }

    private static String getMerchantId() {
        return null;
    }

    private static boolean isTestMode() {
        return false;
    }

    private static boolean isSandbox() {
        return false;
    }
}
