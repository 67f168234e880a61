/*
 * A SwiftPassTask built with the name "close"; it adds nothing else.
 */
package unnamed;

import com.switfpass.pay.bean.RequestMsg;

final class CloseTask extends SwiftPassTask {

    CloseTask(RequestMsg requestMsg, PayCallback2 callback) {
        super("close");
    }
}
