/*
 * Collects card details from a CardMultilineWidget and, when the title bar's Pay label is tapped,
 * hands the card to avz, then forwards the resulting awy to a StripePay request along with the
 * order id and pay type taken from the launching intent. process must run first: it stores orderId
 * and payType from the extras and calls initStripe before any submit can happen. The request's
 * outcome is posted as a StripeResultEvent on the default EventBus and the screen then finishes.
 * The caller therefore learns the result from that event, not from an activity result.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.stripe.android.view.CardMultilineWidget;

import unnamed.awi;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.AndroidContext;
import unnamed.StripePay;
import unnamed.avt;
import unnamed.StripeResult;
import unnamed.StripeResultEvent;
import unnamed.awy;
import unnamed.avz;
import unnamed.awg;
import unnamed.ToastUtils;
import unnamed.Logger;

public class StripePaymentActivity extends BaseActivity {

    /**
     * Public and static so initStripe can read it without an instance; it is the only value passed
     * to avt.a and is also written to the log on each initStripe call.
     */
    public static String publishableKey = "YOUR_STRIPE_PUBLISHABLE_KEY";

    @BindView(R.id.card_multiline_widget)
    CardMultilineWidget mCardMultilineWidget;

    /**
     * Both are read from the launching intent's extras in process and stay null if those extras
     * were absent; sendPayment passes them on unchanged, and payType is echoed in every
     * StripeResultEvent.
     */
    private String orderId;
    private String payType;

    @Override
    protected int initViewId() {
        return R.layout.activity_stripe_payment;
    }

    @Override
    protected void initTitleBar() {
        setTitle("Card");
    }

    @Override
    protected void initViewListener() {
        super.initViewListener();

        // The Pay label is the only way submitCard is reached on this screen.
        setRightLabel("Pay", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submitCard();
            }

        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // These extra keys must match the ones the launching screen puts on the intent, or the
        // fields stay null.
        orderId = intent.getStringExtra("order_id_stripe");
        payType = intent.getStringExtra("pay_type_stripe");
        initStripe();
    }

    private void submitCard() {
        awi cardToSave = mCardMultilineWidget.getCard();
        // The widget's getCard returns null when its entries do not form a usable card, so nothing
        // is sent and only a toast is shown.
        if (cardToSave == null) {
            ToastUtils.show(mContext, "Invalid Card Data");
        } else {
            // The progress dialog covers the avz call; each callback dismisses it, and the success
            // path opens a new one in sendPayment.
            showProgressDialog();
            // 创建 token ，用于支付 charge
            avz stripeTokenRequest = new avz(mContext);
            stripeTokenRequest.a(cardToSave, avt.a().b(), new awg() {
                @Override
                public void a(awy token) {
                    dismissProgressDialog();
                    // 发起支付
                    sendPayment(token);
                }

                @Override
                public void a(Exception error) {
                    // Any exception thrown while dismissing or toasting is caught and printed here
                    // instead of propagating out of the failure callback.
                    try {
                        dismissProgressDialog();
                        ToastUtils.show(mContext, error.getLocalizedMessage());
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Static, so it runs without an instance of this screen. process calls it; it hands
     * publishableKey to avt.a, and submitCard later reads avt.a().b().
     */
    public static void initStripe() {
        avt.a(publishableKey);
        Logger.getInstance().error(StripePaymentActivity.class.getName(),"-initStripePay--"+publishableKey);
    }

    private void sendPayment(awy token) {
        showProgressDialog();
        StripePay paymentRequest = new StripePay(mContext);
        // Arguments go in the order order id, the value token.A() returns, then payType.
        paymentRequest.setStripeParams(orderId, token.A(), payType);
        paymentRequest.setListener(new DataCallback<StripeResult>() {
            @Override
            public void onDataSuccess(StripeResult data) {
                dismissProgressDialog();
                // Both outcomes post a StripeResultEvent on the event bus and close the screen. The
                // boolean marks success, and a failure carries "0" amounts plus errorMsg.
                EventBus.getDefault().post(new StripeResultEvent(payType, data.charge_base_amount, data.charge_reward_amount,
                        data.charge_pay_amount, true, null));
                finish();
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                dismissProgressDialog();
                EventBus.getDefault().post(new StripeResultEvent(payType, "0", "0", "0",false, errorMsg));
                finish();
            }
        });
        // Nothing after execute handles the result; all follow-up happens in the two callbacks
        // above.
        paymentRequest.execute();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so Back alone never closes the screen; of the two
        // buttons set up here, only the positive one calls finish and the negative one does
        // nothing.
        RequestDialog requestDialog = new RequestDialog(this).setMessage("Cancel the payment?", 1);
        requestDialog.setNegativeButton(AndroidContext.getString(R.string.cacel_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        requestDialog.setPositiveButton(AndroidContext.getString(R.string.cacel_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
