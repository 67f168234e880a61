/*
 * Activity that launches the UnionPay payment using the pay info from UpPayHandler's intent. It
 * turns the returned "pay_result" string into a call on UpPayHandler.mCallback, then closes
 * itself.
 */
package com.fentenix.alpha.pay.channel.uppay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentenix.alpha.interfaces.activity.BaseActivity;
import com.fentenix.alpha.interfaces.bean.PayInfoBean;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;

import unnamed.PayStatistics;

/**
 * 启动银联支付
 */
public class UpPayResultActivity extends BaseActivity {
  private static final String tag = UpPayResultActivity.class.getSimpleName();
  private PayInfoBean payInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    payInfo = (PayInfoBean) getIntent().getSerializableExtra(UpPayHandler.TAG);
    // The payment is launched only on first creation; a recreated activity skips this step, so the
    // payment is not started twice while its result is awaited.
    if (savedInstanceState == null) {
      startUnionPay();
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A missing extra or an empty "pay_result" is treated as a gateway error, the same as any
    // value it does not recognise.
    if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {

      String str = data.getExtras().getString("pay_result");
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("code", str);
      // The raw code is reported to statistics before any callback runs, whatever its value.
      PayStatistics.report("cupay_return_code", map);
      if ("success".equals(str)) {
        // 支付成功！
        UpPayHandler.mCallback.onPaySuccess(payInfo.getOrderID());
      } else if ("fail".equals(str)) {
        // 支付失败！
        UpPayHandler.mCallback.onPayFail(payInfo.getOrderID(), 10, "fail");
      } else if ("cancel".equals(str)) {
        // A cancel passes -101 and no order ID.
        UpPayHandler.mCallback.onPayCancel(-101);
      } else {
        UpPayHandler.mCallback.onPayFail(payInfo.getOrderID(), 10, "支付网关异常");
      }
    } else {
      UpPayHandler.mCallback.onPayFail(payInfo.getOrderID(), 10, "支付网关异常");
    }
    // The activity finishes on every outcome, so it never outlives a single result.
    finish();
  }

  private void startUnionPay() {
    UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, payInfo.getPayParam(), UpPayHandler.UPPAY_MODEL);
  }
}
