/*
 * A card for one auction item. setDataAndNotify fills in the cover, title, starting price and step
 * mark from an AuctionItem. refresh then applies live PriceInfo: it switches the bid button
 * between active and ended, and flashes an overlay whenever the highest price changes. Taps on the
 * card or on the bid button both open FlashDetailActivity with the item's id, so setDataAndNotify
 * must run before either tap.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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

import unnamed.Analytics;
import unnamed.AuctionItem;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.PriceInfo;
import unnamed.ServerConfig;

public class CategoryFlashView extends FrameLayout{

    private AuctionItem flashEntity;
    private int position;
    /**
     * Starts empty, so the first non-empty maxPrice always counts as a change and flashes.
     */
    private String lastPrice = "";

    @BindView(R.id.mImgCover) ImageView mImgCover;            //产品图片
    @BindView(R.id.mMarkImgView) DimImageView mMarkImgView;      //sold out 标记

    @BindView(R.id.mPriceLabel) TextView mPriceLabel;
    @BindView(R.id.mFlashView) View mFlashView;            //价格改变闪烁动画


    @BindView(R.id.mBidAction) Button mBidAction;
    @BindView(R.id.mTitleLabel) TextView mTitleLabel;          //产品名称
    @BindView(R.id.mAreaImg) ImageView mAreaImg;              //专场标记

    private Context mContext;

    private String categoryId;

    public CategoryFlashView(Context context) {
        this(context, null);
    }

    public CategoryFlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        View view = View.inflate(mContext, R.layout.view_category_flash, this);
        ButterKnife.bind(this, view);

        // The sold-out drawable is picked once, from the currency symbol, when the view is built;
        // a later change to the symbol does not pick it again.
        if ("Rp".equals(ServerConfig.currencySymbol)){
            mMarkImgView.setImageResource(R.drawable.already_deal_small_in);
        }else{
            mMarkImgView.setImageResource(R.drawable.already_deal_small);
        }
    }


    @OnClick(R.id.mCategoryFlashView) public void flashDetailAction(){
        // The event label joins 110, the category id and the position with '*'. For example,
        // category "7" at position 3 gives "110*7*3", and an unset category id shows as "null".
        Analytics.trackEvent("A03", "110*"+categoryId+"*"+position);
        Intent intent = new Intent(mContext, FlashDetailActivity.class);
        intent.putExtra("flash_period_id", flashEntity.id);
        mContext.startActivity(intent);
    }

    public void setDataAndNotify(AuctionItem flashEntity, int position){
        this.flashEntity = flashEntity;
        this.position = position;


        ImageLoader.loadImage(mContext, ImageUrls.toFullUrl(flashEntity.img_cover), mImgCover);

        mPriceLabel.setText(ServerConfig.currencySymbol + flashEntity.sell_price);
        mTitleLabel.setText(flashEntity.title);

        // The else branch clears the mark, so an item without step 10 does not keep the image from
        // data set earlier on this view.
        if (flashEntity.bid_step == 10) {
            mAreaImg.setImageResource(R.drawable.area_ten);
        }else{
            mAreaImg.setImageBitmap(null);
        }
    }



    public void refresh(PriceInfo priceInfo, int position){

        // A null PriceInfo is ignored entirely, including the new position.
        if (priceInfo != null){

            this.position = position;

            // Only a startPrice of "0" or "1" keeps bidding open. Any other value, including null,
            // disables the button and shows the sold-out mark.
            if ("0".equals(priceInfo.startPrice) || "1".equals(priceInfo.startPrice)){
                mBidAction.setEnabled(true);
                mBidAction.setText(mContext.getResources().getString(R.string.bid_right_now));

                mMarkImgView.setVisibility(GONE);
            }else{
                mBidAction.setEnabled(false);
                mBidAction.setText(mContext.getResources().getString(R.string.bid_ended));

                mMarkImgView.setVisibility(VISIBLE);
            }

            // An empty maxPrice leaves the label as it was, in whatever colour it already had.
            if (!TextUtils.isEmpty(priceInfo.maxPrice)){
                mPriceLabel.setText(ServerConfig.currencySymbol + priceInfo.maxPrice);
                mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_yellow));
                updatePrice(priceInfo.maxPrice);
            }
        }
    }

    @OnClick(R.id.mBidAction)
    public void bidAction(){
        Intent intent = new Intent(mContext, FlashDetailActivity.class);
        intent.putExtra("flash_period_id", flashEntity.id);
        mContext.startActivity(intent);
    }

    private void updatePrice(String currentPrice){
        // Refreshes flash only when the price changes. For example, the sequence "1500", "1500",
        // "1600" flashes on the first and third calls.
        if (!currentPrice.equals(lastPrice)) {
            mFlashView.setVisibility(View.VISIBLE);

            //有新的出价，闪烁出最新价格
            flash();
        }

        lastPrice = currentPrice;
    }


    private void flash(){
        // Alpha goes from 0 to 1 and back to 0 over one second, so the overlay, which is left
        // VISIBLE, ends up transparent.
        ObjectAnimator flashAnimator = ObjectAnimator.ofFloat(mFlashView, "Alpha", 0f, 1f, 0f);
        flashAnimator.setDuration(1000);
        flashAnimator.start();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
