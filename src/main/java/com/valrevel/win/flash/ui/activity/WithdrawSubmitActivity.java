/*
 * Confirmation screen for a sent withdrawal: process copies the amount, estimated arrival time and
 * PayPal account from the intent extras that WithdrawActivity supplies into three text views, and
 * the finish button closes the screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.ServerConfig;

public class WithdrawSubmitActivity extends BaseActivity {

    @BindView(R.id.mWithdrawAmount)
    TextView mWithdrawAmount;
    @BindView(R.id.mEstimatedArrivalTime)
    TextView mEstimatedArrivalTime;
    @BindView(R.id.mWithdrawlPaypalAccount)
    TextView mWithdrawlPaypalAccount;
    @BindView(R.id.mSubmitFinishAction)
    Button mSubmitFinishAction;

    @Override
    protected void initTitleBar() {
        setTitle(getString(R.string.withdraw_submit_title));
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_withdraw_submit;
    }

    @Override
    protected void initViewListener() {
        mSubmitFinishAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is enough to leave the flow, since WithdrawActivity finished itself
                // before opening this screen.
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            // The amount arrives without a symbol, so it is prefixed here; a missing extra is
            // null, which the concatenation shows as the symbol followed by "null".
            String withdrawAmount = intent.getStringExtra("withdraw_amount");
            mWithdrawAmount.setText(ServerConfig.currencySymbol + withdrawAmount);
            // These keys must match the ones WithdrawActivity puts; an unmatched key yields null,
            // and setText(null) leaves the field empty.
            String aboutArrivalTime = intent.getStringExtra("aboutArrivalTime");
            mEstimatedArrivalTime.setText(aboutArrivalTime);
            String paypal_account = intent.getStringExtra("paypal_account");
            mWithdrawlPaypalAccount.setText(paypal_account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean showMsg() {
        return false;
    }
}
