/*
 * An order-confirmation summary showing a product's image, name and deal price. The layout is
 * inflated into this view and bound in the constructor. After that, refresh() copies the fields of
 * a ConfirmOrderExtra into the labels.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.ConfirmOrderExtra;

import unnamed.AndroidContext;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;

public class ConfirmOrderView extends FrameLayout {

    @BindView(R.id.mProductImg) ImageView mProductImg;
    @BindView(R.id.mProductNameLabel) TextView mProductNameLabel;
    @BindView(R.id.mPriceLabel) TextView mPriceLabel;
    @BindView(R.id.mDealPriceLabel) TextView mDealPriceLabel;
    @BindView(R.id.mDealNumLabel) TextView mDealNumLabel;
    @BindView(R.id.mTagImg) ImageView mTagImg;

    private Context mContext;

    public ConfirmOrderView(@NonNull Context context) {
        this(context, null);
    }

    public ConfirmOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){

        View.inflate(mContext, R.layout.view_confirm_order, this);
        // Binding must come after the inflate call, since the views it looks up are the children
        // that call adds.
        ButterKnife.bind(this);
    }


    /**
     * extra must not be null, because its fields are read directly.
     */
    public void refresh(ConfirmOrderExtra extra){

        ImageLoader.loadImageSkipMemory(mContext, ImageUrls.toFullUrl(extra.cover_img), mProductImg);
        mProductNameLabel.setText(extra.product_name);
        // The price caption is a fixed string resource, not taken from extra; only the deal price
        // line depends on extra.
        mPriceLabel.setText(AndroidContext.getString(R.string.deal_price_txt));
        // The amount is appended directly after the currency symbol, with no space or formatting.
        mDealPriceLabel.setText(ServerConfig.currencySymbol + String.valueOf(extra.product_money));

    }


}
