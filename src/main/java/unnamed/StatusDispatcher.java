package unnamed;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * {@link ResultListener} implementation that passes a {@link TaskMessage}
 * to {@link #onStart} and then to the callback matching its status.
 * Subclasses implement the status callbacks.
 */
public abstract class StatusDispatcher implements ResultListener {

    @Override
    public void dispatch(TaskMessage message) {
        this.onStart(message);
        BASIC_STATUS_CODE status = message.status;
        if(status == BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT) {
            this.onTimeout(message);
        } else {
            status = message.status;
            if(status == BASIC_STATUS_CODE.HANDLE_ERROR) {
                this.onError(message);
            } else {
                status = message.status;
                if(status == BASIC_STATUS_CODE.HANDLE_SUCCESS) {
                    this.onSuccess(message);
                }

            }
        }
    }

    public void onStart(TaskMessage message) {
    }

    public abstract void onTimeout(TaskMessage message);

    public abstract void onError(TaskMessage message);

    public abstract void onSuccess(TaskMessage message);

}
