/*
 * Shows the user's saved address, or an editor for entering one, and switches the title bar's
 * right label to match. loadAddress fetches the address from the server. On success it stores the
 * address and shows it read-only with an "update" label. The error code "9993" shows the empty
 * editor with a "save" label instead. Saving goes through UpdateAddressView.update(), whose
 * success callback reloads the address, so after a successful edit the screen shows the server's
 * copy.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.ShowAddressView;
import com.valrevel.win.flash.widget.custom.UpdateAddressView;

import unnamed.AddressEntity;
import unnamed.AddressGetRequest;
import unnamed.Analytics;
import unnamed.DataCallback;
import unnamed.ToastUtils;

public class AddressActivity extends BaseActivity implements UpdateAddressView.OnUpdateAddressSuccessfullyListener {

    @BindView(R.id.mUpdateAddressView)
    UpdateAddressView mUpdateAddressView;
    @BindView(R.id.mShowAddressView)
    ShowAddressView mShowAddressView;

    @Override
    protected int initViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.my_address_title);
        // This follows the same rule as onBackPressed: from the editor with a loaded address,
        // return to the read-only view, otherwise close. Keep the two conditions identical.
        setLeftIcon(R.drawable.arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUpdateAddressView.getVisibility() == View.VISIBLE && hasSavedAddress && null != address) {
                    showAddress(address);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initViewListener() {
        mUpdateAddressView.setOnUpdateAddressSuccessfullyListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        loadAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.recordPage("A16");
    }

    /**
     * address and hasSavedAddress are set only on a successful load and never cleared, so after a
     * later failed load they still hold the earlier address.
     */
    private AddressEntity address;
    private boolean hasSavedAddress;

    private void loadAddress() {
        AddressGetRequest req = new AddressGetRequest(mContext);
        req.setDataCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onAddressLoaded((AddressEntity) data);
            }

            public void onAddressLoaded(AddressEntity addressEntity) {
                dismissProgressBar();
                dismissProgressDialog();
                hasSavedAddress = true;
                address = addressEntity;

                showAddress(addressEntity);
            }

            @Override
            public void onDataFail(String err_code, String err_msg) {
                dismissProgressBar();
                dismissProgressDialog();
                // Any other error only shows err_msg in a toast and leaves both views as they are.
                if ("9993".equals(err_code)) {
                    showAddress(null);
                } else {
                    ToastUtils.showToast(mContext, err_msg);
                }
            }
        });

        req.request();
    }

    private void showAddress(final AddressEntity address) {
        // Exactly one of the two views is visible: null selects the editor, and an address selects
        // the read-only view. Each call replaces the right-label listener, so the label matches
        // the view just shown.
        mShowAddressView.setVisibility(null == address ? View.GONE : View.VISIBLE);
        mUpdateAddressView.setVisibility(null == address ? View.VISIBLE : View.GONE);
        if (null != address) {
            mShowAddressView.refresh(address);
            setRightLabel(R.string.update, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditAddress(address);
                }
            });
        } else {
            setRightLabel(R.string.sure_save, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAddress();
                }
            });
        }
    }

    private void showEditAddress(AddressEntity address) {
        mShowAddressView.setVisibility(View.GONE);
        mUpdateAddressView.setVisibility(View.VISIBLE);
        // The editor receives the shown address before it appears, and the right label now submits
        // instead of opening the editor.
        mUpdateAddressView.refresh(address);
        setRightLabel(R.string.sure_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
    }

    private void submitAddress() {
        mUpdateAddressView.update();
    }


    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public void onUpdateAddressSuccessfully() {
        // Reloading, rather than showing the edited values, means address and hasSavedAddress come
        // from the server's reply.
        loadAddress();
    }

    @Override
    public void onBackPressed() {
        if (mUpdateAddressView.getVisibility() == View.VISIBLE && hasSavedAddress && null != address) {
            showAddress(address);
        } else {
            super.onBackPressed();
        }
    }
}
