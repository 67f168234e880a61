/*
 * Queries a trade's result from the server and fills one TaskMessage kept on the instance. A null
 * reply triggers a delayed re-execution until retryCount reaches 2, and after that a timeout
 * message is returned. A reply is parsed into a map, and its responseCode and transStatus decide
 * between an error message built from responseMsg and a success message holding a copy of the
 * fields. retryCount and message carry over between the recursive calls on the same instance.
 */
package unnamed;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

public final class TradeResultQueryTask implements RequestTask {
    private RequestFormatter codec = null;
    private TaskContext context = null;
    private TaskMessage message;
    /**
     * Shared by the recursive execute calls on this instance; once it reaches 2 no further retry
     * is made.
     */
    private int retryCount;

    public TradeResultQueryTask(TaskContext context) {
        this.context = context;
        this.message = new TaskMessage();
        this.codec = RequestFormatter.getInstance();
    }

    @Override
    public final TaskMessage execute(String... params) {
        this.context.updateStatus("");
        String payload = params[0];
        // postWithRetry makes a single post and returns its raw reply, or null.
        String response = postWithRetry(PayUrls.getServerUrl(), payload);
        //获取到支付结果后解析结果 判断支付结果

        if (response == null) {
            // Example: the first null reply waits 100 ms (count 1), the second waits 200 ms (count
            // 2), and the third returns the HANDLE_NET_TIME_OUT message.
            if (this.retryCount >= 2) {
                this.message.status = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT;
                this.message.respCode = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.getCode();
                this.message.errorCode = "";
                this.message.respMsg = "网络通讯超时";
                return this.message;
            }
            // The pre-increment bases the delay on the new count, so the delays are 100 ms and
            // then 200 ms.
            int delayMillis = 100 * ++this.retryCount;
            delay(delayMillis);
            // The recursive call writes into the shared message, which this call then returns at
            // the end of the method.
            this.execute(new String[]{payload});
        } else {
            HashMap result = this.codec.parse(response);
            if (((String) result.get("responseCode")).equals("")) {
                String responseCode = (String) result.get("responseCode");
                String[] errorParts;
                // responseMsg is split on "#" into an error code part and a message part; without
                // the field both become empty strings.
                if (responseCode.equals("") && result.containsKey("responseMsg")) {
                    errorParts = ((String) result.get("responseMsg")).split("#");
                } else {
                    errorParts = new String[]{"", ""};
                }

                // The full parsed map is kept in mask so callers can read every returned field.
                this.message.status = BASIC_STATUS_CODE.HANDLE_ERROR;
                this.message.respCode = responseCode;
                this.message.errorCode = errorParts[0];
                this.message.respMsg = errorParts[1];
                this.message.mask = result;
                return this.message;
            } else {
                HashMap resultCopy = new HashMap();
                resultCopy.putAll(result);
                String transStatus = (String) result.get("transStatus");
                String expectedStatus = "";
                // A matching transStatus triggers one more query after 200 ms unless retryCount is
                // already 2. Either way this pass's copy is returned, overwriting the status,
                // respCode and mask set by the recursive call.
                if (transStatus.equals(expectedStatus) || transStatus.equals("")) {
                    if (this.retryCount >= 2) {
                        return this.toResult(resultCopy);
                    }
                    delay(200);
                    ++this.retryCount;
                    this.execute(new String[]{payload});
                }
                return this.toResult(resultCopy);
            }
        }
        return this.message;
    }

    /**
     * Marks the shared message successful, copies responseCode into respCode and stores the whole
     * map as mask; errorCode and respMsg keep whatever they held before.
     */
    private TaskMessage toResult(HashMap result) {
        String responseCode = (String) result.get("responseCode");
        this.message.status = BASIC_STATUS_CODE.HANDLE_SUCCESS;
        this.message.respCode = responseCode;
        this.message.mask = result;
        return this.message;
    }

    /**
     * The loop body runs once, for attempt 0. A null reply or the fixed HTTPS failure string is
     * logged and followed by a one-second sleep, and that reply is still returned.
     */
    private static String postWithRetry(String url, String payload) {
        String response = null;

        for(int attempt = 0; attempt <= 0; ++attempt) {
            response = HttpSender.post(url, payload);
            if (response != null && !response.equals("中小开发者HTTPS服务通讯失败")) {
                PayLogger.info("接收到原报文: " + response);
                break;
            }

            PayLogger.info("重发消息次数:1");

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                ;
            }
        }

        return response;
    }

    /**
     * Sleeps on the calling thread; an interrupt is logged and ends the wait early.
     */
    private static void delay(int millis) {
        try {
            Thread.sleep((long) millis);
        } catch (InterruptedException e) {
            PayLogger.error("延迟时间方法异常");
        }

    }
}
