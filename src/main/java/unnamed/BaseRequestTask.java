/*
 * execute drives one round trip: postRequest returns the raw reply and RequestFormatter parses it
 * into a map. SignVerifier then checks the signature with PayKeys' key, and responseCode selects
 * the success or failure message. Anything thrown on the way is handed to ExceptionReporter and
 * answered like an empty reply. Subclasses only supply postRequest, and sendRequest posts a
 * payload and records the step in the TaskContext.
 */
package unnamed;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;
import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

/**
 * An ipaynow plugin request task: postRequest sends the request, and the reply becomes the
 * TaskMessage: no reply a network failure, a bad signature PE011, the server's responseCode
 * success or failure.
 */
public abstract class BaseRequestTask implements RequestTask {
    protected final TaskContext context;

    public BaseRequestTask(TaskContext context) {
        this.context = context;
    }

    @Override
    public TaskMessage execute(String... params) {
        try {
            String response = postRequest(params);
            if (StringUtils.isBlank(response)) {
                return defaultFailure();
            }
            HashMap result = RequestFormatter.parseResponse(response);
            // The signature is checked before responseCode is read, so a failure reply with a bad
            // signature also ends as PE011.
            if (!SignVerifier.verify(RequestFormatter.toSignString(result), (String) result.get("signature"),
                    PayKeys.getKey())) {
                return failure(IPAYNOW_ERROR_CODE.PE011.name(), IPAYNOW_ERROR_CODE.PE011.getErrorMsg());
            }
            String responseCode = (String) result.get("responseCode");
            return StringUtils.isEquals(IPAYNOW_STATUS_CODE.SUCCESS.getCode(), responseCode)
                    ? responseSuccess(result) : responseFailure(result);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            return defaultFailure();
        }
    }

    /** Sends the request; the reply's text, or null when none came. */
    protected abstract String postRequest(String... params);

    protected String sendRequest(String url, String payload) {
        context.updateStatus("request " + url);
        return HttpSender.post(url, payload);
    }

    /** No reply: the network failed or timed out. */
    protected TaskMessage defaultFailure() {
        TaskMessage message = new TaskMessage();
        message.status = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT;
        message.respCode = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.getCode();
        message.errorCode = IPAYNOW_ERROR_CODE.PE002.name();
        message.respMsg = IPAYNOW_ERROR_CODE.PE002.getErrorMsg();
        return message;
    }

    protected TaskMessage failure(String errorCode, String respMsg) {
        TaskMessage message = new TaskMessage();
        message.status = BASIC_STATUS_CODE.HANDLE_ERROR;
        message.respCode = BASIC_STATUS_CODE.HANDLE_ERROR.getCode();
        message.errorCode = errorCode;
        message.respMsg = respMsg;
        return message;
    }

    /** The server refused: its responseMsg is "<errorCode>#<message>". */
    protected TaskMessage responseFailure(HashMap result) {
        // Splits at the first "#" only: "E1#bad amount" gives code E1 and message "bad amount",
        // and "a#b#c" gives a and "b#c". Text without "#" serves as both code and message, and a
        // missing responseMsg becomes "null".
        String[] error = String.valueOf(result.get("responseMsg")).split("#", 2);
        TaskMessage message = failure(error[0], error.length > 1 ? error[1] : error[0]);
        // Replaces the generic code set by failure with the server's own responseCode.
        message.respCode = (String) result.get("responseCode");
        message.mask = result;
        return message;
    }

    /**
     * No error code or message is set on success; the whole parsed reply goes to mask.
     */
    protected TaskMessage responseSuccess(HashMap result) {
        TaskMessage message = new TaskMessage();
        message.status = BASIC_STATUS_CODE.HANDLE_SUCCESS;
        message.respCode = (String) result.get("responseCode");
        message.mask = result;
        return message;
    }
}
