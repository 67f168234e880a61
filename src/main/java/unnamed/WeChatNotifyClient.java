/*
 * Each page start schedules a one-shot check on the activity's Timer, 15 s later, handing
 * UrlCheckTask this client and the started url. When the activity has no timer, no check is
 * scheduled. A new page start does not cancel checks already scheduled, so each start gets its
 * own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

import java.util.Timer;

/**
 * Web client of the ipaynow WeChat web-pay page: a page still showing the same address when the
 * load timeout ends fails the payment (UrlCheckTask).
 */
public class WeChatNotifyClient extends WebViewClient {
    private static final long LOAD_TIMEOUT = 15000L;

    final WeChatNotifyActivity activity;

    public WeChatNotifyClient(WeChatNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Timer timer = WeChatNotifyActivity.getTimer(activity);
        if (timer != null) {
            timer.schedule(new java.util.TimerTask() {
                // Built when the TimerTask is created, so it keeps the url of this start even if
                // more pages start before it runs; run happens on the Timer's thread, not the main
                // thread.
                private final UrlCheckTask check = new UrlCheckTask(WeChatNotifyClient.this, url);

                @Override
                public void run() {
                    check.run();
                }
            }, LOAD_TIMEOUT);
        }
    }
}
