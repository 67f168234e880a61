/*
 * Displays a recipient summary whose section depends on the product type, as tested through
 * ProductTypeUtils: virtual, Alipay, QQ, mobile or physical address. setDataAndNotify fills it
 * from an AddressEntity plus the order's product type, always shows one section and reveals
 * mLocationView. refresh fills it from a DeliveryConfig, hides the arrow, shows a section only
 * when that type's required fields are non-empty, and returns whether it did. Both methods only
 * switch sections to VISIBLE and never hide the others, so repeated calls with different types can
 * leave several sections showing.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.PayOrderParam;

import unnamed.AddressEntity;
import unnamed.AndroidContext;
import unnamed.DeliveryConfig;
import unnamed.Logger;
import unnamed.ProductTypeUtils;

/**
 *  地址栏目
 *
 */

public class AddressView extends FrameLayout {

    /**
     * The constructor's context, used only to inflate the layout.
     */
    private Context mContext;

    /**
     * Only setDataAndNotify makes this visible; refresh leaves it unchanged.
     */
    @BindView(R.id.mLocationView)
    View mLocationView;
    /**
     * refresh always hides this arrow.
     */
    @BindView(R.id.mArrowImg)
    ImageView mArrowImg;

    @BindView(R.id.mQQLayout)
    View mQQLayout;
    @BindView(R.id.mQQLabel)
    TextView mQQLabel;
    @BindView(R.id.mQQReceiverLabel)
    TextView mQQReceiverLabel;


    @BindView(R.id.mThingLayout)
    View mThingLayout;
    @BindView(R.id.mNameLabel)
    TextView mNameLabel;
    @BindView(R.id.mMobileLabel)
    TextView mMobileLabel;
    @BindView(R.id.mAddressLabel)
    TextView mAddressLabel;

    @BindView(R.id.mAlipayLayout)
    View mAlipayLayout;
    @BindView(R.id.mAlipayLabel)
    TextView mAlipayLabel;
    @BindView(R.id.mAlipayNameLabel)
    TextView mAlipayNameLabel;

    @BindView(R.id.mMobileLayout)
    View mMobileLayout;
    @BindView(R.id.mPhoneLabel)
    TextView mPhoneLabel;
    @BindView(R.id.mMobileReceiverLabel)
    TextView mMobileReceiverLabel;

    /**
     * In setDataAndNotify only mVirtualLabel is written for this section.
     */
    @BindView(R.id.mVirtualLayout)
    View mVirtualLayout;
    @BindView(R.id.mVirtualReceiverLabel)
    TextView mVirtualReceiverLabel;
    @BindView(R.id.mVirtualLabel)
    TextView mVirtualLabel;

    public AddressView( @NonNull Context context) {
        this(context, null);
    }

    public AddressView( @NonNull Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressView( @NonNull Context context,  @Nullable AttributeSet attrs,  @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating and binding happen in the constructor, so every field is ready before any
        // public method can run.
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.view_address, this);
        ButterKnife.bind(this);
    }

