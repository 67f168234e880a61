// Stand-in for the ipaynow payment plugin's entry point: pay() opens the plugin's own screen, which can reach no payment channel and answers cancelled unless a test approved the next payment.
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.presenter.PayMethodActivity;

public final class IpaynowPlugin {
    /** Extra of the plugin screen's intent: the merchant's signed order text. */
    public static final String EXTRA_ORDER = "ipaynow_order";

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();

    private Activity activity;
    private ReceivePayResult receiver;

    private IpaynowPlugin() {
    }

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** Binds the plugin to the activity that pays. */
    public IpaynowPlugin init(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Sets who receives the result of the next payment. */
    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** Starts paying the order; the result reaches the receiver set before. */
    public void pay(String order) {
        if (activity == null) {
            final ResponseParams response = new ResponseParams();
            response.respCode = CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode();
            response.errorCode = IPAYNOW_ERROR_CODE.PE006.name();
            response.respMsg = IPAYNOW_ERROR_CODE.PE006.getErrorMsg();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reportResult(response);
                }
            });
            return;
        }
        Intent intent = new Intent(activity, PayMethodActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        activity.startActivity(intent);
    }

    /** Used by the plugin's screens: hands a result to the receiver. */
    public void reportResult(ResponseParams response) {
        if (receiver != null) {
            receiver.onIpaynowTransResult(response);
        }
    }
}
