/*
 * Calls the Alipay SDK's payV2 with the handler's activity on this thread rather than the
 * caller's. It posts the result map as message what 1, which is the layout AliPayResultHandler
 * reads.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fentenix.alpha.pay.channel.alipay.AliPayHandler;

import java.util.Map;

public class AliPayTask extends Thread {

    final AliPayHandler payHandler;
    final String orderInfo;

    public AliPayTask(AliPayHandler payHandler, String orderInfo) {
        this.payHandler = payHandler;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(AliPayHandler.getActivity(payHandler));
        Map<String, String> result = alipay.payV2(orderInfo, true);
        if (result != null) {
            SdkLogger.info("alipay支付结果：", result.toString());
        }
        // The message is sent even when payV2 returned null, so obj can carry null to the handler.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        AliPayHandler.getHandler(payHandler).sendMessage(msg);
    }

}
