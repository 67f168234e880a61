/*
 * Shows the outcome screen after a payment and sends the user onward. process reads the order id
 * and the dialog inputs from the launching intent, may build a success dialog through
 * showResultDialog, and then always switches the screen to its success state, which reveals the
 * continue and receive buttons. The forward buttons and the dialogs' confirm buttons start
 * MainActivity or DeliveryActivity and finish this activity. orderId, read in process, is the
 * value receiveNowAction forwards.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.ui.fragment.RechargeFragment;
import com.valrevel.win.flash.widget.custom.ServiceView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.AndroidContext;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.mStateImg)
    ImageView mStateImg;
    @BindView(R.id.mStateLabel)
    TextView mStateLabel;
    @BindView(R.id.mBidContinueAction)
    Button mBidContinueAction;
    @BindView(R.id.mReceiveNowAction)
    Button mReceiveNowAction;
    @BindView(R.id.mRepayAction)
    Button mRepayAction;
    @BindView(R.id.mServiceView)
    ServiceView mServiceView;

    /**
     * Set only in process from the order_id extra; it is null if the extra is missing and is
     * passed on unchanged to DeliveryActivity.
     */
    private String orderId;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.pay_result);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        // Both service callbacks only log analytics events under the page code A23, the same code
        // that onResume reports.
        mServiceView.setOnServiceListener(new ServiceView.OnServiceListener() {
            @Override
            public void onServiceAction() {
                Analytics.trackEvent("A23", "111");
            }

            @Override
            public void onServiceCallAction() {
                Analytics.trackEvent("A23", "136");
            }
        });
    }

    @Override
    protected void process(final Bundle savedInstanceState) {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            orderId = dataIntent.getStringExtra("order_id");

            String des = dataIntent.getStringExtra("pay_result_msg");
            // The int extra becomes a string so that showResultDialog can compare it with "11" and
            // "12"; a missing extra yields "0", which matches neither.
            String product_type = "" + dataIntent.getIntExtra("pay_product_type", 0);
            boolean is_integration_enough = dataIntent.getBooleanExtra("is_integration_enough_1", false);
            Logger.getInstance().debug(PayResultActivity.class.getName(), "--orderId--" + orderId + "--des--" + des + "--" +
                    "product_type--" + product_type);
            // Runs before finishProcessing. Exceptions inside are caught there, so the success
            // state below is applied even when building the dialog fails.
            showResultDialog(des, is_integration_enough, product_type);
        }
        // Runs whether or not an intent was present, so the success state is applied in both
        // cases.
        finishProcessing();
    }

    /**
     * Chooses at most one dialog. An enough-integration flag with a non-empty des wins first;
     * otherwise product types "11" and "12" each get a dialog, and any other type gets none. For
     * example, a false flag with product type 12 takes the third branch.
     */
    private void showResultDialog(String des, boolean is_integration_enough, String product_type) {
        try {
            if (is_integration_enough && !TextUtils.isEmpty(des)) {
                new RequestDialog(PayResultActivity.this).setTitle(AndroidContext
                        .getString(R.string.pay_successfully)).setMessage(des, 1).setSingleButton()
                        .setPositiveButton(AndroidContext.getString(R.string.sure),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goToMain();
                                    }
                                });
            } else {
                if ("11".equals(product_type)) {
                    new RequestDialog(PayResultActivity.this).setTitle(AndroidContext
                            .getString(R.string.pay_successfully)).setMessage(des, 1).setSingleButton()
                            .setPositiveButton(AndroidContext.getString(R.string.sure),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            goToMain();
                                        }
                                    });
                } else if ("12".equals(product_type)) {
                    // Only this branch calls setCancelable(false), unlike the two dialogs above.
                    new RequestDialog(PayResultActivity.this).setTitle(AndroidContext
                            .getString(R.string.pay_successfully)).setMessage(des, 1).setSingleButton()
                            .setCancelable(false).setPositiveButton(AndroidContext.getString(R.string.sure),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //去充值界面.
                                    UserSession.putBoolean("is_guide_pay_user", true);
                                    // Both session flags are written before MainActivity starts;
                                    // main_type carries RechargeFragment's simple class name, the
                                    // same way goToMain passes HomeFragment's.
                                    UserSession.putBoolean("is_pay_for_guide_querty", true);
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("main_type", RechargeFragment.class.getSimpleName());
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
            }
        } catch (Exception e) {
            // Any exception while building a dialog is only printed, and the caller goes on.
            e.printStackTrace();
        }
    }

    /**
     * Every screen that opens this one does so once the payment has gone through.
     */
    private void finishProcessing() {
        showPaySuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPage("A23");
    }

    private void showPayFailed() {
        mStateImg.setImageResource(R.drawable.cry);
        mStateLabel.setText(AndroidContext.getString(R.string.pay_failed));
        mStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_normal));
        mRepayAction.setVisibility(View.VISIBLE);
    }

    /**
     * main_type carries HomeFragment's simple class name. finish runs after startActivity so this
     * result screen is not left on the back stack.
     */
    private void goToMain() {
        Intent homeIntent = new Intent(mContext, MainActivity.class);
        homeIntent.putExtra("main_type", HomeFragment.class.getSimpleName());
        startActivity(homeIntent);
        finish();
    }

    /**
     * Green text and the two forward buttons mark success; the repay button keeps whatever
     * visibility it already had.
     */
    private void showPaySuccess() {
        mStateImg.setImageResource(R.drawable.checkbox);
        mStateLabel.setText(AndroidContext.getString(R.string.pay_successfully));
        mStateLabel.setTextColor(AndroidContext.getColor(R.color.green));
        mBidContinueAction.setVisibility(View.VISIBLE);
        mReceiveNowAction.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mRepayAction)
    public void repayAction() {
        // Only closes this screen, returning to the previous activity in the back stack.
        finish();
    }

    @OnClick(R.id.mBidContinueAction)
    public void bidContinueAction() {
        goToMain();
    }

    @OnClick(R.id.mReceiveNowAction)
    public void receiveNowAction() {
        // Passes the stored orderId to DeliveryActivity and finishes, so pressing back from
        // delivery does not return here.
        Intent deliveryIntent = new Intent(mContext, DeliveryActivity.class);
        deliveryIntent.putExtra("order_id", orderId);
        startActivity(deliveryIntent);
        finish();
    }

    @Override
    public boolean showMsg() {
        return false;
    }
}
