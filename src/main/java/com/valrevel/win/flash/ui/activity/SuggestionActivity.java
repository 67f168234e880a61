/*
 * Lets the user submit a complaint or suggestion with a contact entry, cutting the detail text
 * down to maxLength characters as it is typed. suggestionAction, which the generated binding
 * attaches to the submit view, checks that the trimmed detail text and then the trimmed contact
 * are non-empty, hides the keyboard, records an analytics event and calls submitSuggestion. On
 * success the AdviceRequest callback opens SuggestionSucActivity and finishes this screen. On
 * failure it only shows the error message, leaving the entered text in place for another try.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.ServiceView;

import unnamed.Analytics;
import unnamed.AdviceRequest;
import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.SpanUtils;
import unnamed.ToastUtils;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.mTelLabel)
    EditText mTelLabel;
    @BindView(R.id.mDetailLabel)
    EditText mDetailLabel;
    @BindView(R.id.mSuggestionAction)
    View mSuggestionAction;
    @BindView(R.id.mServiceView)
    ServiceView mServiceView;
    @BindView(R.id.mRightAction)
    View mRightAction;

    /**
     * Character limit on the detail field only, enforced by truncation in onTextChanged; the
     * contact field has no limit here.
     */
    private int maxLength = 1000;

    @Override
    protected int initViewId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.complaint_and_suggestion);
        // The title bar's right action is hidden on this screen.
        mRightAction.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mServiceView.setOnServiceListener(new ServiceView.OnServiceListener() {
            @Override
            public void onServiceAction() {
                // 用户行为统计 客服图标
                Analytics.trackEvent("A32", "111");
            }

            @Override
            public void onServiceCallAction() {
                // 用户行为统计 在线客服
                Analytics.trackEvent("A32", "136");
            }
        });
    }

    @Override
    protected void initViewListener() {
        super.initViewListener();

        mDetailLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cursor position is saved before truncating because setText replaces the
                // content and loses it; e.g. a paste reaching 1005 characters with the cursor at
                // 1005 is cut to 1000 and the cursor is clamped to 1000, while a cursor at 400 is
                // restored to 400.
                int editStart = Selection.getSelectionEnd(mDetailLabel.getText());
                if (mDetailLabel.getText().toString().length() > maxLength) {
                    // setText triggers this watcher again, but the text is then exactly maxLength
                    // long, so the nested call skips this block.
                    mDetailLabel.setText(mDetailLabel.getText().toString().substring(0, maxLength));
                    ToastUtils.show(mContext, AndroidContext.getString(R.string.max_limit_share));
                    if (editStart > mDetailLabel.getText().toString().length()) {
                        editStart = mDetailLabel.getText().toString().length();
                    }
                    Selection.setSelection(mDetailLabel.getText(), editStart);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPageStart("A32");
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @OnClick(R.id.mSuggestionAction)
    public void suggestionAction() {
        String tel = mTelLabel.getText().toString().trim();
        String suggestion = mDetailLabel.getText().toString().trim();

        // The suggestion is checked before the contact, so when both are empty only the suggestion
        // prompt appears and focus goes to the detail field.
        if (TextUtils.isEmpty(suggestion)) {
            ToastUtils.show(mContext, AndroidContext.getString(R.string.input_your_complaint_and_suggestion));
            requestFocusOn(mDetailLabel);
            return;
        }

        // Only emptiness is checked; the contact's format is not validated before sending.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show(mContext, AndroidContext.getString(R.string.email_empty));
            requestFocusOn(mTelLabel);
            return;
        }

        View focusView = getCurrentFocus();
        // getCurrentFocus is null when no view holds focus, and then there is no keyboard target
        // to hide.
        if (focusView != null) {
            SpanUtils.hideKeyboard(mContext, focusView);
        }

        // 用户行为统计 提交
        Analytics.trackEvent("A32", "140");

        submitSuggestion(tel, suggestion);
    }

    private void submitSuggestion(String tel, String suggesstion) {
        showProgressDialog();
        AdviceRequest adviceRequest = new AdviceRequest(mContext);
        adviceRequest.setContactInfo(tel, suggesstion);
        adviceRequest.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                dismissProgressDialog();

                Intent intent = new Intent(mContext, SuggestionSucActivity.class);
                startActivity(intent);
                // Finishing after startActivity drops the filled form from the back stack, so Back
                // from the success screen does not return to it.
                finish();

            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                dismissProgressDialog();

                // The form is left as typed, so the user can resend without re-entering anything.
                ToastUtils.show(mContext, errorMsg);

            }
        });
        adviceRequest.execute();
    }

    /**
     * The view is made focusable in both modes first, because requestFocus has no effect on a view
     * that cannot take focus.
     */
    private void requestFocusOn(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
