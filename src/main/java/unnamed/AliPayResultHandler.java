/*
 * Turns a payment result map, sent as message what 1 with the map in obj, into one call on the
 * AliPayHandler's pay callback. The map is wrapped in PayResult and its result status is reported
 * to PayStatistics under "alipay_return_code" together with a PayType. Then exactly one of
 * onPaySuccess, onPayFail or onPayCancel runs, with the order ID taken from the handler's pay
 * info.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fentenix.alpha.pay.channel.alipay.AliPayHandler;
import com.fentenix.alpha.pay.channel.alipay.PayResult;

import java.util.HashMap;
import java.util.Map;

public class AliPayResultHandler extends Handler {

    final AliPayHandler payHandler;

    public AliPayResultHandler(AliPayHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // An empty result status is reported as failure 4000 and returns before the
                // statistics call, so no return code is logged for it.
                if (payResult == null || ResultStatusChecker.isEmpty(payResult.getResultStatus())) {
                    AliPayHandler.getPayCallback(payHandler).onPayFail(
                            AliPayHandler.getPayInfo(payHandler).getOrderID(),
                            4000, "订单支付失败");
                    return;
                }

                String resultStatus = payResult.getResultStatus();

                // 打点 alipay 结果
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", resultStatus);
                // PayType tells the two flows apart by the fee ID: an empty fee ID counts as
                // "recharge", any other value as "pay".
                if (TextUtils.isEmpty(AliPayHandler.getPayInfo(payHandler).getFeeID())) {
                    params.put("PayType", "recharge");
                } else {
                    params.put("PayType", "pay");
                }
                PayStatistics.report("alipay_return_code", params);

                if (resultStatus.equals("9000")) {
                    SdkLogger.debug(AliPayHandler.TAG, "---支付成功log-");
                    AliPayHandler.getPayCallback(payHandler).onPaySuccess(AliPayHandler.getPayInfo(payHandler).getOrderID());
                } else {
                    // Every status other than 9000 reaches onPayFail except 6001, which goes to
                    // onPayCancel with no order ID. Unknown statuses are passed on as code 4000.
                    if (resultStatus.equals("8000")) {
                        AliPayHandler.getPayCallback(payHandler).onPayFail(
                                AliPayHandler.getPayInfo(payHandler).getOrderID(), 8000, "正在处理中");
                    } else if (resultStatus.equals("6001")) {
                        // 9000 订单支付成功 8000 正在处理中 4000 订单支付失败 6001 用户中途取消 6002 网络连接出错
                        // 用户取消支付
                        SdkLogger.debug(AliPayHandler.TAG, "---用户主动取消-log-");
                        AliPayHandler.getPayCallback(payHandler).onPayCancel(6001);
                    } else if (resultStatus.equals("6002")) {
                        AliPayHandler.getPayCallback(payHandler).onPayFail(
                                AliPayHandler.getPayInfo(payHandler).getOrderID(), 6002, "网络连接出错");
                    } else {
                        AliPayHandler.getPayCallback(payHandler).onPayFail(
                                AliPayHandler.getPayInfo(payHandler).getOrderID(), 4000, "支付失败");
                    }
                }
            }
            break;
            default:
        }
    }
}
