/*
 * Takes a result map carried in a Message, converts it to a status code through PayResultMapper,
 * and calls the matching PayResultDispatcher notify method. After dispatch it finishes the
 * activity's payment and clears PayState's per-order data, whatever the code was.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.presenter.PayMethodActivity;

import java.util.HashMap;
import java.util.Map;

public final class PayResultHandler extends Handler {

    final PayMethodActivity activity;

    public PayResultHandler(PayMethodActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // messages are handled there.
        super();
        this.activity=activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // message.obj must be a Map; a null map makes the parser return null instead of a result
        // map.
        HashMap finalResult = PayResultMapper.parseAlipayResult(((Map) message.obj));
        String respCode = ((String) finalResult.get("respCode"));
        String errorCode = ((String) finalResult.get("errorCode"));
        String respMsg = ((String) finalResult.get("respMsg"));
        // A respCode that matches none of the four codes dispatches nothing, yet the finish and
        // reset below still run.
        if (CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode().equals(respCode)) {
            PayResultDispatcher.getInstance().notifySuccess();
        }
        if (CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode().equals(respCode)) {
            PayResultDispatcher.getInstance().notifyFail(errorCode, respMsg);
        }
        if (CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode().equals(respCode)) {
            PayResultDispatcher.getInstance().notifyCancel();
        }
        if (CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode().equals(respCode)) {
            PayResultDispatcher.getInstance().notifyUnknown(respMsg);
        }
        this.activity.finishPayment();
        PayState.getInstance().reset();
    }
}
