/*
 * Handles message what 1 for a WeixinWapPayActivity and finishes the activity only when
 * hasPayResult reports no result yet. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fentenix.alpha.pay.channel.weixinpay.WeixinWapPayActivity;

public class WeixinResultHandler extends Handler {

    final WeixinWapPayActivity activity;
    public WeixinResultHandler(WeixinWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!WeixinWapPayActivity.hasPayResult(activity)) {
                    activity.finishActivity();
                }
                break;
        }
    }
}
