/*
 * Shows BidderInfo entries as rows with avatar, nickname, area, bid price and a status. The row at
 * position 0 gets the be_in_the_lead string and the flash_detail_base colour, and every other row
 * gets the out string and the black text colour. The order of the list therefore decides which
 * bidder is shown as leading. Rows reuse a ViewHolder stored in the view tag.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.BidderInfo;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;

public class AllRecordsAdapter extends BaseListAdapter<BidderInfo> {

    public AllRecordsAdapter(Context context, List<BidderInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try{
            ViewHolder holder;
            // A recycled view already holds its ViewHolder in the tag. Only a fresh inflate
            // creates and attaches one.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.adapter_all_records, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            BidderInfo bidderInfo = getPositionItem(position);

            // bind data to сontroller
            ImageLoader.loadImage(mContext, ImageUrls.resolve(bidderInfo.avatar), holder.mAvatarImg);
            holder.mNicknameLabel.setText(bidderInfo.nickname);
            // Only position 0 is treated as the leader. With three bids, for example, rows 1 and 2
            // both show the out text.
            holder.mStatusLabel.setText(position == 0 ? AndroidContext.getString(R.string.be_in_the_lead) : AndroidContext.getString(R.string.out));
            holder.mAddressLabel.setText(bidderInfo.area);
            // The price is CURRENCY_SYMBOL followed directly by bid_price, with no separator or
            // number formatting applied.
            holder.mPriceLabel.setText(ServerConfig.CURRENCY_SYMBOL + bidderInfo.bid_price);

            // All four labels switch colour together so the first row is highlighted as a whole.
            // The colour is set on every bind because a recycled view may still carry the other
            // state.
            holder.mNicknameLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            holder.mStatusLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            holder.mAddressLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            holder.mPriceLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            return convertView;
        }catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mNicknameLabel)
        TextView mNicknameLabel;
        @BindView(R.id.mPriceLabel)
        TextView mPriceLabel ;
        @BindView(R.id.mStatusLabel)
        TextView mStatusLabel ;
        @BindView(R.id.mAddressLabel)
        TextView mAddressLabel ;
        @BindView(R.id.mItemView)
        View mItemView ;
        @BindView(R.id.mAvatarImg)
        ImageView mAvatarImg ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
