/*
 * Lets the user enter or edit a delivery address (country, receiver, street detail, apt, city,
 * region, zip, mobile and remark) and hands the result back through the event bus. process() fills
 * the form from intent extras. When those extras are incomplete, mode is -1, the type is not
 * "perfect_order" and a session is logged in, it instead fetches the saved address for
 * perfectOrderId through loadAddress and onAddressLoaded. The title-bar save label calls
 * saveAddress, which checks the fields in order, builds a DeliveryInfoParams and wires a
 * CheckBoxDialog whose answer picks submitAddressWithVerification (server save first) or
 * submitAddress (event only). submitAddress posts AddressUpdateEvent or AddressEditEvent depending
 * on perfectType and then finishes the activity.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.widget.dialog.CheckBoxDialog;

import unnamed.AddressEditEvent;
import unnamed.AddressUpdateEvent;
import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.DealedPayDetailRequest;
import unnamed.DeliveryInfoParams;
import unnamed.PaymentData;
import unnamed.SubmitAddressRequest;
import unnamed.ToastUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

public class PerfectAddressActivity extends BaseActivity {


    /// 编辑模式
    private int mode;

    /**
     * Intent extra names this screen reads. Country, apt, city and zip code are read with literal
     * keys in process() rather than entries here.
     */
    interface Keys {
        String MODE = "mode";

        String RECEIVER_NAME = "receiver_name";
        String MOBILE = "mobile";
        String REGION = "region";
        String REMARK = "remark";
        String DETAIL_ADDRESS = "detail_address";


        String PERFECT_ORDER_ID = "perfect_order_id";
        String PERFECT_TYPE = "perfect_type";
    }

    /**
     * Order id and type from the intent. A perfectType of "perfect_order" selects
     * AddressUpdateEvent over AddressEditEvent and suppresses the server load; perfectOrderId is
     * the parameter of that load and is copied into AddressEditEvent.
     */
    private String perfectOrderId;
    private String perfectType;


    /**
     * Form fields bound by PerfectAddressActivity_ViewBinding. mRegionLabel holds the value sent
     * as address, and mDetailAddressLabel the value sent as address_detail.
     */
    @BindView(R.id.mCountry)
    EditText mCountry;
    @BindView(R.id.mReceiverView)
    EditText mReceiverView;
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
    @BindView(R.id.mMobileView)
    EditText mMobileView;
    @BindView(R.id.mRemarkView)
    EditText mRemarkView;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.receive_address_info);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_perfect_address2;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewListener() {
        // The right-hand title-bar label serves as the save button.
        setRightLabel(R.string.sure_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /// 点击了确定按钮
                saveAddress();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Any exception while reading extras or filling views is caught and printed, so the form
        // keeps whatever was set before the failure.
        try {
            Intent intent = getIntent();
            // Without an intent nothing is prefilled and mode stays 0.
            if (intent == null) {
                return;
            }
            mode = intent.getIntExtra(Keys.MODE, 0);

            String receiver_name = intent.getStringExtra(Keys.RECEIVER_NAME);
            String mobile = intent.getStringExtra(Keys.MOBILE);
            String region = intent.getStringExtra(Keys.REGION);

            String country = intent.getStringExtra("COUNTRY_KEY");
            String apt = intent.getStringExtra("APT_KEY");
            String city = intent.getStringExtra("CITY_KEY");
            String zipcode = intent.getStringExtra("ZIPCODE_KEY");

            String remark = intent.getStringExtra(Keys.REMARK);
            String detail_address = intent.getStringExtra(Keys.DETAIL_ADDRESS);

            perfectType = intent.getStringExtra(Keys.PERFECT_TYPE);
            perfectOrderId = intent.getStringExtra(Keys.PERFECT_ORDER_ID);
            // Prefill needs receiver, mobile, region, country, city and zip all non-empty. Detail
            // address is set even when empty or null, while apt and remark are set only when
            // present. Example: an intent missing only the zipcode leaves the whole form blank and
            // falls to the server-load branch.
            if (!TextUtils.isEmpty(receiver_name) && !TextUtils.isEmpty(mobile)
                    && !TextUtils.isEmpty(region) && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(zipcode)) {

                mCountry.setText(country);
                mReceiverView.setText(receiver_name);
                mDetailAddressLabel.setText(detail_address);

                if (!TextUtils.isEmpty(apt)) {
                    mAptLabel.setText(apt);
                }
                mCity.setText(city);
                mRegionLabel.setText(region);
                mZipcodeLabel.setText(zipcode);

                mMobileView.setText(mobile);

                if (!TextUtils.isEmpty(remark)) {
                    mRemarkView.setText(remark);
                }
            } else {
                // The server load runs only for a type other than "perfect_order", an explicit
                // MODE of -1 and a logged-in session; in every other case the form stays empty.
                if (!"perfect_order".equals(perfectType)) {
                    if (mode == -1) {
                        if (UserSession.isLoggedIn()) {
                            loadAddress(perfectOrderId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 从服务端加载用户最新的地址到页面上
     */
    private void loadAddress(String order_id) {
        // Fetches the payment detail for the order and fills the form from its info block on
        // success. On failure it only toasts the server status text.
        DealedPayDetailRequest request = new DealedPayDetailRequest(mContext);
        request.appendParams(order_id);
        request.setListener(new DataCallback() {

            @Override
            public void onDataSuccess(Object data) {
                PaymentData res = (PaymentData) data;
                onAddressLoaded(res);
            }

            @Override
            public void onDataFail(String err_code, String st_status) {
                ToastUtils.showToast(mContext, st_status);
            }
        });
        request.execute();
    }

    /**
     * 收货地址获取成功的处理
     */
    private void onAddressLoaded(PaymentData res) {
        // A null res or res.info raises an exception that is caught and printed here, leaving the
        // form unchanged.
        try {
            String true_name = res.info.true_name;
            String mobile_num = res.info.mobile_num;
            String address = res.info.address;
            String address_detail = res.info.address_detail;
            String country = res.info.country;
            String apt = res.info.apt;
            String city = res.info.city;
            String zip_code = res.info.zip_code;
            // Unlike the intent prefill, this path also requires address_detail. If any required
            // value is empty, nothing is written to the form, so server data never partly
            // overwrites it.
            if (!TextUtils.isEmpty(true_name)
                    && !TextUtils.isEmpty(mobile_num)
                    && !TextUtils.isEmpty(address)
                    && !TextUtils.isEmpty(address_detail)
                    && !TextUtils.isEmpty(country)
                    && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(country)
                    && !TextUtils.isEmpty(zip_code)) {

                mCountry.setText(country);
                mReceiverView.setText(true_name);
                mDetailAddressLabel.setText(address_detail);

                if (!TextUtils.isEmpty(apt)) {
                    mAptLabel.setText(apt);
                }
                mCity.setText(city);
                // The server's address field fills the region input, matching how saveAddress
                // sends region as address.
                mRegionLabel.setText(address);
                mZipcodeLabel.setText(zip_code);

                mMobileView.setText(mobile_num);

                if (!TextUtils.isEmpty(res.info.address_remark)) {
                    mRemarkView.setText(res.info.address_remark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取到焦点
     */
    private void requestFocusOn(View view) {
        // Making the view focusable in both touch and non-touch mode before requestFocus lets the
        // cursor move to the field that failed validation.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public void saveAddress() {
        // Every value is trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        final String country = mCountry.getText().toString().trim();
        final String receiverName = mReceiverView.getText().toString().trim();
        final String detailAddress = mDetailAddressLabel.getText().toString().trim();
        final String atp = mAptLabel.getText().toString().trim();
        final String city = mCity.getText().toString().trim();
        final String region = mRegionLabel.getText().toString().trim();
        final String zipCode = mZipcodeLabel.getText().toString().trim();
        final String mobile = mMobileView.getText().toString().trim();
        final String remark = mRemarkView.getText().toString().trim();

        // Checks run in a fixed order and stop at the first empty field, toasting its message and
        // focusing it; apt and remark are optional. Example: with country filled and receiver
        // blank, only the receiver message shows and focus moves to mReceiverView.
        if (TextUtils.isEmpty(country)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.country_null));
            requestFocusOn(mCountry);
        } else if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast(mContext, R.string.null_receiver_name);
            requestFocusOn(mReceiverView);
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast(mContext, R.string.null_specific_address);
            requestFocusOn(mDetailAddressLabel);
        } else if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.city_empty));
            requestFocusOn(mCity);
        } else if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.state_provin_reg_null));
            requestFocusOn(mRegionLabel);
        } else if (TextUtils.isEmpty(zipCode)) {
            ToastUtils.showToast(mContext, AndroidContext.getString(R.string.zip_null));
            requestFocusOn(mZipcodeLabel);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(mContext, R.string.please_enter_valid_mobile);
            requestFocusOn(mMobileView);
        } else {
            // Region goes into address and the street text into address_detail, the field names
            // the request and both events use.
            final DeliveryInfoParams deliveryInfo = new DeliveryInfoParams();
            deliveryInfo.city = city;
            deliveryInfo.country = country;
            deliveryInfo.zip_code = zipCode;
            deliveryInfo.apt = atp;

            deliveryInfo.true_name = receiverName;
            deliveryInfo.mobile_num = mobile;
            deliveryInfo.address = region;
            deliveryInfo.address_detail = detailAddress;
            deliveryInfo.remark = remark;

            /// 勾选时先把地址信息更新到服务端
            final CheckBoxDialog dialog = new CheckBoxDialog(mContext);
            dialog.setMessage(AndroidContext.getString(R.string.receipt_info_cannot_change));
            // A checked box sends the address through the server save before the event is posted;
            // an unchecked box posts the event at once without any request.
            dialog.setOnDefaultClickListener(new CheckBoxDialog.OnDefaultClickListener() {
                @Override
                public void onDefaultClick(boolean isChecked) {
                    if (isChecked) {
                        submitAddressWithVerification(deliveryInfo);
                    } else {
                        submitAddress(deliveryInfo);
                    }
                }
            });
        }
    }


    /**
     * 发送地址信息事件并关闭页面
     */
    private void submitAddress(DeliveryInfoParams res) {
        // "perfect_order" callers get an AddressUpdateEvent without mode or order data; all others
        // get an AddressEditEvent tagged with mode, perfectOrderId and perfectType.
        if ("perfect_order".equals(perfectType)) {
            AddressUpdateEvent data = new AddressUpdateEvent();
            data.address = res.address;
            data.addressDetail = res.address_detail;
            data.mobileNum = res.mobile_num;
            data.trueName = res.true_name;
            data.remark = res.remark;

            data.city = res.city;
            data.country = res.country;
            data.zipCode = res.zip_code;
            data.apt = res.apt;
            EventBus.getDefault().post(data);
        } else {
            AddressEditEvent data = new AddressEditEvent(mode);
            data.address = res.address;
            data.addressDetail = res.address_detail;
            data.mobileNum = res.mobile_num;
            data.trueName = res.true_name;

            data.remark = res.remark;
            data.perfectOrderId = perfectOrderId;
            data.perfectType = perfectType;

            data.city = res.city;
            data.country = res.country;
            data.zipCode = res.zip_code;
            data.apt = res.apt;
            EventBus.getDefault().post(data);
        }
        // Reached in both branches, right after the event is handed to the event bus.
        finish();
    }

    /**
     * 提交信息到服务端保存
     */
    private void submitAddressWithVerification(final DeliveryInfoParams deliveryInfo) {
        // The progress dialog opened here is closed in each of the three callbacks: success,
        // network failure and data failure.
        showProgressDialog();
        SubmitAddressRequest request = new SubmitAddressRequest(mContext);
        // Arguments go in the order country, name, detail, apt, city, region, zip, mobile, remark.
        request.setFullAddress(deliveryInfo.country, deliveryInfo.true_name,
                deliveryInfo.address_detail, deliveryInfo.apt, deliveryInfo.city,
                deliveryInfo.address, deliveryInfo.zip_code,
                deliveryInfo.mobile_num, deliveryInfo.remark);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                String res = (String) data;
                onSubmitSuccess(res, deliveryInfo);
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                // After the base handling, a network error shows a generic retry message instead
                // of a server status.
                super.onNetworkFail(error);
                dismissProgressDialog();
                ToastUtils.showToast(mContext, R.string.system_busy_retry);
            }

            @Override
            public void onDataFail(String err_code, String st_status) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, st_status);
            }
        });
        request.execute();
    }

    /**
     * The response string is not inspected: any success dismisses the progress dialog and posts
     * the same event as the unchecked path.
     */
    private void onSubmitSuccess(String res, DeliveryInfoParams deliveryInfo) {
        dismissProgressDialog();
        submitAddress(deliveryInfo);
    }
}
