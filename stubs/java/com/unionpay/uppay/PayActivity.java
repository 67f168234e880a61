// Stand-in for the UnionPay plugin's pay screen: UnionPay can't be reached, so it answers "cancel" and finishes at once, unless a test approved the next payment.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static boolean approveNext;

    /** Test hook: the next payment answers "success". */
    public static synchronized void approveNext() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (takeApproval()) {
            data.putExtra("pay_result", "success");
            setResult(RESULT_OK, data);
        } else {
            data.putExtra("pay_result", "cancel");
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
