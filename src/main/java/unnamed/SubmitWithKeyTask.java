/*
 * Request task for the submit action that posts the given key as its only field, named "key".
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class SubmitWithKeyTask extends SwiftPassTask {

    SubmitWithKeyTask(RequestMsg requestMsg, String key, PayCallback2 callback) {
        super("submit");
        put("key", key);
    }
}
