/*
 * Builds each row of the home screen's latest-deals list from a BidHistoryItem: the cover image,
 * the deal price prefixed with the server's currency symbol, the bidder's nickname and two badge
 * images. Rows are reused through a ViewHolder stored as the view's tag, so every per-item view is
 * set again on each call, including the empty badge state. Tapping a row opens FlashDetailActivity
 * with the item's id as flash_period_id.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.widget.custom.DimImageView;

import java.util.List;

import unnamed.BidHistoryItem;
import unnamed.BaseListAdapter;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;

/**
 * 首页那边最新成交的数据adapter
 */
public class HomeLatestAdapter extends BaseListAdapter<BidHistoryItem> {

    public HomeLatestAdapter(Context context, List<BidHistoryItem> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only when there is no recycled view to reuse. A reused view
        // already carries its holder as its tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_home_latest, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final BidHistoryItem item = getPositionItem(position);
        ImageLoader.loadImage(mContext, ImageUrls.getUrl(item.img_cover), holder.mProductImg);
        holder.mDealPriceLabel.setText(ServerConfig.currencySymbol + item.bid_price);
        holder.mDealPersonLabel.setText(item.nickname);
        // A new listener is attached on every bind, so a recycled row opens the item it shows now
        // and not the one it showed before.
        holder.mLatestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_period_id", item.id);
                mContext.startActivity(intent);
            }
        });

        // The else branch clears the image on purpose. Without it, a recycled row whose step is
        // not 10 could keep the badge from an earlier item.
        if (item.bid_step == 10) {
            //10倍的标识
            holder.mAreaImg.setImageResource(R.drawable.area_ten);
        } else {
            holder.mAreaImg.setImageBitmap(null);
        }

        //成交标识
        if ("Rp".equals(ServerConfig.currencySymbol)) {
            holder.mMarkImgView.setImageResource(R.drawable.already_deal_small_in);
        } else {
            holder.mMarkImgView.setImageResource(R.drawable.already_deal_small);
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.mProductImg)
        ImageView mProductImg;

        @BindView(R.id.mDealPriceLabel)
        TextView mDealPriceLabel;
        @BindView(R.id.mDealPersonLabel)
        TextView mDealPersonLabel;
        @BindView(R.id.mLatestView)
        View mLatestView;

        @BindView(R.id.mAreaImg)
        ImageView mAreaImg;

        @BindView(R.id.mMarkImgView)
        DimImageView mMarkImgView;

        /**
         * Fills the annotated fields from v, and every one of them must exist in the inflated row.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
