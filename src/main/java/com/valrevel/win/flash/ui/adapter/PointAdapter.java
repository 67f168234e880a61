/*
 * Displays point records as rows, using a cached ViewHolder from each recycled view's tag. A
 * no-data item shows only the empty view. Other items show the remark, a formatted time and the
 * points amount. The type given to the constructor picks which format string wraps that amount;
 * both choices use the same text colour.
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
import unnamed.AndroidContext;
import unnamed.DateUtils;
import unnamed.IntegrationItem;

public class PointAdapter extends BaseListAdapter<IntegrationItem> {

    /**
     * Fixed for the adapter's lifetime. 0 selects out_point_placeholder and 1 selects
     * in_point_placeholder; for any other value getView does not set mBidInfoLabel.
     */
    private int type;
    public PointAdapter(Context context, List<IntegrationItem> list,int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderRef;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_balance_item, null);
            holderRef = new ViewHolder(convertView);
            convertView.setTag(holderRef);
        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }

        IntegrationItem item = getPositionItem(position);
        // Both container visibilities are set on every bind so a recycled row switches cleanly
        // between empty and data states.
        if (item.isNoData()) {
            holderRef.mNoDataView.setVisibility(View.VISIBLE);
            holderRef.mDataView.setVisibility(View.GONE);
        } else {
            holderRef.mNoDataView.setVisibility(View.GONE);
            holderRef.mDataView.setVisibility(View.VISIBLE);
            holderRef.mTypeLabel.setText(item.remark);
            // Only the first ten characters of create_time are formatted; a shorter value throws
            // StringIndexOutOfBoundsException.
            holderRef.mTimeLabel.setText(DateUtils.formatTimestamp(item.create_time.substring(0,10)));
            if (type == 0) {
                // integration is the only format argument passed to the placeholder string.
                holderRef.mBidInfoLabel.setText(AndroidContext.getFormattedString(R.string.out_point_placeholder, new Object[]{item.integration}));
                holderRef.mBidInfoLabel.setTextColor(mContext.getResources().getColor(R.color.flash_black));
            } else if (type == 1) {
                holderRef.mBidInfoLabel.setText(AndroidContext.getFormattedString(R.string.in_point_placeholder, new Object[]{item.integration}));
                holderRef.mBidInfoLabel.setTextColor(mContext.getResources().getColor(R.color.flash_black));
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mTypeLabel)
        TextView mTypeLabel;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mBidInfoLabel)
        TextView mBidInfoLabel;
        @BindView(R.id.mDataView)
        View mDataView;
        @BindView(R.id.mNoDataView)
        View mNoDataView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
