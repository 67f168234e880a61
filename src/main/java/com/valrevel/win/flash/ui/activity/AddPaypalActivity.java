/*
 * Collects a PayPal account typed twice and checks that both trimmed entries are non-empty and
 * identical. It then builds a confirmation dialog with the account in red. The dialog's negative
 * button, labelled with the "sure" string, stores the account in UserSession under
 * "withdraw_paypal_key" and finishes the activity. No activity result is set, so other screens get
 * the value only from the session. An optional "dowhat" extra picks between the add and modify
 * titles.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import unnamed.AndroidContext;
import unnamed.Logger;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 用于填写PayPal账号
 */
public class AddPaypalActivity extends BaseActivity {

    private static final String TAG = AddPaypalActivity.class.getName();

    @BindView(R.id.mAddPaypalValue)
    EditText mAddPaypalValue;
    @BindView(R.id.mAddPaypalConfirmValue)
    EditText mAddPaypalConfirmValue;
    @BindView(R.id.mAddPaypalAccountAction)
    Button mAddPaypalAccountAction;


    @Override
    protected void initTitleBar() {
        setTitle(getString(R.string.add_new_paypal_account));
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_add_paypal;
    }

    @Override
    protected void initViewListener() {

        // The checks run in order and stop at the first failure. Each failure shows a toast and
        // moves focus to the field to correct, so the dialog is built only when all three pass.
        mAddPaypalAccountAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String paypalVal = mAddPaypalValue.getText().toString().trim();
                if (TextUtils.isEmpty(paypalVal)) {
                    ToastUtils.showToast(mContext, getString(R.string.please_input_valid_papal));
                    focusView(mAddPaypalValue);
                    return;
                }

                String confirmPaypal = mAddPaypalConfirmValue.getText().toString().trim();
                if (TextUtils.isEmpty(confirmPaypal)) {
                    ToastUtils.showToast(mContext, getString(R.string.please_input_valid_papal_confirm));
                    focusView(mAddPaypalConfirmValue);
                    return;
                }

                if (!confirmPaypal.equals(paypalVal)) {
                    ToastUtils.showToast(mContext, getString(R.string.twice_input_paypal_not_equal));
                    focusView(mAddPaypalConfirmValue);
                    return;
                }

                RequestDialog dialog = new RequestDialog(AddPaypalActivity.this);
                dialog.setTitle(AndroidContext.getString(R.string.err_paypal_will_put_money_to_other_people));
                dialog.setMessage(SpanUtils.colorText(paypalVal, AndroidContext.getColor(R.color.red), 0, paypalVal.length()), 1);
                // The button with the "cancel" label gets an empty handler. The saving action is
                // attached to the negative button below instead.
                dialog.setPositiveButton(AndroidContext.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setNegativeButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Logger.getInstance().debug("AddPaypalActivity", "----添加账户---" + paypalVal);

                        //添加PayPal -> 返回上一个Activity
                        UserSession.putString("withdraw_paypal_key", paypalVal);
                        // finish() comes after the session write, so the account is already stored
                        // when this screen closes.
                        finish();
                    }
                });


            }
        });

    }

    /**
     * 焦点到一个输入框
     *
     * @param view
     */
    private void focusView(View view) {
        // Both focusable flags are set first because requestFocus() has no effect on a view that
        // cannot take focus, and in touch mode it also needs focusableInTouchMode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Only the exact values "modify_account" and "add_account" set a title here. A null
        // intent, a missing extra or any other value leaves the title as it was.
        Intent intent = getIntent();
        if (null != intent) {
            String dowhat = intent.getStringExtra("dowhat");
            if ("modify_account".equals(dowhat)) {
                setTitle(getString(R.string.modify_paypal_account));
            } else if ("add_account".equals(dowhat)) {
                setTitle(getString(R.string.add_new_paypal_account));
            }
        }

    }

    @Override
    public boolean showMsg() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
