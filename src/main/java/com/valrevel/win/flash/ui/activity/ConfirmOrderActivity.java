/*
 * Order confirmation screen: shows product info and prices from the ConfirmOrderExtra passed in
 * the intent, and loads the user's saved account with AddressGetRequest. fillAddress copies from
 * that account only the receiving details the product type needs (alipay, QQ, mobile or postal
 * address). The copied fields are passed both to the editor opened from the address view and to
 * the SubmitAddressRequest sent on submit. When an editor posts AddressUpdateEvent, the account is
 * loaded again and the fields are refilled. process reads the extra without a null check, so the
 * intent must carry it.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.entity.ConfirmOrderExtra;
import com.valrevel.win.flash.widget.custom.AddressView;
import com.valrevel.win.flash.widget.custom.ProductInfoView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ServerConfig;
import unnamed.AddressEntity;
import unnamed.AddressUpdateEvent;
import unnamed.DataCallback;
import unnamed.AddressGetRequest;
import unnamed.SubmitAddressRequest;
import unnamed.ToastUtils;
import unnamed.SpanUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.mAddressView)
    AddressView mAddressView;
    @BindView(R.id.mAddAddressAction)
    Button mAddAddressAction;
    @BindView(R.id.mProductInfoView)
    ProductInfoView mProductInfoView;
    @BindView(R.id.mProductImg)
    ImageView mProductImg;
    @BindView(R.id.mProductsPriceLabel)
    TextView mProductsPriceLabel;
    @BindView(R.id.mPayNumLabel)
    TextView mPayNumLabel;
    @BindView(R.id.mDiscountLabel)
    TextView mDiscountLabel;
    @BindView(R.id.mDiscountLayout)
    View mDiscountLayout;
    /**
     * Read in process, fillAddress and addressAction; the product type in it decides which
     * receiving fields are used.
     */
    private ConfirmOrderExtra extra;
    /**
     * null until the first successful account load, and replaced on each later one.
     */
    private AddressEntity accountInfo;
    /**
     * The receiving-detail fields stay null until fillAddress copies them; each type's fields are
     * copied only when all of that type's required values are present.
     */
    private String alipayNum;
    private String alipayName;
    private String receiverName;
    private String mobile;
    private String region;
    private String detailAddress;
    private String qq;
    private String remark;
    private String country;
    private String apt;
    private String city;
    private String zipCode;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.confirm);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        extra = getIntent().getParcelableExtra("confirm_order_extra");
        // The account arrives asynchronously, so the prices below are drawn before fillAddress
        // runs.
        loadAccount();
        mProductInfoView.refresh(extra);
        String productsPrice = String.valueOf(extra.product_money);
        mProductsPriceLabel.setText(
                SpanUtils.colorSpan(productsPrice, AndroidContext.getColor (R.color.flash_yellow), 0,
                        productsPrice.length())
        );
        // Example: a currency symbol "$" and 12.5 give "$12.5", which is then added after the
        // placeholder text.
        String price = ServerConfig.currencySymbol + String.valueOf
                (extra.buy_directly_money);
        String replacement = mContext.getResources().getString(R.string.deal_price_placeholder);
        String tempStr = replacement + price;
        // Colours only the price after the placeholder: the span starts at the placeholder's
        // length and ends at the full string's length.
        SpannableString spannableString = SpanUtils.colorSpan(tempStr, mContext.getResources().getColor
                (R.color.flash_yellow), replacement.length(), tempStr.length());
        mPayNumLabel.setText(spannableString);
        // The cast truncates, so a used_money below 1, such as 0.5, counts as zero and hides the
        // discount row.
        if ((int) extra.used_money != 0) {
            mDiscountLayout.setVisibility(View.VISIBLE);
            String discountBuy = AndroidContext.getFormattedString
                    (R.string.discount_buy, ServerConfig.currencySymbol + String.valueOf
                            (extra.used_money));
            mDiscountLabel.setText(SpanUtils.colorSpan(discountBuy,
                    AndroidContext.getColor (R.color.flash_yellow), 0, discountBuy.length()));
        } else {
            mDiscountLayout.setVisibility(View.GONE);
        }
    }

    private void loadAccount() {
        AddressGetRequest request = new AddressGetRequest(mContext);
        request.setListener(new DataCallback<AddressEntity>() {
            @Override
            public void onDataSuccess(AddressEntity result) {
                handleAccount(result);
            }

            void handleAccount(AddressEntity result) {
                // Stored before fillAddress runs, because fillAddress reads it.
                accountInfo = result;
                dismissProgressBar();
                fillAddress();
            }

            @Override
            public void onDataFail(String code, String message) {
                // Only this code shows the add-address button.
                // Other failures show the server message.
                dismissProgressBar();
                if ("9993".equals(code)) {
                    mAddAddressAction.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(mContext, message);
                }
            }
        });
        request.execute();
    }

    private void fillAddress() {
        // The checks run in order and the first match wins. Alipay needs both a name and a number,
        // and the address type needs seven fields while remark and apt may be empty. When nothing
        // matches, the view's visibility is left as it was and the fields keep any earlier values.
        if (SpanUtils.isAlipayType(extra.getProductType()) && !TextUtils.isEmpty
                (accountInfo.alipay_name) && !TextUtils.isEmpty(accountInfo.alipay_num)) {
            alipayNum = accountInfo.alipay_num;
            alipayName = accountInfo.alipay_name;
            mAddressView.setVisibility(View.VISIBLE);
        } else if (SpanUtils.isQqType(extra.getProductType
                ()) && !TextUtils.isEmpty(accountInfo.qq_num)) {
            qq = accountInfo.qq_num;
            mAddressView.setVisibility(View.VISIBLE);
        } else if (SpanUtils.isMobileType(extra.getProductType
                ()) && !TextUtils.isEmpty(accountInfo.mobile_num)) {
            mobile = accountInfo.mobile_num;
            mAddressView.setVisibility(View.VISIBLE);
        } else if (SpanUtils.isAddressType(extra.getProductType()) && !TextUtils.isEmpty(accountInfo
                .true_name) && !TextUtils.isEmpty(accountInfo.mobile_num) && !TextUtils.isEmpty
                (accountInfo.address) && !TextUtils.isEmpty
                (accountInfo.address_detail) && !TextUtils.isEmpty(accountInfo.city) && !TextUtils
                .isEmpty(accountInfo.country) && !TextUtils.isEmpty(accountInfo.zip_code)) {
            receiverName = accountInfo.true_name;
            mobile = accountInfo.mobile_num;
            region = accountInfo.address;
            detailAddress = accountInfo.address_detail;
            remark = accountInfo.remark;
            country = accountInfo.country;
            apt = accountInfo.apt;
            city = accountInfo.city;
            zipCode = accountInfo.zip_code;
            mAddressView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.mAddAddressAction)
    public void addAddressAction() {
        startActivity(new Intent(mContext, AddressActivity.class));
    }

    /**
     * Saves the receiving account or address shown here, as the editor screens do, and closes the
     * screen once the server has accepted it.
     */
    @OnClick(R.id.mSubmitAction)
    public void submitAction() {
        showProgressDialog();
        SubmitAddressRequest request = new SubmitAddressRequest(mContext);
        // Every setter is called whatever the product type, so the fields of types that were not
        // matched go out as null, or with values from an earlier fill.
        request.setFullAddress(country, receiverName, detailAddress, apt, city, region, zipCode, mobile, remark);
        request.setQqNum(qq);
        request.setAlipay(alipayNum, alipayName);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String result) {
                dismissProgressDialog();
                // The screen closes only after the server accepts the request; on failure it stays
                // open and shows the message.
                finish();
            }

            @Override
            public void onDataFail(String code, String message) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
        request.execute();
    }

    @OnClick(R.id.mAddressView)
    public void addressAction() {
        // Uses the same type order as fillAddress. Any type that is not alipay, QQ or mobile falls
        // through to the address editor. Fields never filled are sent as null extras. As an order's
        // editor, each answers with the AddressUpdateEvent that updateAddress receives.
        if (SpanUtils.isAlipayType(extra.getProductType())) {
            Intent intent = new Intent(mContext, PerfectAlipayActivity.class);
            intent.putExtra("alipay", alipayNum);
            intent.putExtra("alipay_name", alipayName);
            intent.putExtra("receiver_name", receiverName);
            intent.putExtra("perfect_type", "perfect_order");
            startActivity(intent);
        } else if (SpanUtils.isQqType(extra.getProductType())) {
            Intent intent = new Intent(mContext, PerfectQQActivity.class);
            intent.putExtra("qq", qq);
            intent.putExtra("receiver_name", receiverName);
            intent.putExtra("perfect_type", "perfect_order");
            startActivity(intent);
        } else if (SpanUtils.isMobileType(extra.getProductType())) {
            Intent intent = new Intent(mContext, PerfectMobileActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("receiver_name", receiverName);
            intent.putExtra("perfect_type", "perfect_order");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PerfectAddressActivity.class);
            intent.putExtra("receiver_name", receiverName);
            intent.putExtra("mobile", mobile);
            intent.putExtra("region", region);
            intent.putExtra("detail_address", detailAddress);
            intent.putExtra("remark", remark);
            intent.putExtra("COUNTRY_KEY", country);
            intent.putExtra("APT_KEY", apt);
            intent.putExtra("CITY_KEY", city);
            intent.putExtra("ZIPCODE_KEY", zipCode);
            intent.putExtra("perfect_type", "perfect_order");
            startActivity(intent);
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(AddressUpdateEvent event) {
        // Refetches the account so that fillAddress takes up the edited values; a failure here
        // goes through the same code handling as the first load.
        loadAccount();
    }
}
