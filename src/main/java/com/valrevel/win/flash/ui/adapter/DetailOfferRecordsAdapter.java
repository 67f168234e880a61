/*
 * Lists bid records with an avatar, nickname, price and status label, treating the first row as
 * the leading bid and all others as outbid. Rows are inflated from view_detail_item_record once
 * and then reused through the ViewHolder kept in the view tag.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.BidRecordItem;
import unnamed.ImageLoadUtils;
import unnamed.ImageUrls;
import unnamed.AndroidContext;

/**
 * 报价记录
 */

public class DetailOfferRecordsAdapter extends BaseListAdapter<BidRecordItem> {

    public DetailOfferRecordsAdapter(Context mContext, List<BidRecordItem> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.view_detail_item_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The item at the list position is used directly. Any exception here or below is
            // printed by the catch, and the view is returned partly bound.
            final BidRecordItem item = getPositionItem(position);
            // ImageUrls.buildImageUrl turns the avatar field into a full URL before ImageLoadUtils
            // loads it into the image view.
            ImageLoadUtils.loadImage(mContext, ImageUrls.buildImageUrl(item.avatar), holder.mAvatarImg);
            holder.mNicknameLabel.setText(item.bid_nickname);
            // 第一条出价都是 领先  其他全出局
            holder.mStatusLabel.setText(AndroidContext.getString(position == 0 ? R.string.be_in_the_lead : R.string.out));

            holder.mPriceLabel.setText(item.bid_price);

            // Colors are set for both cases on every bind, so a recycled view that once showed row
            // 0 loses the highlight when it is reused for a later row. For example, row 0 gets
            // flash_detail_base and row 3 gets flash_detail_text_black.
            holder.mNicknameLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            holder.mStatusLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            holder.mAddressLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
            holder.mPriceLabel.setTextColor(AndroidContext.getColor(position == 0 ? R.color.flash_detail_base : R.color.flash_detail_text_black));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mNicknameLabel)
        TextView mNicknameLabel;
        @BindView(R.id.mPriceLabel)
        TextView mPriceLabel;
        @BindView(R.id.mStatusLabel)
        TextView mStatusLabel;
        @BindView(R.id.mAddressLabel)
        TextView mAddressLabel;
        @BindView(R.id.mItemView)
        View mItemView;
        @BindView(R.id.mAvatarImg)
        ImageView mAvatarImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
