/*
 * Shows one auction entry on the home screen: a product image, a countdown, a price label, a bid
 * button and a sold stamp, or a "more" panel in place of the product. refresh stores the
 * PeriodItem and auctioneer id that the click handlers later use to open either a web page or
 * FlashDetailActivity. refreshPrice applies a PriceInfo to the countdown, the price and the button
 * state. Each change of the maximum price fades mFlashView in and out once, and lastPrice carries
 * the previous value between calls.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import unnamed.AndroidContext;
import unnamed.AppConstants;
import com.bumptech.glide.Glide;
import unnamed.ImageUrls;
import unnamed.PeriodItem;
import unnamed.PriceInfo;
import unnamed.ServerConfig;

public class HomeAuctioneerView extends FrameLayout {

    @BindView(R.id.mProductImg)
    ImageView mProductImg;
    @BindView(R.id.mMarkImgView)
    DimImageView mMarkImgView;
    @BindView(R.id.mTimerView)
    CountdownTimerView mTimerView;
    @BindView(R.id.mPriceLabel)
    TextView mPriceLabel;
    @BindView(R.id.mFlashView)
    View mFlashView;
    @BindView(R.id.mAreaImg)
    ImageView mAreaImg;

    @BindView(R.id.mMoreView)
    View mMoreView;
    @BindView(R.id.mFlashDetailAction)
    View mFlashDetailAction;
    @BindView(R.id.mBidAction)
    Button mBidAction;

    private Context mContext;
    private PeriodItem entity;
    private String auctioneerId;

    public HomeAuctioneerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeAuctioneerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAuctioneerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.view_home_auctioneer, this);
        ButterKnife.bind(this);
        // The stamp image depends on the configured currency symbol; only the exact string "Rp"
        // selects the _in variant.
        if ("Rp".equals(ServerConfig.currencySymbol)) {
            mMarkImgView.setImageResource(R.drawable.already_deal_small_in);
        } else {
            mMarkImgView.setImageResource(R.drawable.already_deal_small);
        }
    }

    public void refresh(PeriodItem data, String auctioneerId) {
        // A null item is ignored, leaving the previous entity, auctioneer id and views in place.
        if (data == null) return;
        entity = data;
        this.auctioneerId = auctioneerId;
        // For a "more" entry the detail action is made INVISIBLE, not GONE, so it still holds its
        // layout space under mMoreView.
        if (data.isMore()) {
            mMoreView.setVisibility(VISIBLE);
            mFlashDetailAction.setVisibility(INVISIBLE);
        } else {
            mMoreView.setVisibility(GONE);
            mFlashDetailAction.setVisibility(VISIBLE);
            // An empty cover skips loading, so mProductImg keeps whatever image it already shows.
            if (!TextUtils.isEmpty(data.img_cover)) {
                Glide.with(mContext)
                        .load(ImageUrls.toUrl(data.img_cover))
                        .placeholder(R.drawable.default_pic).centerCrop()
                        .into(mProductImg);
            }
            // The price stays blank until refreshPrice supplies a maximum price.
            mPriceLabel.setText("");
        }
    }

    @OnClick(R.id.mAuctioneerSubAction)
    public void auctioneerSubAction() {
        if (entity != null) {
            // The web page opens only for a "more" entry with a non-empty auctioneer id; for
            // example, id 42 yields AUCTIONEER_PAGE_URL + "?id=42". Every other case, including a
            // "more" entry without an id, opens the period detail screen.
            if (entity.isMore()
                    && !TextUtils.isEmpty(auctioneerId)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("web_url", AppConstants.HtmlUrls.AUCTIONEER_PAGE_URL + "?id=" + auctioneerId);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_period_id", entity.id);
                mContext.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.mBidAction)
    public void bidAction() {
        if (entity != null) {
            Intent intent = new Intent(mContext, FlashDetailActivity.class);
            intent.putExtra("flash_period_id", entity.id);
            mContext.startActivity(intent);
        }
    }

    /**
     * Last maximum price shown, used so the view flashes only on a change. It starts empty, so the
     * first non-empty price always flashes, and refresh does not reset it.
     */
    private String lastPrice = "";

    public void refreshPrice(PriceInfo info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.minPrice)) {
                mTimerView.updateTime(info.minPrice);
            }

            // Set before the status check, so a startPrice other than 0, 1 or 2 still gets this
            // background while keeping the earlier text, colors and enabled state.
            mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector2));

            // Values "0" and "1" enable bidding and hide the stamp; the countdown turns
            // flash_yellow only for "1" with a non-empty sellPrice, and is black otherwise.
            if ("0".equals(info.startPrice) || "1".equals(info.startPrice)) {
                if ("0".equals(info.startPrice)) {
                    mTimerView.setTextColor(AndroidContext.getColor(R.color.black));
                } else if (!TextUtils.isEmpty(info.sellPrice)) {
                    mTimerView.setTextColor(AndroidContext.getColor(R.color.flash_yellow));
                } else {
                    mTimerView.setTextColor(AndroidContext.getColor(R.color.black));
                }
                mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_yellow));
                mBidAction.setEnabled(true);
                mBidAction.setText(mContext.getResources().getString(R.string.bid_right_now));
                mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector2));
                mMarkImgView.setVisibility(GONE);
            } else if ("2".equals(info.startPrice)) {
                mTimerView.setTextColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
                mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_text_black));
                mBidAction.setEnabled(false);
                mBidAction.setText(mContext.getResources().getString(R.string.bid_ended));
                mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector3));
                mMarkImgView.setVisibility(VISIBLE);
            }

            if (!TextUtils.isEmpty(info.maxPrice)) {
                // The symbol is prefixed without a space, so "Rp" and "1500" display as "Rp1500".
                mPriceLabel.setText(ServerConfig.currencySymbol + info.maxPrice);
                updatePrice(info.maxPrice);
            }
        }
    }

    private void updatePrice(String maxPrice) {
        // maxPrice is non-empty here, so the flash runs whenever it differs from the stored value,
        // and the stored value is updated either way.
        if (!TextUtils.equals(lastPrice, maxPrice)) {
            mFlashView.setVisibility(VISIBLE);
            flash();
        }
        lastPrice = maxPrice;
    }

    private void flash() {
        // Alpha goes from 0 to 1 and back to 0 over 1000 ms, so mFlashView ends fully transparent
        // though still VISIBLE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlashView, "Alpha", 0f, 1f, 0f);
        animator.setDuration(1000);
        animator.start();
    }
}
