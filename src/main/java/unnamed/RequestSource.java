/*
 * handle only forwards to the inherited dispatch, so a message delivered through
 * TaskMessageHandler follows the same status routing as a direct dispatch call.
 */
package unnamed;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * Who asked for an ipaynow plugin request: gets the request's TaskMessage, by handle or dispatch
 * alike, and answers it by its status (StatusDispatcher).
 */
public abstract class RequestSource extends StatusDispatcher implements TaskMessageHandler {

    @Override
    public void handle(TaskMessage msg) {
        dispatch(msg);
    }
}
