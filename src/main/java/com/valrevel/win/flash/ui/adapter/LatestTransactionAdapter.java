/*
 * Builds each row of the latest-transactions list from a BidHistoryItem: the end date, cover
 * image, winner, market price, hammer price, an optional saving percentage and two badges. Rows
 * are recycled through the holder kept as the view's tag, so every varying view is set again on
 * each bind. The detail area opens FlashDetailActivity for the item's own id. The bid button calls
 * openFlashDetail, which asks the server for a period of the same product. It then opens that
 * period's detail page or, if none comes back, starts MainActivity with HomeFragment's simple name
 * as main_type.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.custom.DimImageView;

import java.util.List;

import unnamed.AuctionDetail;
import unnamed.BaseListAdapter;
import unnamed.BidHistoryItem;
import unnamed.DataCallback;
import unnamed.DateUtils;
import unnamed.DealedPeriodEstimateRequest;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.ToastUtils;

/**
 * 最新成交列表adapter
 */
public class LatestTransactionAdapter extends BaseListAdapter<BidHistoryItem> {

    public LatestTransactionAdapter(Context context, List<BidHistoryItem> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and bind only for a new row. Recycled rows already carry their holder as a tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_latest_transaction, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final BidHistoryItem item = getPositionItem(position);

        //10倍的标识
        if (item.bid_step == 10) {
            holder.mAreaImg.setImageResource(R.drawable.area_ten);
        } else {
            holder.mAreaImg.setImageBitmap(null);
        }

        // Only the first ten characters of end_time are formatted, so end_time must be non-null
        // and at least ten characters long, or substring throws.
        holder.mTimeLabel.setText(DateUtils.formatTimestamp(item.end_time.substring(0, 10)));

        ImageLoader.loadImage(mContext, ImageUrls.getUrl(item.img_cover), holder.mProductImg);

        // The nickname is the format argument of the latest_deal_person string resource.
        holder.mDealPersonLabel.setText(mContext.getResources().getString(R.string.latest_deal_person, item.nickname));
        holder.mMarketPriceLabel.setText(mContext.getResources().getString(R.string.sell_price) + ": " + ServerConfig.currencySymbol + item.sell_price);

        //成交价格,需要颜色处理一段
        String dealPrice = ServerConfig.currencySymbol + item.bid_price;
        String dealPriceText = mContext.getResources().getString(R.string.hammer_price) + ": ";
        dealPriceText = dealPriceText + dealPrice;
        // The colored span runs from where dealPrice starts to the end of the text. For example, a
        // 7-character label "Price: " plus a 3-character dealPrice "$12" gives 10 characters, so
        // indices 7 to 10 are colored and only the currency and amount stand out.
        SpannableString ss = SpanUtils.colorText(dealPriceText, mContext.getResources().getColor(R.color.flash_yellow),
                dealPriceText.length() - dealPrice.length(), dealPriceText.length());
        holder.mDealPriceLabel.setText(ss);

        //flash_detail
        holder.mFlashDetailAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final item, so a recycled row opens the item it was
                // last bound to.
                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_period_id", item.id);
                mContext.startActivity(intent);
            }
        });

        //bid action
        holder.mBidAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the detail area, this looks the page up by product_id, not by the row's
                // own id.
                openFlashDetail(item.product_id);
                Logger.getInstance().error("devil", "entity.product_id=" + item.product_id);
            }
        });

        //save percent
        if (SpanUtils.hasSaving(item.sell_price, item.bid_price)) {
            holder.mSaveLayout.setVisibility(View.VISIBLE);
            holder.mSavePercentLabel.setText(SpanUtils.savePercent(item.sell_price, item.bid_price));
        } else {
            holder.mSaveLayout.setVisibility(View.INVISIBLE);
        }

        //成交标识
        if ("Rp".equals(ServerConfig.currencySymbol)) {
            holder.mMarkImgView.setImageResource(R.drawable.already_deal_small_in);
        } else {
            holder.mMarkImgView.setImageResource(R.drawable.already_deal_small);
        }

        return view;
    }

    /**
     * 依据product_id,获取对应的flash进入详情页
     */
    private void openFlashDetail(String productId) {
        // The progress dialog is shown only when the context is a MainActivity. Both callback
        // paths below dismiss it under the same check.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showProgressDialog();
        }
        //to flash detail page
        DealedPeriodEstimateRequest request = new DealedPeriodEstimateRequest(mContext);
        request.setFilter(1, 0, productId);
        request.setListener(new DataCallback() {

            @Override
            public void onDataSuccess(Object responseData) {
                // On success the raw list goes to onPeriodsLoaded, which closes the dialog and
                // picks the destination.
                onPeriodsLoaded((List) responseData);
            }

            @Override
            public void onDataFail(String code, String msg) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).dismissProgressDialog();
                }
                // On failure the dialog is closed and the server message is shown as a toast. No
                // page is opened.
                ToastUtils.showToast((Context) mContext, (CharSequence) msg);
            }

            public void onPeriodsLoaded(List<AuctionDetail> periodList) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).dismissProgressDialog();
                }
                // Only the first period is used. A null or empty list, or a first entry whose id
                // is null or empty, leads back to MainActivity instead of a detail page.
                if (periodList == null || periodList.isEmpty() || TextUtils.isEmpty(periodList.get(0).id)) {
                    //查询不到对应的id，则回到首页
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, FlashDetailActivity.class);
                    intent.putExtra("flash_period_id", periodList.get(0).id);
                    mContext.startActivity(intent);
                }
            }
        });
        // The request is started only after its filter and listener are set, so the callbacks are
        // in place before any response.
        request.execute();
    }

    class ViewHolder {
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;

        @BindView(R.id.mProductImg)
        ImageView mProductImg;

        @BindView(R.id.mMarkImgView)
        DimImageView mMarkImgView;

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

        @BindView(R.id.mFlashDetailAction)
        View mFlashDetailAction;
        @BindView(R.id.mBidAction)
        Button mBidAction;

        @BindView(R.id.mAreaImg)
        ImageView mAreaImg;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
