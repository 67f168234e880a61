/*
 * Turns an encrypted server reply into JSON. It decrypts the text with ABSCryptor, splits off a
 * leading check code, compares it with Base64Util.digest of the rest and parses that rest. A reply
 * whose body carries a new RSA public key is written to private SharedPreferences and swallowed,
 * so the caller gets null instead of a response.
 */
package com.fentenix.alpha.interfaces.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

import com.fentenix.alpha.interfaces.Cryptor.ABSCryptor;
import com.fentenix.alpha.interfaces.Cryptor.RSAConfig;
import com.fentenix.alpha.interfaces.network.framwork.IABSParaser;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.Base64Util;
import unnamed.SdkLogger;

class ABSAesParaser implements IABSParaser {

  private final String tag = ABSAesParaser.class.getSimpleName();

  @SuppressLint("NewApi")
  @Override
  public JSONObject paraser(String data) throws JSONException {
    ABSCryptor cryptor = new ABSCryptor();
    String msg = cryptor.decrypt(data);
    JSONObject obj = null;
    SdkLogger.d(tag, "解密后的返回值：" + msg.toString());
    // decrypted message is "<checkcode>#<json body>"
    int checkCodeEndIndex = msg.indexOf('#', 0);
    String body = msg.substring(checkCodeEndIndex + 1);
    String checkCode = checkCodeEndIndex < 0 ? "" : msg.substring(0, checkCodeEndIndex);

    if (checkCode.equalsIgnoreCase(Base64Util.digest(body))) {
      obj = new JSONObject(body);

      if (obj.has("Body")) {
        JSONObject bodyObj = obj.getJSONObject("Body");
        if (bodyObj.has(RSAConfig.PUBLIC_KEY_abs)) {
          String publicKey = (String) bodyObj.get(RSAConfig.PUBLIC_KEY_abs);
          String publicKeyNum = (String) bodyObj.get(RSAConfig.PUBLIC_KEY_NUM);
          // commit() writes synchronously, so the key and its number are stored before this method
          // returns.
          SharedPreferences sp = AppContext.getInstance().getContext().getSharedPreferences(RSAConfig.PUBLIC_KEY_FILE,
                                                                                            Activity.MODE_PRIVATE);
          SharedPreferences.Editor ed = sp.edit();
          ed.putString(RSAConfig.PUBLIC_KEY_abs, publicKey);
          ed.putString(RSAConfig.PUBLIC_KEY_NUM, publicKeyNum);
          ed.commit();

          /* store RSA key , do not resp to upper layer */
          obj = null;
        }
      }
    } else {
      // On a mismatch it returns a built reply with RetCode 1002 and a signature-verification
      // error message instead of throwing, so callers handle it like a server error.
      obj = new JSONObject();
      obj.put("RetCode", 1002);
      obj.put("ErrMsg", "消息签名验证错误");
    }

    return obj;
  }
}
