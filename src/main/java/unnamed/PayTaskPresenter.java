/*
 * A sender that registers with the remote client on construction and passes every task message
 * unchanged to its callback.
 */
package unnamed;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

public class PayTaskPresenter extends BaseRequestSender {
    public PayTaskPresenter(RequestSource callback,PayTransData transInfo) {
        super(callback,transInfo);
    }

    @Override
    public void handle(TaskMessage msg) {
        callback.handle(msg);
    }
}
