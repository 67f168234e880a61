/*
 * Builds a query request task that carries the given key as its only field.
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class QueryWithKeyTask extends SwiftPassTask {

    QueryWithKeyTask(RequestMsg requestMsg, String key, PayCallback2 callback) {
        super("query");
        put("key", key);
    }
}
