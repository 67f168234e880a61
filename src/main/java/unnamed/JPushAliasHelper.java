/*
 * Sets the device's JPush alias asynchronously. setAlias posts a message, the handler passes the
 * alias with null tags to JPushInterface.setAliasAndTags, and aliasCallback logs the outcome.
 * Error code 6002 posts the same message again after a delay, so a run of timeouts keeps retrying
 * without limit. The Handler is built without a Looper argument, so it binds to the Looper of the
 * thread that constructs this helper, and that thread needs one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * JPush Utils
 */
public class JPushAliasHelper {

    private static final String TAG = "JPushUtils";
    private static final int SET_ALIAS_MSG = 1001;

    private Context context;

    /**
     * This handler deals with the Set-Alias message.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SET_ALIAS_MSG:
                    Logger.getInstance().debug(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    Logger.getInstance().info(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Logger.getInstance().info(TAG, "Set tag and alias success");
                    break;

                case 6002:
                    Logger.getInstance().info(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 1000 * 60 = 60000 ms; the alias resent is the one the callback reports.
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(SET_ALIAS_MSG, alias), 1000 * 60);
                    break;

                default:
                    String logs = "Failed with errorCode = " + code;
                    Logger.getInstance().error(TAG, logs);
            }
        }

    };

    public JPushAliasHelper(Context context) {
        this.context = context;
    }

    public void setAlias(String alias) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(SET_ALIAS_MSG, alias));
    }
}
