// Stand-in for the ipaynow payment plugin's WeChat app-pay screen: WeChat can't be reached, so it answers cancelled and finishes at once.
package com.ipaynow.plugin.inner_plugin.wechatpg.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public class WXPayActivity extends Activity {
    private boolean weChatPayShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResponseParams response = new ResponseParams();
        response.respCode = CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode();
        response.respMsg = "cancel";
        IpaynowPlugin.getInstance().reportResult(response);
        finishPay();
    }

    /** True once WeChat's pay screen came up. */
    public static boolean isWeChatPayShowing(WXPayActivity activity) {
        return activity.weChatPayShowing;
    }

    public void finishPay() {
        finish();
    }
}
