/*
 * Renders one flash-auction card on the home screen and keeps it in step with live data.
 * setDataAndNotify stores an AuctionItem and draws its static parts: the cover image, the
 * favourite icon and the area badge. refresh is then called with each PriceInfo to update the
 * countdown, the leading bidder's avatar, the state label, the bid button and the price, flashing
 * an overlay when the price changes. Favourite taps send add or cancel requests and announce
 * progress and results on the default EventBus. The bid and detail buttons open
 * FlashDetailActivity with the stored item's id, so an item must be set before the card is used.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;

import unnamed.ApiConfig;
import unnamed.SuccessResult;
import unnamed.PriceInfo;
import unnamed.AuctionItem;
import unnamed.FlashChangeEvent;
import unnamed.FlashEvent;
import unnamed.FavoriteChangedEvent;
import unnamed.DataCallback;
import unnamed.CollectCancelRequest;
import unnamed.CollectAddRequest;
import unnamed.ImageLoader;
import unnamed.UserSession;
import unnamed.ImageUrls;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

/**
 * 首页“闪购”模块
 */
public class HomeFlashView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.mFavoriteAction)
    LinearLayout mFavoriteAction;
    @BindView(R.id.mFavoriteLabel)
    ImageView mFavoriteLabel;
    @BindView(R.id.mProductImg)
    ImageView mProductImg;
    @BindView(R.id.mTimerView)
    CountdownTimerView mTimerView;
    @BindView(R.id.mPriceLabel)
    TextView mPriceLabel;
    @BindView(R.id.mBidAction)
    Button mBidAction;
    @BindView(R.id.mMarkImgView)
    DimImageView mMarkImgView;
    @BindView(R.id.mFlashView)
    View mFlashView;
    @BindView(R.id.mBidStateLabel)
    TextView mBidStateLabel;
    @BindView(R.id.mHigheastAvatarImg)
    ImageView mHigheastAvatarImg;
    @BindView(R.id.mHigheastAvatarImg_helper)
    ImageView mHigheastAvatarImg_helper;
    @BindView(R.id.mAreaImg)
    ImageView mAreaImg;

    /**
     * Item last passed to setDataAndNotify. The click handlers read its id, product_id and
     * is_favorite, and it stays null until the first call.
     */
    private AuctionItem flashEntity;
    /**
     * Price text from the previous refresh. It starts empty, so the first non-empty maxPrice
     * always differs from it and triggers a flash.
     */
    private String lastPrice = "";
    /**
     * Avatar that was last animated in. refresh compares against it so the swap animation runs
     * only when the leading bidder's avatar changes, not on every update.
     */
    private String record_avatar_url = null;

    public HomeFlashView(Context context) {
        this(context, null);
    }

    public HomeFlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_home_flash, this);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick methods through
        // HomeFlashView_ViewBinding. It must come after the inflate, because the views are looked
        // up by id in that layout.
        ButterKnife.bind(this);

        mTimerView.setTextSize(20);
        // Passing null still marks the frame clickable, so taps on the card outside its buttons
        // are consumed here and do not reach the parent; no action runs for them.
        setOnClickListener(null);

        // The sold-mark image depends on the configured currency symbol: "Rp" selects the _in
        // variant and any other value selects the default one.
        if ("Rp".equals(ApiConfig.currencySymbol)) {
            mMarkImgView.setImageResource(R.drawable.already_deal_small_in);
        } else {
            mMarkImgView.setImageResource(R.drawable.already_deal_small);
        }
    }

    /**
     * 收藏事件
     */
    @OnClick(R.id.mFavoriteAction)
    public void favoriteAction() {
        Logger.getInstance().debug(HomeFlashView.class.getName(), "--favoriteAction--");
        // A logged-out user is sent to the login screen and nothing else happens; a logged-in tap
        // before any item is set does nothing.
        if (!UserSession.isLoggedIn()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else if (flashEntity != null) {
            // The icon is swapped before the request is sent. is_favorite itself is not changed
            // here, so the next tap still branches on the value from the last setDataAndNotify.
            if (flashEntity.is_favorite == 0) {
                // "收藏" => "已收藏"
                mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect_black);
                //收藏
                Analytics.trackEvent("A01", "120*" + flashEntity.product_id);
                favorite();
            } else {
                // "已收藏" => "收藏"
                mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect);
                //取消收藏
                Analytics.trackEvent("A01", "121*" + flashEntity.product_id);
                cancelFavorite();
            }
        }
    }

    /**
     * 取消收藏
     */
    private void cancelFavorite() {
        // 开始收藏操作
        EventBus.getDefault().post(new FlashChangeEvent("changeStart"));

        // Sends a cancel for product_id. Every outcome posts "changeEnd" after the "changeStart"
        // above, so listeners always see a matched start/end pair. On success the item's id is
        // also posted as a FavoriteChangedEvent and a FlashEvent before the end marker.
        CollectCancelRequest collectCancelRequest = new CollectCancelRequest(mContext);
        collectCancelRequest.appendParams(flashEntity.product_id);
        collectCancelRequest.setListener(new DataCallback<SuccessResult>() {
            @Override
            public void onDataSuccess(SuccessResult successResult) {
                // 取消收藏成功
                EventBus.getDefault().post(new FavoriteChangedEvent(flashEntity.id));
                EventBus.getDefault().post(new FlashEvent(flashEntity.id));
                // 结束收藏操作
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }

            @Override
            public void onDataFail(String s, String s1) {
                // s1 is shown as the failure text; s is not used.
                ToastUtils.show(mContext, s1);
                // 结束收藏操作
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }
        });
        collectCancelRequest.execute();
    }

    /**
     * 添加收藏
     */
    private void favorite() {
        // 开始收藏操作
        EventBus.getDefault().post(new FlashChangeEvent("changeStart"));
        // Works like cancelFavorite but with an add request: the same start, success and end
        // events, keyed by flashEntity.id, and the same toast on failure.
        CollectAddRequest collectAddRequest = new CollectAddRequest(mContext);
        collectAddRequest.appendParams(flashEntity.product_id);
        collectAddRequest.setListener(new DataCallback<SuccessResult>() {
            @Override
            public void onDataSuccess(SuccessResult successResult) {
                // 收藏成功
                EventBus.getDefault().post(new FavoriteChangedEvent(flashEntity.id));
                EventBus.getDefault().post(new FlashEvent(flashEntity.id));
                // 结束收藏操作
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }

            @Override
            public void onDataFail(String s, String s1) {
                ToastUtils.show(mContext, s1);
                // 结束收藏操作
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }
        });

        collectAddRequest.execute();
    }

    /**
     * 竞拍事件
     */
    @OnClick(R.id.mBidAction)
    public void bidAction() {
        // Reads flashEntity.id, so an item must already be set; the detail screen receives the id
        // under the "flash_period_id" extra.
        Intent detailLayerIntent = new Intent(mContext, FlashDetailActivity.class);
        detailLayerIntent.putExtra("flash_period_id", flashEntity.id);
        mContext.startActivity(detailLayerIntent);
    }

    @OnClick(R.id.mFlashDetailAction)
    public void flashDetailAction() {
        // Same navigation as bidAction, bound to the separate mFlashDetailAction view.
        Intent detailLayerIntent = new Intent(mContext, FlashDetailActivity.class);
        detailLayerIntent.putExtra("flash_period_id", flashEntity.id);
        mContext.startActivity(detailLayerIntent);
    }

    /**
     * 设置数据源并展示
     */
    public void setDataAndNotify(AuctionItem flashEntity) {
        // Only the fixed item fields are drawn here; the changing auction state comes from
        // refresh.
        this.flashEntity = flashEntity;
        // Glide shows default_pic until the cover loads, and dontAnimate makes the cover replace
        // the placeholder without a fade.
        Glide.with(mContext)
                .load(ImageUrls.toImageUrl(flashEntity.img_cover))
                .placeholder(R.drawable.default_pic)
                .dontAnimate()
                .into(mProductImg);

        if (flashEntity.is_favorite == 0) {
            // "收藏"
            mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect);
        } else {
            // "已收藏"
            mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect_black);
        }

        // Only a bid_step of exactly 10 shows the area_ten badge. Any other step clears the image,
        // so a badge from a previous item does not remain.
        if (flashEntity.bid_step == 10) {
            mAreaImg.setImageResource(R.drawable.area_ten);
        } else {
            mAreaImg.setImageBitmap(null);
        }
    }

    /**
     * 刷新价格和时间进度
     */
    public void refresh(PriceInfo priceInfo) {
        // A null PriceInfo leaves the card unchanged. Each part below is guarded separately, so a
        // field that arrives empty keeps what the previous refresh showed.
        if (priceInfo != null) {
            if (!TextUtils.isEmpty(priceInfo.minPrice)) {
                //时间刷新
                mTimerView.updateTime(priceInfo.minPrice);
            }
            // The active yellow background is reset on every refresh; the ended state further down
            // overrides it.
            mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector2));
            try {
                // Example: avatars A, A, B over three refreshes animate on the first and third
                // refresh only, because the second one matches record_avatar_url.
                if (!TextUtils.isEmpty(priceInfo.avatar) && !priceInfo.avatar.equals(record_avatar_url)) {
                    record_avatar_url = priceInfo.avatar;
                    ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.toImageUrl(priceInfo.avatar), mHigheastAvatarImg_helper, R.drawable.default_avatar, R.drawable.default_avatar);
                    mHigheastAvatarImg_helper.setVisibility(VISIBLE);
                    // The helper copy slides 300 px up and fades from opaque to clear over 1000
                    // ms. At the same time the main image, loaded with the same avatar, slides up
                    // from 300 px below into place, and the helper is hidden again when that slide
                    // ends.
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0f, -300f);
                    PropertyValuesHolder pvhhO = PropertyValuesHolder.ofFloat("Alpha", 1, 0);
                    ObjectAnimator.ofPropertyValuesHolder(mHigheastAvatarImg_helper, pvhY, pvhhO).setDuration(1000).start();

                    ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.toImageUrl(priceInfo.avatar), mHigheastAvatarImg, R.drawable.default_avatar, R.drawable.default_avatar);
                    // Both animations start from explicit values, so a change that arrives
                    // mid-animation restarts them from their start positions, not from where they
                    // currently are.
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mHigheastAvatarImg, "translationY", 300f, 0f);
                    animator2.setDuration(1000);
                    animator2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mHigheastAvatarImg_helper.setVisibility(GONE);
                        }
                    });
                    animator2.start();
                }
            } catch (Exception e) {
                // Errors from image loading or animation are only printed, and the state and price
                // updates below still run.
                e.printStackTrace();
            }
            // "0" and "1" keep the bid button enabled with yellow price text, while "2" disables
            // it and shows the sold mark. Any other value leaves the button, the mark and the
            // label as they were.
            if ("0".equals(priceInfo.startPrice) || "1".equals(priceInfo.startPrice)) {
                mMarkImgView.setVisibility(GONE);
                // 竞拍开始和竞拍中，竞拍按钮可点击
                if ("0".equals(priceInfo.startPrice)) {
                    // 竞拍开始
                    if(TextUtils.isEmpty(priceInfo.sellPrice)){
                        mBidStateLabel.setText(AndroidContext.getString(R.string.wait_to_offer));
                        mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_black));
                    }else {
                        mBidStateLabel.setText(priceInfo.sellPrice);
                        mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_black));
                    }
                    mTimerView.setTextColor(AndroidContext.getColor(R.color.black));
                } else {
                    // 竞拍中
                    if(TextUtils.isEmpty(priceInfo.sellPrice)){
                        mBidStateLabel.setText(AndroidContext.getString(R.string.current_price));
                        mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_black));
                        mTimerView.setTextColor(AndroidContext.getColor(R.color.black));
                    }else {
                        // Long sell text is cut to its first 15 characters; for example, a
                        // 20-character string shows only characters 0 to 14.
                        if (priceInfo.sellPrice.length() > 15) {
                            mBidStateLabel.setText(priceInfo.sellPrice.substring(0, 15));
                        } else {
                            mBidStateLabel.setText(priceInfo.sellPrice);
                        }
                        mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_black));
                        // Only the in-progress state with a sellPrice turns the countdown yellow;
                        // the other active cases use black.
                        mTimerView.setTextColor(AndroidContext.getColor(R.color.flash_yellow));
                    }

                }
                mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_yellow));
                mBidAction.setEnabled(true);
                mBidAction.setText(mContext.getResources().getString(R.string.bid_right_now));
                mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector2));


            } else if ("2".equals(priceInfo.startPrice)) {
                // 竞拍结束
                mTimerView.setTextColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
                mMarkImgView.setVisibility(VISIBLE);
                mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_detail_text_gray));
                // Disabling the button blocks bidAction, but the separate detail-action view stays
                // clickable.
                mBidAction.setEnabled(false);
                mBidAction.setText(mContext.getResources().getString(R.string.bid_ended));
                mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
                mBidStateLabel.setText(mContext.getResources().getString(R.string.hammer_price));
                mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector3));

            }


            // The price label and the flash are skipped when maxPrice is empty, so after the first
            // update lastPrice only ever holds non-empty values.
            if (!TextUtils.isEmpty(priceInfo.maxPrice)) {
                mPriceLabel.setText(ApiConfig.currencySymbol + priceInfo.maxPrice);
                updatePrice(priceInfo.maxPrice);
            }
        }
    }

    private void updatePrice(String nowPrice) {
        // TextUtils.equals accepts null on either side. For example, "100" followed by "100" does
        // nothing, while "100" followed by "105" flashes once.
        if (!TextUtils.equals(lastPrice, nowPrice)) {
            // 如果价格改变，黄色闪烁
            mFlashView.setVisibility(VISIBLE);
            flash();
        }
        lastPrice = nowPrice;
    }

    private void flash() {
        // Alpha runs from 0 to 1 and back to 0 over 1000 ms: a single pulse that peaks halfway
        // through.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mFlashView, "Alpha", 0f, 1f, 0f);
        animator2.setDuration(1000);
        animator2.start();


    }
}
