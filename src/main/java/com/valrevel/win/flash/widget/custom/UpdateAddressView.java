/*
 * A FrameLayout form for editing a shipping address inside AddressActivity: refresh copies an
 * AddressEntity into nine text fields, and update validates them and submits a
 * SubmitAddressRequest. update checks required fields in a fixed order, stops at the first empty
 * one with a toast and focus on it, and otherwise calls saveAddressNew. Success is reported
 * through OnUpdateAddressSuccessfullyListener, and failure through a toast. The context passed in
 * must be an AddressActivity, because the save path casts it to show and hide a progress dialog.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.AddressActivity;

import unnamed.AddressEntity;
import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.SubmitAddressRequest;
import unnamed.ToastUtils;

public class UpdateAddressView extends FrameLayout implements View.OnClickListener {
    /**
     * Also used as the AddressActivity for the progress dialog, so this view must be created from
     * that activity.
     */
    private Context mContext;
    @BindView(R.id.mCountry)
    EditText mCountry;
    //输入收件人姓名
    @BindView(R.id.mReceiverView)
    EditText mReceiverView;

    //输入地址
    @BindView(R.id.mDetailAddressLabel)
    EditText mDetailAddressLabel;
    @BindView(R.id.mAptLabel)
    EditText mAptLabel;
    @BindView(R.id.mCity)
    EditText mCity;
    @BindView(R.id.mRegionLabel)
    EditText mRegionLabel;
    @BindView(R.id.mZipcodeLabel)
    EditText mZipcodeLabel;

    //输入手机号
    @BindView(R.id.mMobileView)
    EditText mMobileView;
    //备注
    @BindView(R.id.mRemarkView)
    EditText mRemarkView;

    public UpdateAddressView(@NonNull Context context) {
        this(context, null);
    }

    public UpdateAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateAddressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflates the form into this layout, and bind then sets the EditText fields, so the
        // fields are usable once construction finishes.
        inflate(mContext, R.layout.layoue_view_address, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Apartment and remark are optional, and every other field is required after trimming.
     * Example: a country of "US" with a blank receiver shows null_receiver_name and focuses that
     * field without checking the later fields or sending anything.
     */
    public void update() {
        //国家名称
        String countryLabel = mCountry.getText().toString().trim();
        //收件人姓名
        String receiverName = mReceiverView.getText().toString().trim();
        //地址细节
        String detailAddressLabel = mDetailAddressLabel.getText().toString().trim();
        String aptLabel = mAptLabel.getText().toString().trim();
        String cityLabel = mCity.getText().toString().trim();
        String regionLabel = mRegionLabel.getText().toString().trim();
        String zipcodeLabel = mZipcodeLabel.getText().toString().trim();
        //收件人电话
        String mobileNumber = mMobileView.getText().toString().trim();
        //收件人备注
        String remark = mRemarkView.getText().toString().trim();

        if (TextUtils.isEmpty(countryLabel)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.country_null));
            setFocus(mCountry);
        } else if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast(mContext, R.string.null_receiver_name);
            setFocus(mReceiverView);
        } else if (TextUtils.isEmpty(detailAddressLabel)) {
            ToastUtils.showToast(mContext, R.string.null_specific_address);
            setFocus(mDetailAddressLabel);
        } else if (TextUtils.isEmpty(cityLabel)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.city_empty));
            setFocus(mCity);
        } else if (TextUtils.isEmpty(regionLabel)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.state_provin_reg_null));
            setFocus(mRegionLabel);

        } else if (TextUtils.isEmpty(zipcodeLabel)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.zip_null));
            setFocus(mZipcodeLabel);
        } else if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToast(mContext, R.string.please_enter_valid_mobile);
            setFocus(mMobileView);

        } else {
            //保存地址
            saveAddressNew(countryLabel, receiverName, detailAddressLabel, aptLabel, cityLabel, regionLabel, zipcodeLabel,mobileNumber, remark);
        }

    }

    /**
     * A view that is not focusable ignores requestFocus, so both flags are set first to make the
     * focus move reliable.
     */
    private void setFocus(View view){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Shows the progress dialog and sends the address; the remark arrives in the parameter named
     * email. Success calls the listener without dismissing the dialog, and failure dismisses it
     * and toasts the server message.
     */
    private void saveAddressNew(String countryLabel, String consignee,String address,String apt,String city,String state,String zip,
                             String tel, String email) {
        ((AddressActivity) mContext).showProgressDialog();
        SubmitAddressRequest mRequest = new SubmitAddressRequest(mContext);
        // The argument order must match setFullAddress: country, consignee, address, apt, city,
        // state, zip, tel, then remark.
        mRequest.setFullAddress(countryLabel, consignee, address,apt,city,state,zip, tel, email);
        mRequest.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                if (listener != null) {
                    listener.onUpdateAddressSuccessfully();

                }
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                ((AddressActivity) mContext).dismissProgressDialog();
                ToastUtils.showToast(mContext, errorMsg);
            }
        });
        mRequest.execute();
    }

    private void saveAddress(String countryLabel, String consignee,String address,String apt,String city,String state,String zip,
                             String tel, String email) {
        ((AddressActivity) mContext).showProgressDialog();
        SubmitAddressRequest mRequest = new SubmitAddressRequest(mContext);
        mRequest.setFullAddress(countryLabel, consignee, address,apt,city,state,zip, tel, email);
        mRequest.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                if (listener != null) {
                    listener.onUpdateAddressSuccessfully();

                }
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                ((AddressActivity) mContext).dismissProgressDialog();
                ToastUtils.showToast(mContext, errorMsg);
            }
        });
        mRequest.execute();
    }

    /**
     * When null, a successful save produces no callback and the dialog stays open.
     */
    private OnUpdateAddressSuccessfullyListener listener;

    //修改地址成功回调
    public void setOnUpdateAddressSuccessfullyListener(OnUpdateAddressSuccessfullyListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateAddressSuccessfullyListener {
        void onUpdateAddressSuccessfully();
    }

    private String zipCode;

    /**
     * Null or empty entity values become "", and the region field is filled from data.address. An
     * exception, such as a null data, is printed and stops filling at that point, leaving earlier
     * fields set.
     */
    public void refresh(AddressEntity data) {
        try {
            mCountry.setText(TextUtils.isEmpty(data.country) ? "" : data.country);
            mReceiverView.setText(TextUtils.isEmpty(data.true_name) ? "" : data.true_name);
            mDetailAddressLabel.setText(TextUtils.isEmpty(data.address_detail) ? "" : data.address_detail);
            mAptLabel.setText(TextUtils.isEmpty(data.apt) ? "" : data.apt);
            mCity.setText(TextUtils.isEmpty(data.city) ? "" : data.city);
            mRegionLabel.setText(TextUtils.isEmpty(data.address) ? "" : data.address);
            mZipcodeLabel.setText(TextUtils.isEmpty(data.zip_code) ? "" : data.zip_code);
            mMobileView.setText(TextUtils.isEmpty(data.mobile_num) ? "" : data.mobile_num);
            mRemarkView.setText(TextUtils.isEmpty(data.remark) ? "" : data.remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