    /**
     * entity and param must both be non-null. The type checks run in order: virtual, Alipay, QQ,
     * mobile, then everything else as a physical address. The first match wins.
     */
    public void setDataAndNotify(AddressEntity entity, PayOrderParam param) {
        // Both inputs go to the log at error level through their string forms.
        Logger.getInstance().error(AddressView.class.getName(),"--UserAddressEntity--"+entity);
        Logger.getInstance().error(AddressView.class.getName(),"--PayOrderParam--"+param);
        mLocationView.setVisibility(View.VISIBLE);
        if (ProductTypeUtils.isVirtual(param.productType)){
            mVirtualLayout.setVisibility(View.VISIBLE);
            // The virtual section formats virtual_remark with the qq_placeholder string.
            mVirtualLabel.setText(AndroidContext.getFormattedString(R.string.qq_placeholder, entity.virtual_remark));
        }else if (ProductTypeUtils.isAlipay(param.productType)){
            mAlipayLayout.setVisibility(View.VISIBLE);
            mAlipayLabel.setText(AndroidContext.getFormattedString(R.string.alipay_placeholder, entity.alipay_num));
            mAlipayNameLabel.setText(AndroidContext.getFormattedString(R.string.receiver_name_placeholder, entity.alipay_name));
        }else if (ProductTypeUtils.isQQ(param.productType)){
            mQQLayout.setVisibility(View.VISIBLE);
            mQQReceiverLabel.setText(AndroidContext.getFormattedString(R.string.receiver_name_placeholder, entity.true_name));
            mQQLabel.setText(AndroidContext.getFormattedString(R.string.qq_placeholder, entity.qq_num));
        }else if (ProductTypeUtils.isMobile(param.productType)){
            mMobileLayout.setVisibility(View.VISIBLE);
            mPhoneLabel.setText(AndroidContext.getFormattedString(R.string.phone_placeholder, entity.mobile_num));
            mMobileReceiverLabel.setText(AndroidContext.getFormattedString(R.string.receiver_name_placeholder, entity.true_name));
        }else {
            // Any exception while filling the address section is caught and printed, so the
            // section can stay visible with only some labels set.
            try {
                mThingLayout.setVisibility(View.VISIBLE);
                mNameLabel.setText(AndroidContext.getFormattedString(R.string.receiver_name_placeholder, entity.true_name));
                // The mobile number is shown raw, without a placeholder format.
                mMobileLabel.setText(entity.mobile_num);
                mAddressLabel.setText(
                        AndroidContext.getFormattedString(
                                R.string.receive_address_placeholder,
                                entity.country + " " + entity.city + " " + entity.address + " " + entity.address_detail + " " + entity.apt + " " + entity.zip_code
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when one of the four sections was filled. There is no virtual branch here,
     * so a virtual type always returns false.
     */
    public boolean refresh(DeliveryConfig info) {
        boolean hasInit = false;
        // The arrow is hidden whatever the outcome.
        mArrowImg.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so an Alipay type with alipay_num "" fails
        // this test, and the later tests, which check other types, cannot match it either.
        if (ProductTypeUtils.isAlipay(info.product_type) && !TextUtils.isEmpty(info.alipay_name) && !TextUtils.isEmpty(info.alipay_num)){
            hasInit = true;
            mAlipayLayout.setVisibility(View.VISIBLE);
            mAlipayLabel.setText(AndroidContext.getFormattedString(R.string.alipay_placeholder, info.alipay_num));
            // The name here uses alipay_name_placeholder, while setDataAndNotify labels the Alipay
            // name with receiver_name_placeholder.
            mAlipayNameLabel.setText(AndroidContext.getFormattedString(R.string.alipay_name_placeholder, info.alipay_name));

        }else if (ProductTypeUtils.isQQ(info.product_type) && !TextUtils.isEmpty(info.third_account) && !TextUtils.isEmpty(info.true_name)){
            hasInit = true;
            mQQLayout.setVisibility(View.VISIBLE);
            mQQLabel.setText(AndroidContext.getFormattedString(R.string.qq_placeholder, info.third_account));
            mQQReceiverLabel.setText(AndroidContext.getFormattedString(R.string.receiver_name_placeholder, info.true_name));

        }else if (ProductTypeUtils.isMobile(info.product_type) && !TextUtils.isEmpty(info.mobile_num) && !TextUtils.isEmpty(info.true_name)){
            hasInit = true;
            mMobileLayout.setVisibility(View.VISIBLE);
            mPhoneLabel.setText(AndroidContext.getFormattedString(R.string.phone_placeholder, info.mobile_num));
            mMobileReceiverLabel.setText(AndroidContext.getFormattedString(R.string.receiver_name_placeholder, info.true_name));

        }else if (ProductTypeUtils.isAddress(info.product_type) && !TextUtils.isEmpty(info.true_name) && !TextUtils.isEmpty(info.mobile_num) && !TextUtils.isEmpty(info.address) && !TextUtils.isEmpty(info.address_detail)){
            hasInit = true;
            mThingLayout.setVisibility(View.VISIBLE);
            // Name and mobile are shown raw here, unlike setDataAndNotify, which formats the name
            // with a placeholder.
            mNameLabel.setText(info.true_name);
            mMobileLabel.setText(info.mobile_num);
            mAddressLabel.setText(
                    AndroidContext.getFormattedString(
                            R.string.receive_address_placeholder,
                            info.country + " " + info.city + " " + info.address + " " + info.address_detail + " " + info.apt + " " + info.zip_code
                    )
            );

        }

        // false means no section was shown in this call, either because no branch matched the type
        // or because a required field was empty.
        return hasInit;
    }
}
