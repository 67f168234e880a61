/*
 * Fills a list row with one BalanceRecord's description, creation time and amount. It inflates
 * adapter_coin_detail_item only when there is no view to reuse, and keeps the row's ViewHolder in
 * the view tag for later binds.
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

import unnamed.BaseListAdapter;
import unnamed.BalanceRecord;
import unnamed.DateUtils;

public class CoinsIntegralDetailAdapter extends BaseListAdapter<BalanceRecord> {

    public CoinsIntegralDetailAdapter(Context mContext, List<BalanceRecord> mDatas) {
        super(mContext, mDatas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // A null convertView means no recycled row, so a new view is inflated and its holder
            // is stored in the tag; a recycled view gives its holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.adapter_coin_detail_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BalanceRecord item = getPositionItem(position);
            if (item != null) {
                holder.mDescLabel.setText(item.desc);
                // Only the first ten characters of create_time go to DateUtils.formatTimestamp. A
                // shorter or null value throws, the catch below prints the error, and the amount
                // label then keeps whatever it showed before.
                holder.mCreateTimeLabel.setText(DateUtils.formatTimestamp(item.create_time.substring(0, 10)));
                holder.mAmountLabel.setText(item.amount);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even after an exception, so the list always gets a row.
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mDescLabel)
        TextView mDescLabel;
        @BindView(R.id.mCreateTimeLabel)
        TextView mCreateTimeLabel;
        @BindView(R.id.mAmountLabel)
        TextView mAmountLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
