/*
 * Renders transaction records one per row, with a placeholder for items marked as empty. getView
 * switches each row between its data container and its no-data container. For data rows it fills
 * in the type, the date and the amount, and chooses how to set the amount label by the type given
 * at construction.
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
import unnamed.TransactionItem;
import unnamed.DateUtils;

/**
 * 거래내역 Adapter
 */
public class BalanceAdapter extends BaseListAdapter<TransactionItem> {
    /**
     * Set once in the constructor. getView handles only 0 and 1; for other values the amount label
     * keeps whatever a recycled row last showed.
     */
    private int balanceType;

    public BalanceAdapter(Context c, List<TransactionItem> list, int type) {
        super(c, list);
        this.balanceType = type;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_balance_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        TransactionItem item = getPositionItem(position);
        // Both containers are set on every bind, because a recycled row may arrive in either
        // state.
        if(item.isNoData()) {
            viewHolder.mNoDataView.setVisibility(View.VISIBLE);
            viewHolder.mDataView.setVisibility(View.GONE);
        } else {
            viewHolder.mNoDataView.setVisibility(View.GONE);
            viewHolder.mDataView.setVisibility(View.VISIBLE);
            viewHolder.mTypeLabel.setText(item.biz_type);
            // create_time must have at least ten characters, or substring throws. Only those first
            // ten are handed to DateUtils.formatDate.
            viewHolder.mTimeLabel.setText(DateUtils.formatDate(item.create_time.substring(0, 10)));
            if(balanceType == 0) {
                viewHolder.mBidInfoLabel.setText(item.amount);
                viewHolder.mBidInfoLabel.setTextColor(mContext.getResources().getColor(R.color.flash_black));
            } else if(balanceType == 1) {
                viewHolder.mBidInfoLabel.setText(item.amount);
                viewHolder.mBidInfoLabel.setTextColor(mContext.getResources().getColor(R.color.flash_black));
            }
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mTypeLabel) TextView mTypeLabel;
        @BindView(R.id.mTimeLabel) TextView mTimeLabel;
        @BindView(R.id.mBidInfoLabel) TextView mBidInfoLabel;

        @BindView(R.id.mDataView) View mDataView;
        @BindView(R.id.mNoDataView) View mNoDataView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
