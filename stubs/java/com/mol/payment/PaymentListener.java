// Stand-in for the MOL payment SDK's PaymentListener: receives the outcome of a MOL payment.
package com.mol.payment;

import android.os.Bundle;

public interface PaymentListener {
    /** payType says which payment ran; the bundle holds "result" (a code such as A10000) and "resultInfo". */
    void onBack(int payType, Bundle result);
}
