/*
 * Builds a request task named refund, with no fields added.
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class RefundTask extends SwiftPassTask {

    RefundTask(RequestMsg requestMsg, PayCallback2 callback) {
        super("refund");
    }
}
