/*
 * Shows each DeliveryItem as one RouteItemView row. The row view does the drawing. This adapter
 * only reuses row views through the ViewHolder kept in the view tag, and passes on the position
 * plus settings shared by every row.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RouteItemView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.CardInfo;
import unnamed.PaymentMode;
import unnamed.DeliveryConfig;
import unnamed.DeliveryItem;

public class DeliveryAdapter extends BaseListAdapter<DeliveryItem> {

    /**
     * The constructor stores config, callback, routes, title and the divider flag once, and every
     * row's refresh receives them unchanged.
     */
    private DeliveryConfig config;
    private CardInfo callback;
    private List<PaymentMode> routes;
    private String title;
    private boolean showDivider;

    public DeliveryAdapter(Context mContext, List<DeliveryItem> mDatas, DeliveryConfig config, CardInfo callback, List<PaymentMode> routes,
                           String title, boolean showDivider) {
        super(mContext, mDatas);
        this.config = config;
        this.callback = callback;
        this.routes = routes;
        this.title = title;
        this.showDivider = showDivider;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.adapter_delivery, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DeliveryItem item = getPositionItem(position);
            // The second argument is the last index, so each row gets both its own position and
            // the end of the list; for example, five items give 4.
            holder.mRouteItemView.refresh(position, getListSize() - 1, item, config, callback, routes, title, showDivider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while binding is printed, and the view is still returned, possibly only
        // partly bound.
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mRouteItemView)
        RouteItemView mRouteItemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
