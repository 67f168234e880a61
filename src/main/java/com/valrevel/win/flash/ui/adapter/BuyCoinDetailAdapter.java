/*
 * Fills one list row per ShopBidsInfo with its count, title, return date and expiry note, reusing
 * each row's ViewHolder through the view tag. Text comes from shop_bids, title, return_time and
 * over_time_day. The last two are placed into the return_at and expired_after_days format strings.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.ShopBidsInfo;

public class BuyCoinDetailAdapter extends BaseListAdapter<ShopBidsInfo> {

    public BuyCoinDetailAdapter(Context context, List<ShopBidsInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_buy_coin_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShopBidsInfo shopBidsInfo = getPositionItem(position);
        // The four labels set here are rewritten on every call, so a recycled row shows none of
        // the previous item's text in them.
        viewHolder.mCountLabel.setText(shopBidsInfo.shop_bids);
        viewHolder.mTitleLabel.setText(shopBidsInfo.title);
        // return_time is cut to its first ten characters before formatting, so 1234567890123 gives
        // 1234567890. A shorter or null value throws, and nothing in this method catches it.
        viewHolder.mReturnDataLabel.setText(AndroidContext.getFormattedString(R.string.return_at,
                DateUtils.formatTimestamp(shopBidsInfo.return_time.substring(0, 10))));
        viewHolder.mDetailLabel.setText(AndroidContext.getFormattedString(R.string.expired_after_days,
                shopBidsInfo.over_time_day));

        return convertView;
    }

    /**
     * Binding fails in the constructor if the row layout lacks any of the five ids below.
     */
    static class ViewHolder {

        @BindView(R.id.mCountLabel)
        TextView mCountLabel;

        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;

        @BindView(R.id.mStatusLabel)
        TextView mStatusLabel;

        @BindView(R.id.mReturnDataLabel)
        TextView mReturnDataLabel;

        @BindView(R.id.mDetailLabel)
        TextView mDetailLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
