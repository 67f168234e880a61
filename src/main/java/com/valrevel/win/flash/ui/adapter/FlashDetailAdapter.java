/*
 * Fills the rows of a list of HomeListItem values, each item shown as one of five sections of the
 * same row layout: an HTML rule page, a shared post, an empty-share placeholder, an empty-previous
 * placeholder, or a past deal. getView reuses a ViewHolder kept as the row view's tag. It picks
 * the section from the item's flags in a fixed order, hides the other four and fills the chosen
 * one. The share and past-deal sections also get click listeners that open another activity. The
 * rule HTML is read from UserSession once, when a holder is created, not on each bind.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.ShareDetailActivity;
import com.valrevel.win.flash.widget.custom.CircleImageView;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.HomeListItem;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ScreenUtils;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.UserSession;

public class FlashDetailAdapter extends BaseListAdapter<HomeListItem> {

    public FlashDetailAdapter(Context context, List<HomeListItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_flash_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HomeListItem item = getPositionItem(position);
        // Flags are tested in this order, so an item with several true flags shows the first
        // match. Each branch sets all five visibilities because a recycled row may still show its
        // previous item's section.
        if (item.isRule()) {
            viewHolder.mRuleView.setVisibility(View.VISIBLE);
            viewHolder.mPreviousDealLayout.setVisibility(View.GONE);
            viewHolder.mNoPreviousLayout.setVisibility(View.GONE);
            viewHolder.mShareLayout.setVisibility(View.GONE);
            viewHolder.mNoShareLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mRuleView.getLayoutParams();
            // Height is the screen height less the x420 dimension. For example, a 1920 px screen
            // and a 420 px dimension give 1500 px; the cast drops any fraction.
            params.height = (int) (ScreenUtils.getScreenHeight() - AndroidContext.getDimension(R.dimen.x420));
            viewHolder.mRuleView.setLayoutParams(params);
        } else if (item.isShare()) {
            viewHolder.mRuleView.setVisibility(View.GONE);
            viewHolder.mPreviousDealLayout.setVisibility(View.GONE);
            viewHolder.mNoPreviousLayout.setVisibility(View.GONE);
            viewHolder.mShareLayout.setVisibility(View.VISIBLE);
            viewHolder.mNoShareLayout.setVisibility(View.GONE);

            // The stored avatar path is first turned into a full URL, then given the x90 by x90
            // size.
            int imageWidth = (int) AndroidContext.getDimension(R.dimen.x90);
            int imageHeight = (int) AndroidContext.getDimension(R.dimen.x90);
            String imageUrl = ImageUrls.toFullUrl(item.share_avatar);
            imageUrl = ImageUrls.withSize(imageUrl, imageWidth, imageHeight);
            ImageLoader.loadImageSkipMemory(mContext, imageUrl, viewHolder.mShareAvatarImg);
            viewHolder.mShareNicknameLabel.setText(item.share_nickname);
            // Only the first 10 characters of share_show_time are formatted, so the field must be
            // at least 10 characters long or substring throws StringIndexOutOfBoundsException.
            viewHolder.mShareTimeLabel.setText(DateUtils.formatTimestamp(item.share_show_time.substring(0, 10)));
            viewHolder.mShareContentLabel.setText(item.share_content);
            viewHolder.mTitleLabel.setText(item.title);
            imageWidth = (int) AndroidContext.getDimension(R.dimen.x200);
            imageHeight = (int) AndroidContext.getDimension(R.dimen.x180);
            // The isEmpty check is needed because splitting an empty string on a comma yields one
            // empty element, not none. For "a.jpg,b.jpg" the first two image views are shown and
            // the third is hidden; entries after the third are ignored.
            String[] imageUrls = item.share_imgs.isEmpty() ? new String[0] : item.share_imgs.split(",");
            if (imageUrls.length > 0) {
                imageUrl = ImageUrls.toFullUrl(imageUrls[0]);
                imageUrl = ImageUrls.withSize(imageUrl, imageWidth, imageHeight);
                ImageLoader.loadImage(mContext, imageUrl, viewHolder.mShareImg1);
                viewHolder.mShareImg1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mShareImg1.setVisibility(View.GONE);
            }
            if (imageUrls.length > 1) {
                imageUrl = ImageUrls.toFullUrl(imageUrls[1]);
                imageUrl = ImageUrls.withSize(imageUrl, imageWidth, imageHeight);
                ImageLoader.loadImage(mContext, imageUrl, viewHolder.mShareImg2);
                viewHolder.mShareImg2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mShareImg2.setVisibility(View.GONE);
            }
            if (imageUrls.length > 2) {
                imageUrl = ImageUrls.toFullUrl(imageUrls[2]);
                imageUrl = ImageUrls.withSize(imageUrl, imageWidth, imageHeight);
                ImageLoader.loadImage(mContext, imageUrl, viewHolder.mShareImg3);
                viewHolder.mShareImg3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mShareImg3.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so it captures this row's item. It opens the
            // share detail screen with the converted entity and the type "share_type_all".
            viewHolder.mShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    intent.putExtra("share_entity", item.toShareRecordEntity());
                    intent.putExtra("share_type", "share_type_all");
                    mContext.startActivity(intent);
                }
            });
        } else if (item.isNoShare()) {
            viewHolder.mRuleView.setVisibility(View.GONE);
            viewHolder.mPreviousDealLayout.setVisibility(View.GONE);
            viewHolder.mNoPreviousLayout.setVisibility(View.GONE);
            viewHolder.mShareLayout.setVisibility(View.GONE);
            viewHolder.mNoShareLayout.setVisibility(View.VISIBLE);
            // Uses the same height rule as the rule view.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mNoShareLayout.getLayoutParams();
            params.height = (int) (ScreenUtils.getScreenHeight() - AndroidContext.getDimension(R.dimen.x420));
            viewHolder.mNoShareLayout.setLayoutParams(params);
        } else if (item.isNoPrevious()) {
            viewHolder.mRuleView.setVisibility(View.GONE);
            viewHolder.mPreviousDealLayout.setVisibility(View.GONE);
            viewHolder.mNoPreviousLayout.setVisibility(View.VISIBLE);
            viewHolder.mShareLayout.setVisibility(View.GONE);
            viewHolder.mNoShareLayout.setVisibility(View.GONE);
        } else if (item.isPrevious()) {
            viewHolder.mRuleView.setVisibility(View.GONE);
            viewHolder.mPreviousDealLayout.setVisibility(View.VISIBLE);
            viewHolder.mNoPreviousLayout.setVisibility(View.GONE);
            viewHolder.mShareLayout.setVisibility(View.GONE);
            viewHolder.mNoShareLayout.setVisibility(View.GONE);
            // end_time must also be at least 10 characters long.
            String endTime = item.end_time.substring(0, 10);
            viewHolder.mTimeLabel.setText(DateUtils.formatTimestamp(endTime));
            ImageLoader.loadImage(mContext, ImageUrls.toFullUrl(item.avatar), viewHolder.mProductImg);
            String dealPerson = mContext.getResources().getString(R.string.latest_deal_person, item.nickname);
            viewHolder.mDealPersonLabel.setText(dealPerson);
            String sellPrice = ServerConfig.currencySymbol + item.sell_price;
            String marketPrice = mContext.getResources().getString(R.string.sell_price) + ": " + sellPrice;
            viewHolder.mMarketPriceLabel.setText(marketPrice);
            String bidPrice = ServerConfig.currencySymbol + item.bid_price;
            String prefix = mContext.getResources().getString(R.string.hammer_price) + ": ";
            bidPrice = prefix + bidPrice;
            // Only the amount after the prefix is colored. With a 14-character prefix and "$12",
            // the span covers characters 14 to 17 of the 17-character text.
            SpannableString dealMsg = SpanUtils.colorSpan(bidPrice, mContext.getResources().getColor(R.color.flash_yellow), prefix.length(), bidPrice.length());
            viewHolder.mDealPriceLabel.setText(dealMsg);
            boolean isOk = SpanUtils.hasSaving(item.sell_price, item.bid_price);
            if (isOk) {
                viewHolder.mSaveLayout.setVisibility(View.VISIBLE);
                String percent = SpanUtils.getSavePercent(item.sell_price, item.bid_price);
                viewHolder.mSavePercentLabel.setText(percent);
            } else {
                // INVISIBLE rather than GONE keeps the block's space, so the row layout does not
                // shift when there is no saving.
                viewHolder.mSaveLayout.setVisibility(View.INVISIBLE);
            }
            // Opens the detail of that past period by its id. If the host is itself a
            // FlashDetailActivity, it is finished so the new detail replaces it instead of
            // stacking. Any exception is printed and the click is otherwise dropped.
            viewHolder.mPreviousDealLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(mContext, FlashDetailActivity.class);
                        intent.putExtra("flash_period_id", item.id);
                        mContext.startActivity(intent);
                        if (mContext instanceof FlashDetailActivity) {
                            ((FlashDetailActivity) mContext).finish();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Fields are left package-visible because the matching _ViewBinding class writes them directly
     * when ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.mRuleView)
        WebView mRuleView;
        @BindView(R.id.mPreviousDealLayout)
        View mPreviousDealLayout;
        @BindView(R.id.mNoPreviousLayout)
        View mNoPreviousLayout;
        @BindView(R.id.mShareLayout)
        View mShareLayout;
        @BindView(R.id.mNoShareLayout)
        View mNoShareLayout;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mProductImg)
        CircleImageView mProductImg;
        @BindView(R.id.mMarkImg)
        ImageView mMarkImg;
        @BindView(R.id.mDealPersonLabel)
        TextView mDealPersonLabel;
        @BindView(R.id.mMarketPriceLabel)
        TextView mMarketPriceLabel;
        @BindView(R.id.mDealPriceLabel)
        TextView mDealPriceLabel;
        @BindView(R.id.mSaveLayout)
        View mSaveLayout;
        @BindView(R.id.mSavePercentLabel)
        TextView mSavePercentLabel;
        @BindView(R.id.mAvatarImg)
        CircleImageView mShareAvatarImg;
        @BindView(R.id.mNicknameLabel)
        TextView mShareNicknameLabel;
        @BindView(R.id.mShareTimeLabel)
        TextView mShareTimeLabel;
        @BindView(R.id.mShareContentLabel)
        TextView mShareContentLabel;
        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;
        @BindView(R.id.mImg1)
        ImageView mShareImg1;
        @BindView(R.id.mImg2)
        ImageView mShareImg2;
        @BindView(R.id.mImg3)
        ImageView mShareImg3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must follow bind, since mRuleView is null until bind sets it.
            initRuleView();
        }

        private void initRuleView() {
            WebSettings webSettings = mRuleView.getSettings();
            //设置WebView属性，能够执行Javascript脚本
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setBlockNetworkImage(true);
            // If the stored rule is null or empty, nothing is loaded and the view stays blank.
            String rule = UserSession.getString("bids_rule");
            if (!TextUtils.isEmpty(rule) && rule.length() > 0) {
                mRuleView.loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
            }
        }
    }
}
