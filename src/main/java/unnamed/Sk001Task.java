/*
 * Sends one SK001 request and turns the reply into a TaskMessage. The payload is formatted,
 * encrypted with the shared key and posted to the SK URL. A blank reply gives the default failure,
 * and a reply whose signature does not verify gives PE011. Otherwise the responseCode chooses
 * between responseSuccess and responseFailure. Any throwable is reported and mapped to the default
 * failure.
 */
package unnamed;

import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;
import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

public final class Sk001Task extends BaseRequestTask {
   public Sk001Task(TaskContext context) {
      super(context);
   }

   /**
    * execute is overridden directly, so postRequest, which returns null in this class, is not
    * called from this method.
    */
   @Override
   public final TaskMessage execute(String... params) {
      try {
         String payload = params[0];
         PayLogger.info("");
         payload = RequestFormatter.format(payload);
         // The payload's bytes in the platform default charset are encrypted with the key from
         // PayKeys; the same key later verifies the reply's signature.
         payload = PayCipher.encrypt(PayKeys.getKey(), payload.getBytes());
         PayLogger.info("请求的原始报文 = " + payload);
         String response = this.sendRequest(PayUrls.getSkUrl(), payload);
         if(StringUtils.isBlank(response)) {
            return this.defaultFailure();
         } else {
            HashMap result = RequestFormatter.parseResponse(response);
            // The sign string is built from the parsed fields and checked against the signature
            // field; a mismatch returns PE011 before responseCode is read.
            String signSource = RequestFormatter.toSignString(result);
            PayLogger.info("" + signSource);
            String key = PayKeys.getKey();
            if(!SignVerifier.verify(signSource, (String)result.get("signature"), key)) {
               return this.failure(IPAYNOW_ERROR_CODE.PE011.name(), IPAYNOW_ERROR_CODE.PE011.getErrorMsg());
            } else {
               PayLogger.info("" + response);
               String responseCode = (String)result.get("responseCode");
               // Only a responseCode equal to the SUCCESS status code counts as success; a missing
               // code or any other value goes to responseFailure.
               return !StringUtils.isEquals(IPAYNOW_STATUS_CODE.SUCCESS.getCode(), responseCode)?this.responseFailure(result):this.responseSuccess(result);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
         Thread.currentThread();
         // Because Throwable is caught, runtime errors such as a failed cast also end in the
         // default failure and do not propagate.
         ExceptionReporter.report(e);
         return this.defaultFailure();
      }
   }

   @Override
   protected final String postRequest(String... params) {
      return null;
   }
}
