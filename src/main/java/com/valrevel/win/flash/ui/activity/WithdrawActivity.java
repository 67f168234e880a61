/*
 * Shows the user's withdrawable and remaining balance and the PayPal account a withdrawal would go
 * to, and sends that withdrawal. process resets the screen to zero amounts with every section
 * hidden, then calls loadWithdrawInfo, whose success callback hands the fetched detail to
 * updateUI. updateUI stores withdrawId, withdrawAmount and estimatedArrivalTime in fields and
 * chooses which of the add-account row, account row and submit button are visible. The submit
 * button reads the displayed account and calls submitWithdraw with the stored id. On success,
 * submitWithdraw opens WithdrawSubmitActivity with the stored amount and arrival time and
 * finishes. onResume can replace the displayed account with a value kept in the user session.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.RowIconView;

import unnamed.DataCallback;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WithdrawCommitRequest;
import unnamed.WithdrawDetail;
import unnamed.WithdrawDetailRequest;
import unnamed.AndroidContext;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.mWithdrawAmount)
    TextView mWithdrawAmount;
    @BindView(R.id.mRemainAmount)
    TextView mRemainAmount;
    @BindView(R.id.mAddAccountView)
    RowIconView mAddAccountView;
    @BindView(R.id.mWithdrawPaypalView)
    LinearLayout mWithdrawPaypalView;
    @BindView(R.id.mWithdrawPaypalAccount)
    TextView mWithdrawPaypalAccount;
    @BindView(R.id.mStartWithdrawAction)
    Button mStartWithdrawAction;
    private static final String TAG = WithdrawActivity.class.getName();
    /**
     * Id from the last fetched detail, sent with the commit; it stays 0 until a detail with a
     * positive id arrives, and a later non-positive id leaves the earlier value in place.
     */
    private int withdrawId;
    /**
     * Amount from the last fetched detail; it decides whether the submit button shows, here and in
     * onResume, so at 0 the button stays hidden.
     */
    private int withdrawAmount;
    /**
     * Text computed from payment_days; it stays null when no detail supplied a parseable value,
     * and the confirmation screen then receives a null extra.
     */
    private String estimatedArrivalTime;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.my_wallet);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    /**
     * Opens the login screen and sends nothing when no session exists; otherwise shows a progress
     * dialog that each callback dismisses before anything else happens.
     */
    private void submitWithdraw(final String paypalAccount, int id) {
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            showProgressDialog();
            WithdrawCommitRequest submitWithdrawRequest = new WithdrawCommitRequest(App.getAppContext());
            submitWithdrawRequest.setWithdrawInfo(paypalAccount, id);
            submitWithdrawRequest.setListener(new DataCallback() {
                @Override
                public void onDataSuccess(Object response) {
                    // The success payload is cast to String, so any other type would throw here;
                    // navigateToSubmit receives the message but does not use it.
                    String resultMsg = (String) response;
                    navigateToSubmit(resultMsg);
                }

                private void navigateToSubmit(String resultMsg) {
                    dismissProgressDialog();
                    Intent intent = new Intent(mContext, WithdrawSubmitActivity.class);
                    // The amount travels as text, e.g. withdrawAmount 25 becomes the extra "25",
                    // which the next screen prefixes with the currency symbol.
                    intent.putExtra("withdraw_amount", ""+withdrawAmount);
                    intent.putExtra("aboutArrivalTime", estimatedArrivalTime);
                    intent.putExtra("paypal_account", paypalAccount);
                    mContext.startActivity(intent);
                    // Finishing removes this screen, so going back from the confirmation skips it.
                    finish();
                }

                @Override
                public void onDataFail(String errorCode, String resultMsg) {
                    // On failure only the dialog is dismissed; the user stays here with the same
                    // fields and views.
                    dismissProgressDialog();
                }
            });
            submitWithdrawRequest.execute();
        }
    }

    @Override
    protected void initViewListener() {
        mStartWithdrawAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account comes from the view rather than a field, so whichever account
                // updateUI or onResume last displayed is the one submitted.
                String paypalAccount = mWithdrawPaypalAccount.getText().toString().trim();
                submitWithdraw(paypalAccount, withdrawId);
            }
        });
        mWithdrawPaypalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddPaypalActivity.class);
                // This extra asks the PayPal screen to edit the current account; the add row set
                // up in updateUI passes "add_account" instead.
                intent.putExtra("dowhat", "modify_account");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Each value is applied only when positive or non-empty, so absent fields leave the zero
     * placeholders from process showing. If an exception escapes partway, the outer catch keeps
     * the views updated so far and skips the rest.
     */
    private void updateUI(WithdrawDetail entity) {
        try {
            if (entity.withdraw_id > 0) {
                withdrawId = entity.withdraw_id;
            }
            if (entity.withdraw_amount > 0) {
                mWithdrawAmount.setText(ServerConfig.currencySymbol+entity.withdraw_amount);
                withdrawAmount = entity.withdraw_amount;
            }
            Logger.getInstance().debug("WithdrawActivity", "----updateUI----entity.remain_amount---" + entity.remain_amount);
            if (entity.remain_amount > 0) {
                mRemainAmount.setText(ServerConfig.currencySymbol+entity.remain_amount);
            }

            try {
                if (!TextUtils.isEmpty(entity.payment_days)) {
                    // payment_days arrives as text and is parsed as a double, e.g. "3" becomes
                    // 3.0; a non-numeric value throws NumberFormatException, caught here so the
                    // account section below still updates.
                    estimatedArrivalTime = DateUtils.estimateArrivalTime(Double.valueOf(entity.payment_days));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(entity.paypal_account)) {
                mAddAccountView.setVisibility(View.GONE);
                mWithdrawPaypalView.setVisibility(View.VISIBLE);
                // The submit button needs both an account and a positive amount.
                if (entity.withdraw_amount > 0) {
                    mStartWithdrawAction.setVisibility(View.VISIBLE);
                } else {
                    mStartWithdrawAction.setVisibility(View.GONE);
                }
                mWithdrawPaypalAccount.setText(entity.paypal_account);
            } else {
                mAddAccountView.setVisibility(View.VISIBLE);
                mStartWithdrawAction.setVisibility(View.GONE);
                mWithdrawPaypalView.setVisibility(View.GONE);
                SpannableString msg = SpanUtils.colorize(AndroidContext.getString(R.string.withdraw_add_paypal), mContext.getResources()
                        .getColor(R.color.flash_yellow), 0, 1);
                TextView mRowLabel = (TextView) mAddAccountView.findViewById(R.id.mRowLabel);
                mRowLabel.setText(msg);
                // Attached each time a detail without an account arrives; setting it again
                // replaces the earlier listener.
                mAddAccountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddPaypalActivity.class);
                        intent.putExtra("dowhat", "add_account");
                        mContext.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no session exists the login screen opens and the screen keeps the zeroed, hidden state
     * that process set.
     */
    private void loadWithdrawInfo() {
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            showProgressDialog();
            WithdrawDetailRequest withdrawDetailRequest = new WithdrawDetailRequest(App.getAppContext());
            withdrawDetailRequest.setListener(new DataCallback() {
                @Override
                public void onDataSuccess(Object response) {
                    WithdrawDetail entity = (WithdrawDetail) response;
                    handleWithdrawDetail(entity);
                }

                private void handleWithdrawDetail(WithdrawDetail entity) {
                    dismissProgressDialog();
                    updateUI(entity);
                }

                @Override
                public void onDataFail(String errorCode, String resultMsg) {
                    dismissProgressDialog();
                    // A failed fetch shows the returned message as a toast and leaves the
                    // placeholders in place.
                    ToastUtils.showToast(mContext, (CharSequence) resultMsg);
                }
            });
            withdrawDetailRequest.execute();
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Placeholders and hidden sections are set before the request so nothing misleading shows
        // while it runs; updateUI later reveals only the sections that apply.
        mWithdrawAmount.setText(ServerConfig.currencySymbol+"0");
        mRemainAmount.setText(ServerConfig.currencySymbol+"0");
        mAddAccountView.setVisibility(View.GONE);
        mStartWithdrawAction.setVisibility(View.GONE);
        mWithdrawPaypalView.setVisibility(View.GONE);
        loadWithdrawInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An account stored by the add/modify PayPal screen is shown once, then cleared
            String paypalValue = UserSession.getString("withdraw_paypal_key");
            Logger.getInstance().debug("WithdrawActivity", "----onResume----paypalValue---" + paypalValue);
            if (!TextUtils.isEmpty(paypalValue)) {
                mAddAccountView.setVisibility(View.GONE);
                mWithdrawPaypalView.setVisibility(View.VISIBLE);
                // The same rule updateUI applies: the button shows only when the stored amount is
                // positive.
                if (withdrawAmount > 0) {
                    mStartWithdrawAction.setVisibility(View.VISIBLE);
                } else {
                    mStartWithdrawAction.setVisibility(View.GONE);
                }
                mWithdrawPaypalAccount.setText(paypalValue);
                UserSession.putString("withdraw_paypal_key", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean showMsg() {
        return false;
    }
}
