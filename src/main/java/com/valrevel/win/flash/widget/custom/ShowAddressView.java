/*
 * Frame layout that shows one address record across nine labels. Construction inflates the layout
 * into the view and binds the labels. refresh then copies each text field of an AddressEntity into
 * its label. Null or empty values become an empty string, so a reused view never keeps an older
 * value. refresh can be called any number of times after construction.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.AddressEntity;

/**
 * item's address view show
 */
public class ShowAddressView extends FrameLayout {

    private Context mContext;
    @BindView(R.id.mCountry)
    TextView mCountry;
    @BindView(R.id.mReceiverView)
    TextView mReceiverView;
    @BindView(R.id.mDetailAddressLabel)
    TextView mDetailAddressLabel;
    @BindView(R.id.mAptLabel)
    TextView mAptLabel;
    @BindView(R.id.mCity)
    TextView mCity;
    @BindView(R.id.mRegionLabel)
    TextView mRegionLabel;
    @BindView(R.id.mZipcodeLabel)
    TextView mZipcodeLabel;
    @BindView(R.id.mMobileView)
    TextView mMobileView;
    @BindView(R.id.mRemarkView)
    TextView mRemarkView;

    public ShowAddressView(@NonNull Context context) {
        this(context, null);
    }

    public ShowAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowAddressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.layoue_view_address_show, this);
        // Binding must follow inflation because the labels exist only once the layout is attached.
        ButterKnife.bind(this);
    }

    /**
     * refresh data
     */
    public void refresh(AddressEntity addressEntity) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so either case clears the label.
            mCountry.setText(TextUtils.isEmpty(addressEntity.country) ? "" : addressEntity.country);
            mReceiverView.setText(TextUtils.isEmpty(addressEntity.true_name) ? "" : addressEntity.true_name);
            mDetailAddressLabel.setText(TextUtils.isEmpty(addressEntity.address_detail) ? "" : addressEntity.address_detail);
            mAptLabel.setText(TextUtils.isEmpty(addressEntity.apt) ? "" : addressEntity.apt);
            mCity.setText(TextUtils.isEmpty(addressEntity.city) ? "" : addressEntity.city);
            // The region label takes the entity's address field.
            mRegionLabel.setText(TextUtils.isEmpty(addressEntity.address) ? "" : addressEntity.address);
            mZipcodeLabel.setText(TextUtils.isEmpty(addressEntity.zip_code) ? "" : addressEntity.zip_code);
            mMobileView.setText(TextUtils.isEmpty(addressEntity.mobile_num) ? "" : addressEntity.mobile_num);
            mRemarkView.setText(TextUtils.isEmpty(addressEntity.remark) ? "" : addressEntity.remark);
        } catch (Exception e) {
            // A null addressEntity throws on the first assignment; the exception is printed and
            // every label keeps its previous text.
            e.printStackTrace();
        }

    }
}
