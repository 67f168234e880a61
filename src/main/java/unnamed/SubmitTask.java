/*
 * Request task for the submit action; it adds no fields, so an empty field set is posted.
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class SubmitTask extends SwiftPassTask {

    SubmitTask(RequestMsg requestMsg, PayCallback2 callback) {
        super("submit");
    }
}
