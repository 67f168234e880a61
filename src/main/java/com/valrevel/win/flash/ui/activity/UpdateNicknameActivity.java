/*
 * Lets the user edit their nickname. process pre-fills the field from UserSession, and the submit
 * click validates the trimmed text before updateNickname sends it to the server. A progress dialog
 * covers the request until either callback dismisses it.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.DataCallback;
import unnamed.ToastUtils;
import unnamed.UserInfoRefreshEvent;
import unnamed.UpdateNicknameRequest;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

public class UpdateNicknameActivity extends BaseActivity {

    @BindView(R.id.mNicknameValue)
    EditText mNicknameValue;

    @Override protected void initTitleBar() {
        setTitle(R.string.update_nickname);
    }

    @Override protected int initViewId() {
        return R.layout.activity_update_nickname;
    }

    @Override protected void process(Bundle savedInstanceState) {
        // The field is filled only when the session holds a non-empty nickname. setSelection uses
        // the length of that same string, so the index always falls within the text.
        if (!TextUtils.isEmpty(UserSession.getInstance().nickname)) {
            mNicknameValue.setText(UserSession.getInstance().nickname);
            //使光标只在文本末
            mNicknameValue.setSelection(UserSession.getInstance().nickname.length());
        }
    }

    @OnClick(R.id.mUpdateNicknameAction)
    public void updateNicknameAction() {
        // Checks run in order: empty after trim, then longer than 15 characters. For example, "
        // Bob  " trims to "Bob" (3 characters) and is sent, while a 16-character name is rejected
        // here and no request is made.
        String nicknameValue = mNicknameValue.getText().toString().trim();
        if (TextUtils.isEmpty(nicknameValue)) {
            ToastUtils.showToast(mContext, R.string.nickname_hint);
        } else if (nicknameValue.length() > 15) {
            ToastUtils.showToast(mContext, R.string.exceed_nickname);
        } else {
            updateNickname(nicknameValue);
        }
    }

    /**
     * Sends the already trimmed value as the request's only parameter.
     */
    private void updateNickname(final String nicknameValue) {
        showProgressDialog();
        UpdateNicknameRequest request = new UpdateNicknameRequest(mContext);
        request.appendParams(nicknameValue);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                handleUpdateSuccess(data);
            }

            // UserInfoRefreshEvent is posted on the event bus before finish. On failure the screen stays
            // open with the input kept.
            public void handleUpdateSuccess(String data) {
                dismissProgressDialog();
                // Toasts confirmation before the event is posted and the screen closes.
                ToastUtils.showToast(mContext, R.string.update_nickname_successfully);
                EventBus.getDefault().post(new UserInfoRefreshEvent());
                finish();
            }

            // Shows the server's errorString as given, and errorNo is not used.
            @Override public void onDataFail(String errorNo, String errorString) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, errorString);
            }
        });
        request.execute();
    }

    @Override public boolean enableSwipeBack() {
        return true;
    }
}
