/*
 * Collects the text of a share post and sends it either as a new post or as an edit of an existing
 * one. process reads the intent extras into fields and pre-fills the editor. submit then reads the
 * trimmed text, shows a progress dialog and runs either UpdateShowRequest or ShowAdd. Their shared
 * callback closes the dialog and shows a toast, and it closes the screen only on success.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.DataCallback;
import unnamed.ShowAdd;
import unnamed.ToastUtils;
import unnamed.UpdateShowRequest;

/**
 * Writes a share post about a won prize. Extras: share_delivery_id (the delivery, or the post id
 * when share_type is "share_update"), share_product_type, share_type and share_content (the
 * text of the post being updated). A new post goes to /show/u/add, an update to /show/u/update.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Filled by ShareActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mShareContentEdit)
    EditText mShareContentEdit;
    @BindView(R.id.mSubmitAction)
    Button mSubmitAction;

    /**
     * Passed as the second argument to whichever request submit builds.
     */
    private String deliveryId;
    /**
     * Only the exact value "share_update" makes submit edit a post; null or any other value posts
     * a new one.
     */
    private String shareType;

    @Override
    protected int initViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.share);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        deliveryId = getIntent().getStringExtra("share_delivery_id");
        shareType = getIntent().getStringExtra("share_type");
        String content = getIntent().getStringExtra("share_content");
        if (!TextUtils.isEmpty(content)) {
            mShareContentEdit.setText(content);
            // Puts the cursor after the pre-filled text so typing continues at its end. A missing
            // or empty extra leaves the editor blank.
            mShareContentEdit.setSelection(content.length());
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @OnClick(R.id.mSubmitAction)
    public void submit(View view) {
        String content = mShareContentEdit.getText().toString().trim();
        // After trim, text of only spaces counts as empty, so no dialog is shown and no request is
        // sent.
        if (TextUtils.isEmpty(content)) {
            mShareContentEdit.requestFocus();
            return;
        }
        // Both branches use this one callback. On failure the screen stays open with the text
        // kept, so the user can send again.
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, getString(R.string.share_suc));
                finish();
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, msg);
            }
        };
        // The dialog is shown before either request starts, so both callback paths always have a
        // dialog to dismiss.
        showProgressDialog();
        if ("share_update".equals(shareType)) {
            UpdateShowRequest request = new UpdateShowRequest(mContext);
            request.setShowFields(content, deliveryId, "");
            request.setListener(callback);
            request.execute();
        } else {
            ShowAdd request = new ShowAdd(mContext);
            request.setShowContent(content, deliveryId, "");
            request.setListener(callback);
            request.execute();
        }
    }
}
