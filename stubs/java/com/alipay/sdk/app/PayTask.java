// Stand-in for the Alipay SDK's PayTask: Alipay can't be reached, so a payment answers "user cancelled" (6001) unless a test approved the next one.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean approveNext;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payment answers paid (9000). */
    public static synchronized void approveNext() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    /** Pays the signed order text; the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // showLoading and the activity are ignored, and it returns at once; the real payV2 blocks
        // and must run off the main thread.
        Map<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "No order to pay");
        } else if (takeApproval()) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "User cancelled");
        }
        return result;
    }
}
