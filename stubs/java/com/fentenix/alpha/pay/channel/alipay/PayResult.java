// Stand-in for the Payhub pay framework's Alipay PayResult: reads the status out of the Alipay SDK's result map.
package com.fentenix.alpha.pay.channel.alipay;

import java.util.Map;

public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    /** The Alipay status code, such as 9000 (paid) or 6001 (cancelled). */
    public String getResultStatus() {
        return resultStatus;
    }
}
