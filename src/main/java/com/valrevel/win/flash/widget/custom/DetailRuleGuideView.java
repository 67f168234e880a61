/*
 * Shows the auction rule values from an AuctionDetail in six labels: prices with the currency
 * symbol in the unit format, bid step and countdown length in their unit strings, a yes/no for
 * buying by difference, and a rebate percentage read from the user session.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailGuideActivity;

import unnamed.AndroidContext;
import unnamed.AuctionDetail;
import unnamed.ServerConfig;
import unnamed.UserSession;

public class DetailRuleGuideView extends FrameLayout {
    @BindView(R.id.mInitPriceLabel) TextView mInitPriceLabel;
    @BindView(R.id.mPriceAddLenLabel) TextView mPriceAddLenLabel;
    @BindView(R.id.mBidStepLabel) TextView mBidStepLabel;
    @BindView(R.id.mCountDownLenLabel) TextView mCountDownLenLabel;
    @BindView(R.id.mBuyByDiffLabel) TextView mBuyByDiffLabel;
    @BindView(R.id.mBidRebateLabel) TextView mBidRebateLabel;
    private FlashDetailGuideActivity mActivity;

    public DetailRuleGuideView(@NonNull Context context) {
        this(context, null);
    }

    public DetailRuleGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailRuleGuideView(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a FlashDetailGuideActivity, or this cast fails.
        mActivity = (FlashDetailGuideActivity) context;
        initView();
    }

    /**
     * Reads auctionDetail without a null check, so it must not be null.
     */
    public void update(AuctionDetail auctionDetail) {
        mInitPriceLabel.setText(AndroidContext.getFormattedString(R.string.public_unit_cny,
                ServerConfig.currencySymbol + auctionDetail.init_price));
        mPriceAddLenLabel.setText(AndroidContext.getFormattedString(R.string.public_unit_cny,
                ServerConfig.currencySymbol + auctionDetail.price_add_length));
        mBidStepLabel.setText(
                AndroidContext.getFormattedString(R.string.detail_rule_unit_bid_step,
                        auctionDetail.bid_step));
        mCountDownLenLabel.setText(
                AndroidContext.getFormattedString(R.string.detail_rule_unit_period_cycle,
                        auctionDetail.countdown_length));
        // Only the exact string "1" shows "Have"; any other value, null included, shows "No".
        String buyByDIff = TextUtils.equals("1", auctionDetail.buy_by_diff) ? "Have" : "No";
        mBuyByDiffLabel.setText(buyByDIff);

        // Read on every call, so a changed session value appears on the next update.
        String bidRebate = UserSession.getValue("bid_return_percent");
        if (TextUtils.isEmpty(bidRebate)) {
            // Used when the session value is null or empty; a stored "25" would show "25%"
            // instead.
            bidRebate = "30";
        }
        mBidRebateLabel.setText(bidRebate + "%");
    }

    private void initView() {
        // Inflates the rule layout into this view so the bound labels exist before update is
        // called.
        View rootView = View.inflate(mActivity, R.layout.view_detail_rule, this);
        ButterKnife.bind(this, rootView);
    }
}
