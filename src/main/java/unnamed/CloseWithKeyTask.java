/*
 * A "close" SwiftPassTask that also puts the given key under "key".
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class CloseWithKeyTask extends SwiftPassTask {

    CloseWithKeyTask(RequestMsg requestMsg, String key, PayCallback2 callback) {
        super("close");
        put("key", key);
    }
}
