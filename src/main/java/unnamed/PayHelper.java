/*
 * startPayment builds a PayInfoBean from the order, picks a channel handler from the numeric
 * channel and starts the payment; startWechatPay does the same with the WeChat handler only. Every
 * handler gets a ResultRelay, which maps its PayCallback events to one Intent built by result and
 * passes it on. Callers therefore see a single onResult call however the payment ends. An unknown
 * channel never reaches a handler: the callback is answered at once, on the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.fentenix.alpha.interfaces.PayChannelInterface;
import com.fentenix.alpha.interfaces.bean.PayInfoBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;
import com.fentenix.alpha.pay.channel.alipay.AliPayHandler;
import com.fentenix.alpha.pay.channel.uppay.UpPayHandler;
import com.fentenix.alpha.pay.channel.weixinpay.WeixinPayHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a charge order to the Payhub pay channels (platform 1: Alipay, UnionPay, WeChat wap;
 * platform 2: WeChat) and turns the channel's answer into the Intent the pay screens read:
 * "pay_result" success / fail / cancel, with "error_msg" and "extra_msg" on a failure.
 */
public class PayHelper {

    /** Pay platform of the recharge started last (set by the recharge screen). */
    public static int pendingPayType;

    /** Child channel code the UnionPay channel pays with. */
    private static final int UNIONPAY_CHILD_CHANNEL = 107;

    /**
     * Receives each Intent that result builds for this payment.
     */
    public interface PayResultCallback {
        void onResult(Intent data);
    }

    /**
     * Platform 1. transInfo is "transid=<trans_id>&appid=<random_aid>"; the channel code picks the
     * Payhub channel (1, 4, 7 WeChat wap; 2, 5, 8 Alipay; 3, 6 UnionPay, as the pay type list shows
     * them); random_pid is the order's fee id and wap_pay_url the page WeChat wap pays on.
     */
    public static void startPayment(Activity activity, String transInfo, int channel, String random_pid,
            String wap_pay_url, PayResultCallback callback) {
        PayInfoBean payInfo = new PayInfoBean();
        // The order id is the transid value in transInfo, or null when transInfo has none.
        payInfo.setOrderID(getParam(transInfo, "transid"));
        payInfo.setFeeID(random_pid);
        // The numeric channel is passed as the child channel; the UnionPay branch below replaces
        // it with UNIONPAY_CHILD_CHANNEL.
        payInfo.setPayChannel_child(channel);
        PayChannelInterface handler;
        if (channel == 1 || channel == 4 || channel == 7) {
            handler = new WeixinPayHandler();
            // WeChat wap pays with the page URL, while Alipay and UnionPay get the whole transInfo
            // string.
            payInfo.setPayParam(wap_pay_url);
        } else if (channel == 2 || channel == 5 || channel == 8) {
            handler = new AliPayHandler();
            payInfo.setPayParam(transInfo);
        } else if (channel == 3 || channel == 6) {
            handler = new UpPayHandler();
            payInfo.setPayChannel_child(UNIONPAY_CHILD_CHANNEL);
            payInfo.setPayParam(transInfo);
        } else {
            // The channel number goes into extra_msg; for example, channel 9 gives pay_result
            // "fail" with extra_msg "9".
            callback.onResult(result("fail", "unknown pay channel", String.valueOf(channel)));
            return;
        }
        handler.startPay(payInfo, new ResultRelay(callback), activity);
    }

    /**
     * Platform 2: pays through the WeChat channel; the answer is posted as a RechargeResultEvent,
     * the event the pay screen waits for.
     */
    public static void startWechatPay(Activity activity, String trans_id, String order_id, int channel) {
        PayInfoBean payInfo = new PayInfoBean();
        payInfo.setOrderID(order_id);
        // Here the trans id itself is the pay parameter, and the channel is passed on without any
        // check.
        payInfo.setPayParam(trans_id);
        payInfo.setPayChannel_child(channel);
        new WeixinPayHandler().startPay(payInfo, new ResultRelay(new PayResultCallback() {
            @Override
            public void onResult(Intent data) {
                // Posting on the default EventBus means the result goes to whichever subscriber is
                // registered at that moment, not back to the caller.
                EventBus.getDefault().post(new RechargeResultEvent(data));
            }
        }), activity);
    }

    /**
     * Returns the value of the first name=value pair in an &-separated query, e.g.
     * "transid=T1&appid=A2" with "transid" gives "T1"; a null query or a missing name gives null.
     */
    private static String getParam(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                // Matching on the name plus '=' keeps a longer key such as transidx from matching
                // transid. The value is everything after that '=', so it may itself contain '='.
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /**
     * Builds the Intent the pay screens read; null messages are still put in as extras with null
     * values.
     */
    private static Intent result(String payResult, String errorMsg, String extraMsg) {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", extraMsg);
        return data;
    }

    /** The channel's PayCallback, answered into the screen's callback. */
    private static final class ResultRelay implements PayCallback {
        private final PayResultCallback callback;

        ResultRelay(PayResultCallback callback) {
            this.callback = callback;
        }

        /**
         * Order id updates from the channel are ignored.
         */
        @Override
        public void updateOrderID(String orderID) {
        }

        @Override
        public void onOrderFail(String orderID, int resultCode, String resultInfo, Object extra) {
            // Order failures and pay failures give the same Intent: the channel's text as
            // error_msg and its result code, as text, as extra_msg.
            callback.onResult(result("fail", resultInfo, String.valueOf(resultCode)));
        }

        @Override
        public void onPaySuccess(String orderID) {
            callback.onResult(result("success", null, null));
        }

        @Override
        public void onPayFail(String orderID, int resultCode, String resultInfo) {
            callback.onResult(result("fail", resultInfo, String.valueOf(resultCode)));
        }

        @Override
        public void onPayCancel(int resultCode) {
            // A cancel carries only the result code; error_msg stays null.
            callback.onResult(result("cancel", null, String.valueOf(resultCode)));
        }
    }
}
