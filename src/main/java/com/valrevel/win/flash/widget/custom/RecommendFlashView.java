/*
 * Card for one recommended product auction: cover image, favourite toggle, countdown, price, bid
 * state, latest avatar and bid button. setDataAndNotify binds the product and stores it as
 * flashEntity, which the favourite, bid and detail handlers read, so it must run before those
 * taps. refresh applies live PriceInfo updates: timer text, an avatar swap animation, styling
 * chosen by startPrice, and a flash when the price changes. Favourite taps flip the local flag at
 * once and send an add or cancel request, posting FlashChangeEvent "changeStart" before it and
 * "changeEnd" when it answers.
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

import unnamed.AndroidContext;
import unnamed.CollectAddRequest;
import unnamed.CollectCancelRequest;
import unnamed.CommendedProduct;
import unnamed.DataCallback;
import unnamed.FlashChangeEvent;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.PriceInfo;
import unnamed.ServerConfig;
import unnamed.SuccessResult;
import unnamed.ToastUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

public class RecommendFlashView extends FrameLayout {

    @BindView(R.id.mFlashView)
    View mFlashView;
    @BindView(R.id.mProductImg)
    ImageView mProductImg;
    @BindView(R.id.mAreaImg)
    ImageView mAreaImg;
    @BindView(R.id.mFavoriteLabel)
    ImageView mFavoriteLabel;
    @BindView(R.id.mMarkImgView)
    DimImageView mMarkImgView;
    @BindView(R.id.mPriceLabel)
    TextView mPriceLabel;
    @BindView(R.id.mTimerView)
    CountdownTimerView mTimerView;
    @BindView(R.id.mBidStateLabel)
    TextView mBidStateLabel;
    @BindView(R.id.mHigheastAvatarImg)
    ImageView mHigheastAvatarImg;
    @BindView(R.id.mHigheastAvatarImg_helper)
    ImageView mHigheastAvatarImg_helper;
    @BindView(R.id.mFavoriteAction)
    LinearLayout mFavoriteAction;
    @BindView(R.id.mBidAction)
    Button mBidAction;

    private Context mContext;
    private CommendedProduct flashEntity;
    /**
     * Last maxPrice shown. It starts empty, so the first non-empty price triggers a flash.
     */
    private String lastPrice = "";
    /**
     * Avatar currently displayed; the swap animation runs only when a different non-empty avatar
     * arrives.
     */
    private String record_avatar_url = null;

    public RecommendFlashView(Context context) {
        this(context, null);
    }

    public RecommendFlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(mContext, R.layout.view_recommend_flash, this);
        ButterKnife.bind(this, rootView);

        mTimerView.setTextSize(20);

        // Passing a null listener still makes this view clickable, so taps on empty areas of the
        // card are consumed here instead of reaching views behind it.
        setOnClickListener(null);

        // The currency symbol decides which deal-mark image is used; "Rp" selects its own variant.
        if("Rp".equals(ServerConfig.currencySymbol)) {
            mMarkImgView.setImageResource(R.drawable.already_deal_small_in);
        } else {
            mMarkImgView.setImageResource(R.drawable.already_deal_small);
        }

    }

    @OnClick(R.id.mFavoriteAction)
    public void favoriteAction() {
        Logger.getInstance().debug(RecommendFlashView.class.getName(),"--favoriteAction--");
        // When not logged in, the login screen opens and the favourite state is left as it is.
        if(!UserSession.isLoggedIn()) {
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
        }
        else if(flashEntity != null) {
            // The icon and is_favorite switch before the request answers; a failed request shows
            // its message but does not switch them back.
            if(flashEntity.is_favorite == 0) {
                mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect_black);
                flashEntity.is_favorite = 1;
                favorite();
            }
            else {
                mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect);
                flashEntity.is_favorite = 0;
                cancelFavorite();
            }
        }
    }

    private void cancelFavorite() {
        // "changeEnd" is posted on both success and failure, so subscribers get one end for each
        // start once the callback runs.
        EventBus.getDefault().post(new FlashChangeEvent("changeStart"));
        CollectCancelRequest collectCancelRequest = new CollectCancelRequest(mContext);
        collectCancelRequest.appendParams(flashEntity.product_id);
        collectCancelRequest.setListener(new DataCallback<SuccessResult>() {
            @Override
            public void onDataSuccess(SuccessResult successResult) {
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }

            @Override
            public void onDataFail(String errCode, String errMsg) {
                ToastUtils.showToast(mContext,errMsg);
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }
        });
        collectCancelRequest.execute();
    }

    private void favorite() {
        EventBus.getDefault().post(new FlashChangeEvent("changeStart"));
        CollectAddRequest collectAddRequest = new CollectAddRequest(mContext);
        collectAddRequest.appendParams(flashEntity.product_id);
        collectAddRequest.setListener(new DataCallback<SuccessResult>() {
            @Override
            public void onDataSuccess(SuccessResult result) {
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }

            @Override
            public void onDataFail(String errCode, String errMsg) {
                ToastUtils.showToast(mContext,errMsg);
                EventBus.getDefault().post(new FlashChangeEvent("changeEnd"));
            }
        });
        collectAddRequest.execute();
    }

    @OnClick(R.id.mBidAction)
    public void bidAction() {
        // Opens the detail screen for this period; flashEntity must have been set by
        // setDataAndNotify.
        Intent intent = new Intent(mContext, FlashDetailActivity.class);
        intent.putExtra("flash_period_id", flashEntity.id);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.mInfoLayout)
    public void flashDetailAction() {
        // Tapping the info area opens the same detail screen as the bid button, with the same
        // period id.
        Intent intent = new Intent(mContext, FlashDetailActivity.class);
        intent.putExtra("flash_period_id", flashEntity.id);
        mContext.startActivity(intent);
    }

    public void setDataAndNotify(CommendedProduct entity) {
        flashEntity = entity;
        // The cover URL is built from img_cover and shown with a placeholder until loaded, then
        // cross-faded in.
        Glide.with(mContext)
                .load(ImageUrls.buildUrl(entity.img_cover))
                .placeholder(R.drawable.default_pic)
                .crossFade()
                .into(mProductImg);
        if(entity.is_favorite == 0) {
            mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect);
        } else {
            mFavoriteLabel.setBackgroundResource(R.drawable.icon_collect_black);
        }
        // A bid_step of 10 shows the area badge; any other value clears the image so a reused card
        // does not keep an old badge.
        if(entity.bid_step == 10) {
            mAreaImg.setImageResource(R.drawable.area_ten);
        } else {
            mAreaImg.setImageBitmap(null);
        }
    }

	public void refresh(PriceInfo priceInfo) {
		// A null update is ignored and the card keeps its current state.
		if(priceInfo == null) {
			return;
		}
		// minPrice, when present, is what the countdown view displays.
		if(!TextUtils.isEmpty(priceInfo.minPrice)) {
            mTimerView.updateTime(priceInfo.minPrice);
        }

        Button buttonView = mBidAction;
        // The button background is reset to the yellow selector on every update; the startPrice
        // branch below may replace it.
        buttonView.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector2));

        try {
            // Runs only for a new, non-empty avatar. The helper image gets the avatar and rises
            // 300px while fading out over one second. The main image gets it too and slides up
            // from 300px below into place, and the helper is hidden when that slide ends.
            // Exceptions here are caught so the rest of the update still runs.
            if(!TextUtils.isEmpty(priceInfo.avatar) && !priceInfo.avatar.equals(record_avatar_url)) {
                record_avatar_url = priceInfo.avatar;
                ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.buildUrl(priceInfo.avatar), mHigheastAvatarImg_helper,
                        R.drawable.default_avatar, R.drawable.default_avatar);
                mHigheastAvatarImg_helper.setVisibility(VISIBLE);
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0, -300);
                PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
                ObjectAnimator.ofPropertyValuesHolder(mHigheastAvatarImg_helper, pvhY, pvhA)
                        .setDuration(1000).start();

                ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.buildUrl(priceInfo.avatar), mHigheastAvatarImg,
                        R.drawable.default_avatar, R.drawable.default_avatar);
                ObjectAnimator anim = ObjectAnimator.ofFloat(mHigheastAvatarImg, "translationY", 300, 0);
                anim.setDuration(1000);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mHigheastAvatarImg_helper.setVisibility(GONE);
                    }
                });
                anim.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

		// "0" and "1" enable the bid button, colour the price yellow and hide the deal mark; "2"
		// disables the button, greys the labels and shows the mark. Any other value leaves that
		// styling as it was.
		if("0".equals(priceInfo.startPrice) || "1".equals(priceInfo.startPrice)) {
            if("0".equals(priceInfo.startPrice)) {
                // Under "0", an empty bidder_count shows the waiting text, otherwise "bidder:N";
                // either way the timer turns black. Under "1", an empty count shows the
                // current-price label with a black timer, while a count shows "bidder:N" with a
                // yellow timer.
                if(TextUtils.isEmpty(priceInfo.bidder_count)) {
                    mBidStateLabel.setText(AndroidContext.getString(R.string.wait_to_offer));
                    mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_black));
                } else {
                    mBidStateLabel.setText(getContext().getString(R.string.bidder) + ":" + priceInfo.bidder_count);
                    mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_black));
                }
                mTimerView.setTextColor(AndroidContext.getColor(R.color.black));
            } else if(TextUtils.isEmpty(priceInfo.bidder_count)) {
                mBidStateLabel.setText(AndroidContext.getString(R.string.current_price));
                mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_black));
                mTimerView.setTextColor(AndroidContext.getColor(R.color.black));
            } else {
                mBidStateLabel.setText(getContext().getString(R.string.bidder) + ":" + priceInfo.bidder_count);
                mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_black));
                mTimerView.setTextColor(AndroidContext.getColor(R.color.flash_yellow));
            }
            mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_yellow));
            mBidAction.setEnabled(true);
            mBidAction.setText(mContext.getResources().getString(R.string.bid_right_now));
            mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector2));
            mMarkImgView.setVisibility(GONE);
        } else if("2".equals(priceInfo.startPrice)) {
            mBidStateLabel.setText(mContext.getResources().getString(R.string.hammer_price));
            mBidStateLabel.setTextColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
            mTimerView.setTextColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
            mPriceLabel.setTextColor(mContext.getResources().getColor(R.color.flash_detail_text_gray));
            mBidAction.setEnabled(false);
            mBidAction.setText(mContext.getResources().getString(R.string.bid_ended));
            mBidAction.setBackground(mContext.getResources().getDrawable(R.drawable.public_yellow_selector3));
            mMarkImgView.setVisibility(VISIBLE);
        }

		if(!TextUtils.isEmpty(priceInfo.maxPrice)) {
			// The price is shown as the currency symbol followed by maxPrice; for example, "Rp"
			// and "1500" give "Rp1500". An empty maxPrice leaves both the label and the flash
			// logic untouched.
			mPriceLabel.setText(ServerConfig.currencySymbol + priceInfo.maxPrice);
			updatePrice(priceInfo.maxPrice);
		}
	}

    private void updatePrice(String price) {
        // Flashes only when the price differs from the last one. For example, "100", then "100"
        // again, then "120" flashes on the first and third updates. lastPrice is updated in every
        // case.
        if(!TextUtils.equals(lastPrice, price)) {
            mFlashView.setVisibility(View.VISIBLE);
            flash();
        }
        lastPrice = price;
    }

    private void flash() {
        // Fades the overlay from 0 to 1 and back to 0 over one second; it stays visible but fully
        // transparent afterwards.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mFlashView, "Alpha", 0, 1.0F, 0);
        alpha.setDuration(1000);
        alpha.start();
    }
}
