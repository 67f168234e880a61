/*
 * Builds a request task named query, with no fields added.
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class QueryTask extends SwiftPassTask {

    QueryTask(RequestMsg requestMsg, PayCallback2 callback) {
        super("query");
    }
}
