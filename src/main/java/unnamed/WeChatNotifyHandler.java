/*
 * Maps message codes to activity steps on the thread whose looper this handler uses. Code 0 means
 * the polled app has started and calls handleWeChatStarted. Code 1 means the launch failed: it
 * calls handleLaunchFailure and then reports failure PE007. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

/**
 * 微信通知页面消息处理类
 */
public final class WeChatNotifyHandler extends Handler {

    final WeChatNotifyActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so this must
     * be built on a thread that has one.
     */
    public WeChatNotifyHandler(WeChatNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            WeChatNotifyActivity.handleWeChatStarted(activity);
        }
        if (msg.what == 1) {
            WeChatNotifyActivity.handleLaunchFailure(activity);
            PayResultDispatcher.getInstance().notifyFail(IPAYNOW_ERROR_CODE.PE007.name(), IPAYNOW_ERROR_CODE.PE007.getErrorMsg());
        }
    }
}
