/*
 * Compound view showing an auction's price state: the market price, the current or final price,
 * the latest bidder, the bid step or lock state, and a savings percentage once the auction ends.
 * setDataAndNotify(AuctionDetail) is the only place marketPrice is set, so that call should come
 * before the price-info overload for the savings figure to use it.
 * setDataAndNotify(CurrentPriceInfo, ...) picks a live-bidding or a finished layout by
 * period_status and flashes the price increase. Taps on the bid layout go to the
 * OnBidClickListener.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;
import unnamed.AuctionDetail;
import unnamed.CurrentPriceInfo;
import unnamed.ServerConfig;
import unnamed.SpanUtils;

public class FlashDetailStateView extends FrameLayout {

    @BindView(R.id.mMarketPriceLabel) TextView mMarketPriceLabel;
    @BindView(R.id.mBidStateLabel) TextView mBidStateLabel;
    @BindView(R.id.mPriceLabel) TextView mPriceLabel;

    @BindView(R.id.mBidGapView) TextView mBidGapView;

    @BindView(R.id.mBidPersonStateLabel) TextView mBidPersonStateLabel;
    @BindView(R.id.mNicknameLabel) TextView mNicknameLabel;

    @BindView(R.id.mBidLayout) View mBidLayout;
    @BindView(R.id.mBidLabelView) View mBidLabelView;

    @BindView(R.id.mLockImgView) View mLockImgView;
    @BindView(R.id.mBidGapLabel) TextView mBidGapLabel;

    @BindView(R.id.mFlashView) TextView mFlashView;

    @BindView(R.id.mSaveLayout) View mSaveLayout;
    @BindView(R.id.mSavePercentLabel) TextView mSavePercentLabel;

    private Context mContext;

    /**
     * Sale price saved by the AuctionDetail overload for the savings percentage; it stays null
     * until a non-empty sell_price arrives.
     */
    private String marketPrice;

    private OnBidClickListener listener;

    public interface OnBidClickListener {
        void onBidAction();
    }

    public FlashDetailStateView(Context context) {
        this(context, null);
    }

    public FlashDetailStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashDetailStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(mContext, R.layout.view_flash_detail_state, this));
    }

    public void setDataAndNotify(CurrentPriceInfo current_price_info, String price_add, String price_minimal) {
        // Status "2" or "3" shows the finished layout, where the hammer price, the deal person and
        // the savings row replace the bid controls.
        if ("2".equals(current_price_info.period_status) || "3".equals(current_price_info.period_status)) {
            mBidStateLabel.setText(mContext.getResources().getString(R.string.hammer_price));
            mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.total_dark));

            mBidGapView.setVisibility(GONE);

            mBidPersonStateLabel.setText(mContext.getResources().getString(R.string.deal_person));
            mBidLayout.setVisibility(GONE);
            mSaveLayout.setVisibility(VISIBLE);

            // The savings figure compares the stored sale price with the final price.
            mSavePercentLabel.setText(SpanUtils.calculateSavePercent(String.valueOf(marketPrice), current_price_info.current_price));
        } else {
            // Any other status shows the live layout, with the bid step, the bid button and the
            // current bidder.
            mBidStateLabel.setText(mContext.getResources().getString(R.string.current_price));
            mPriceLabel.setTextColor(AndroidContext.getColor(R.color.flash_yellow));

            mBidGapView.setVisibility(VISIBLE);
            // An empty price_add keeps the previous increase text in both the gap label and the
            // flash label.
            if (!TextUtils.isEmpty(price_add)) {
                mBidGapView.setText(AndroidContext.getFormattedString(R.string.price_add_length, price_add));
                mFlashView.setText(AndroidContext.getFormattedString(R.string.price_add_length, price_add));
            }

            mBidPersonStateLabel.setText(mContext.getResources().getString(R.string.current_bid_person));
            mBidLayout.setVisibility(VISIBLE);
            mSaveLayout.setVisibility(GONE);

            // Lock status 1 swaps the bid label for the lock icon and shows either a locked
            // notice, when lock_user_count is "0", or the count of locked users; any other lock
            // status shows the minimum bid step.
            if (current_price_info.lock_status == 1) {
                mLockImgView.setVisibility(VISIBLE);
                mBidLabelView.setVisibility(GONE);
                if ("0".equals(current_price_info.lock_user_count)) {
                    mBidGapLabel.setText(AndroidContext.getString(R.string.had_locked));
                } else {
                    mBidGapLabel.setText(AndroidContext.getFormattedString(R.string.people_on_binding, current_price_info.lock_user_count));
                }

            } else {
                mLockImgView.setVisibility(GONE);
                mBidLabelView.setVisibility(VISIBLE);
                mBidGapLabel.setText(AndroidContext.getFormattedString(R.string.detail_rule_unit_bid_step, price_minimal));
            }
        }
        // In either layout, only a non-empty current price updates the price label and triggers
        // the flash.
        if (!TextUtils.isEmpty(current_price_info.current_price)) {
            mPriceLabel.setText(ServerConfig.currencySymbol + current_price_info.current_price);
            mFlashView.setVisibility(VISIBLE);
            flash();
        }
        // Without a latest bidder the nickname label shows a waiting-for-bid text.
        if (!TextUtils.isEmpty(current_price_info.latest_bid_nickname)) {
            mNicknameLabel.setText(current_price_info.latest_bid_nickname);
        } else {
            mNicknameLabel.setText(AndroidContext.getString(R.string.wait_for_bid));
        }
    }

    private void flash() {
        // Alpha runs from 0 to 1 and back to 0 over one second, so the increase text blinks once
        // and ends invisible; ObjectAnimator resolves the property name to setAlpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlashView, "Alpha", 0f, 1f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Fills the market price label and the initial bid area from the auction details.
     */
    public void setDataAndNotify(AuctionDetail auctionDetail) {
        if (!TextUtils.isEmpty(auctionDetail.sell_price)) {
            mMarketPriceLabel.setText(mContext.getResources().getString(R.string.sell_price) + ":" + ServerConfig.currencySymbol + auctionDetail.sell_price);
            marketPrice = auctionDetail.sell_price;
        }
        // Status "0" or "1" also resets the bidder labels to their waiting state; both branches
        // show the bid layout and hide the savings row.
        if ("0".equals(auctionDetail.period_status) || "1".equals(auctionDetail.period_status)) {
            mBidPersonStateLabel.setText(mContext.getResources().getString(R.string.current_bid_person));
            mNicknameLabel.setText(mContext.getResources().getString(R.string.wait_for_bid));
            mBidLayout.setVisibility(VISIBLE);
            mSaveLayout.setVisibility(GONE);
        } else {
            mBidLayout.setVisibility(VISIBLE);
            mSaveLayout.setVisibility(GONE);
        }
    }

    @OnClick(R.id.mBidLayout)
    public void bidAction() {
        // Taps are ignored while no listener is registered.
        if (listener != null)
            listener.onBidAction();
    }

    public void setOnBidClickListener(OnBidClickListener listener) {
        this.listener = listener;
    }
}
