/*
 * Inflates a rule-summary layout into this frame, binds its six labels, and fills them from an
 * AuctionDetail whenever update is called. Binding happens inside the constructor, so update works
 * only on a fully constructed view. Besides the detail fields, update also reads one value from
 * the user session.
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
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;

import unnamed.AndroidContext;
import unnamed.AuctionDetail;
import unnamed.ServerConfig;
import unnamed.UserSession;

public class DetailRuleView extends FrameLayout {
    @BindView(R.id.mInitPriceLabel)
    TextView mInitPriceLabel;
    @BindView(R.id.mPriceAddLenLabel)
    TextView mPriceAddLenLabel;
    @BindView(R.id.mBidStepLabel)
    TextView mBidStepLabel;
    @BindView(R.id.mCountDownLenLabel)
    TextView mCountDownLenLabel;
    @BindView(R.id.mBuyByDiffLabel)
    TextView mBuyByDiffLabel;
    @BindView(R.id.mBidRebateLabel)
    TextView mBidRebateLabel;
    private FlashDetailActivity mActivity;

    public DetailRuleView(@NonNull Context context) {
        this(context, null);
    }

    public DetailRuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailRuleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a FlashDetailActivity; any other context throws ClassCastException
        // here, before the layout is inflated.
        mActivity = (FlashDetailActivity) context;
        initView();
    }

    public void update(AuctionDetail detail) {
        // The currency symbol is joined to the raw price before formatting, so a symbol "$" with
        // init_price 10 passes "$10" as the single format argument.
        mInitPriceLabel.setText(AndroidContext.getFormattedString(R.string.public_unit_cny,
                new Object[]{ServerConfig.currencySymbol + detail.init_price}));
        mPriceAddLenLabel.setText(AndroidContext.getFormattedString(R.string.public_unit_cny,
                new Object[]{ServerConfig.currencySymbol + detail.price_add_length}));
        // The step and countdown values go into their format strings unchanged, with no currency
        // prefix.
        mBidStepLabel.setText(AndroidContext.getFormattedString(R.string.detail_rule_unit_bid_step,
                new Object[]{detail.bid_step}));
        mCountDownLenLabel.setText(AndroidContext.getFormattedString(R.string.detail_rule_unit_period_cycle,
                new Object[]{detail.countdown_length}));
        // Only the exact string "1" shows "Have"; null, "0" or any other value shows "No".
        mBuyByDiffLabel.setText(TextUtils.equals("1", detail.buy_by_diff) ? "Have" : "No");
        String bid_rebate = UserSession.getSessionString("bid_return_percent");
        // A null or empty session value falls back to 30, giving "30%"; a stored "25" gives "25%".
        bid_rebate = TextUtils.isEmpty(bid_rebate) ? "30" : bid_rebate;
        mBidRebateLabel.setText(bid_rebate + "%");
    }

    private void initView() {
        // View.inflate with this as root adds the layout as children and returns this, so the
        // binding searches this view's own children.
        ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_rule, this));
    }
}
