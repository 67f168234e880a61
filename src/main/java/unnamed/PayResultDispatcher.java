/*
 * Reports the final payment outcome to the merchant through two independent channels: a reflective
 * onActivityResult call on the activity stored in PayState, and the ReceivePayResult listener
 * stored there. Each notify method builds the same respCode, plus errorCode and respMsg where
 * given, once as Intent extras and once as ResponseParams, and fires whichever channels are set;
 * both may fire, or neither if PayState holds nothing. One shared instance is reached through
 * getInstance.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PayResultDispatcher {
    /**
     * Captured once at construction from the PayState singleton, so both singletons read the same
     * state.
     */
    PayState payState = PayState.getInstance();

    /**
     * Package-private so that PayResultDispatcherHolder creates the only instance.
     */
    PayResultDispatcher() {
    }

    public static PayResultDispatcher getInstance() {
        return PayResultDispatcherHolder .instance;
    }

    public void notifyCancel() {
        if (payState.getActivity() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());

            intent.putExtras(bundle);
            // Every notify method passes request code 0 and result code 1.
            dispatchActivityResult(0, 1, intent);
        }
        if (payState.getReceivePayResult() != null) {
            ResponseParams responseParams = new ResponseParams();
            responseParams.respCode = CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode();
            // The listener gets respMsg "cancel" while the activity extras carry no respMsg at
            // all.
            responseParams.respMsg = "cancel";
            payState.getReceivePayResult().onIpaynowTransResult(responseParams);
        }
    }

    public void notifyFail(String errorCode, String respMsg) {
        if (payState.getActivity() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            bundle.putString("errorCode", errorCode);
            bundle.putString("respMsg", respMsg);

            intent.putExtras(bundle);
            dispatchActivityResult(0, 1, intent);
        }
        if (payState.getReceivePayResult() != null) {
            ResponseParams responseParams = new ResponseParams();
            responseParams.respCode = CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode();
            responseParams.errorCode = errorCode;
            responseParams.respMsg = respMsg;
            payState.getReceivePayResult().onIpaynowTransResult(responseParams);
        }
    }

    public void notifySuccess() {
        if (payState.getActivity() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());

            intent.putExtras(bundle);
            dispatchActivityResult(0, 1, intent);
        }
        if (payState.getReceivePayResult() != null) {
            ResponseParams responseParams = new ResponseParams();
            responseParams.respCode = CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode();
            responseParams.respMsg = "success";
            payState.getReceivePayResult().onIpaynowTransResult(responseParams);
        }
    }

    public void notifyUnknown(String respMsg) {
        if (payState.getActivity() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
            bundle.putString("respMsg", respMsg);

            intent.putExtras(bundle);
            dispatchActivityResult(0, 1, intent);
        }
        if (payState.getReceivePayResult() != null) {
            ResponseParams responseParams = new ResponseParams();
            responseParams.respCode = CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode();
            responseParams.respMsg = respMsg;
            payState.getReceivePayResult().onIpaynowTransResult(responseParams);
        }
    }

    /**
     * getDeclaredMethod searches only the methods declared by the activity's own runtime class, so
     * an onActivityResult inherited from a superclass is not found and ends in the
     * NoSuchMethodException branch with a log line instead of a call. setAccessible allows a
     * protected override to be invoked from here. Exceptions thrown inside the activity's handler
     * arrive wrapped as InvocationTargetException and are only logged.
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Method m = payState.getActivity().getClass()
                    .getDeclaredMethod("onActivityResult", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class});
            m.setAccessible(true);
            m.invoke(payState.getActivity(), new Object[]{
                    Integer.valueOf(requestCode), Integer.valueOf(resultCode), data
            });
        } catch (NoSuchMethodException e) {
            Log.e("ipaynow", "未实现通知接口");
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            PayLogger.error("通知接口:非法参数");
        }
    }
}
