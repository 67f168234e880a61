/*
 * Shows a list of bid records, one row each, with the bidder's avatar, nickname and price. The
 * first row is drawn in black and labeled with the be_in_the_lead string. Every later row uses the
 * normal text color and the out string, so the list order decides who is shown as leading.
 * updateRecords replaces the data and stores the hasMore flag passed with it.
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
import unnamed.BidRecordItem;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;

public class FlashRecordsAdapter extends BaseListAdapter<BidRecordItem> {

    /**
     * Starts false and is set only by updateRecords.
     */
    private boolean hasMore;

    public FlashRecordsAdapter(Context context, List<BidRecordItem> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        try {
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.view_flash_records, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            final BidRecordItem item = getPositionItem(position);
            viewHolder.mNicknameLabel.setText(item.bid_nickname);
            // The currency symbol goes directly before the raw bid_price text, with no number
            // formatting.
            String price = ServerConfig.currencySymbol + item.bid_price;
            viewHolder.mPriceLabel.setText(price);
            viewHolder.mNicknameLabel.setTextColor(AndroidContext.getColor(
                    position == 0 ? R.color.flash_black : R.color.flash_text_normal));
            viewHolder.mPriceLabel.setTextColor(AndroidContext.getColor(
                    position == 0 ? R.color.flash_black : R.color.flash_text_normal));
            viewHolder.mAddressLabel.setTextColor(AndroidContext.getColor(
                    position == 0 ? R.color.flash_black : R.color.flash_text_normal));
            viewHolder.mStatusLabel.setTextColor(AndroidContext.getColor(
                    position == 0 ? R.color.flash_black : R.color.flash_text_normal));
            viewHolder.mStatusLabel.setText(AndroidContext.getString(
                    position == 0 ? R.string.be_in_the_lead : R.string.out));
            ImageLoader.loadImage(mContext, ImageUrls.toFullUrl(item.avatar), viewHolder.mAvatarImg);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void updateRecords(List<BidRecordItem> list, boolean hasMore) {
        setDataAndNotify(list);
        this.hasMore = hasMore;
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
