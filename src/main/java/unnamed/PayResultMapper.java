/*
 * Converts raw payment results into maps holding respCode, plus errorCode and respMsg for failures
 * and unknown outcomes. buildResultMap maps an integer result code, and the static
 * parseAlipayResult maps a map that holds a resultStatus string. Because it extends
 * BaseRequestSender, constructing one registers it with the remote client, and its handle forwards
 * task messages to the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PayResultMapper extends BaseRequestSender{

    public PayResultMapper(RequestSource callback,  PayTransData transInfo){
        super(callback,transInfo);
    }

    /**
     * 根据支付结果生成respCode、respMsg;返回
     */
    public HashMap buildResultMap(int resultCode, String obj) {
        HashMap resultMap = new HashMap();
        // Codes 2 and 7 both map to cancel; 1, 3 and 4 map to fail with PE004, PE006 and PE010;
        // any other value, including negatives, maps to unknown with PE010. Success and cancel
        // maps carry no errorCode or respMsg.
        if (resultCode == 0) {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());
        } else if (resultCode == 1) {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE004.name());
            resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE004.getErrorMsg());
        } else if (resultCode == 2) {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
        } else if (resultCode == 3) {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE006.name());
            resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE006.getErrorMsg());
        } else if (resultCode == 4) {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
            resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE010.name());
            resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE010.getErrorMsg());
        } else if (resultCode == 7) {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
        } else {
            resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
            resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE010.name());
            resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE010.getErrorMsg());
        }
        return resultMap;
    }

    /**
     * 解析支付宝返回的结果
     */
    public static HashMap parseAlipayResult(Map payResult) {
        PayLogger.debug(payResult);
        // A null map returns null rather than an empty map.
        if (payResult != null) {
            HashMap resultMap = new HashMap();
            // Starts at "0" so a map without a resultStatus key parses to 0 and falls to the
            // unknown default case.
            String resultStatus = "0";
            // Only the resultStatus entry affects the outcome.
            for (String key : (Set<String>) payResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = (String) payResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    payResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    payResult.get(key);
                }
            }
            // Integer.valueOf throws NumberFormatException when the status is null or not a plain
            // decimal integer, and the string is not trimmed, so " 9000" throws too. Example:
            // {"resultStatus":"6001"} yields a map holding only the cancel respCode.
            switch (Integer.valueOf(resultStatus)) {
                case 9000:
                    resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());
                    return resultMap;
                case 6001:
                    resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
                    return resultMap;
                // Statuses 8000 and 4000 produce identical failure entries with PE004, while 6002
                // uses PE002.
                case 8000:
                    resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
                    resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE004.name());
                    resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE004.getErrorMsg());
                    return resultMap;
                case 4000:
                    resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
                    resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE004.name());
                    resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE004.getErrorMsg());
                    return resultMap;
                case 6002:
                    resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
                    resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE002.name());
                    resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE002.getErrorMsg());
                    return resultMap;
                default:
                    resultMap.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
                    resultMap.put("errorCode", IPAYNOW_ERROR_CODE.PE010.name());
                    resultMap.put("respMsg", IPAYNOW_ERROR_CODE.PE010.getErrorMsg());
                    return resultMap;
            }
        }
        return null;
    }

    @Override
    public void handle(TaskMessage msg) {
        // Forwards the message unchanged, so responses to requests sent by this instance reach the
        // callback given at construction.
        this.callback.handle(msg);
    }
}
