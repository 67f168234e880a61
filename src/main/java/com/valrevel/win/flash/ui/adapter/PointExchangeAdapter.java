/*
 * Fills a list of exchange offers, one row per ExchangeItem, with the product type name, the
 * amount gained and a button labelled with the cost. Rows are recycled through a ViewHolder kept
 * in each view's tag. A click on the button builds a RequestDialog that shows the gain highlighted
 * and the cost. Its positive button posts an ExchangeEvent carrying the item on the default
 * EventBus, so the exchange itself is left to that event's subscribers.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ExchangeEvent;
import unnamed.ExchangeItem;
import unnamed.SpanUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;

public class PointExchangeAdapter extends BaseListAdapter<ExchangeItem> {

    public PointExchangeAdapter(Context context, List<ExchangeItem> products) {
        super(context, products);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is built only when no recycled view is passed in. Inflating with a null parent
        // drops the layout's root params, so the size is set explicitly from two dimension
        // resources.
        if (null == view) {
            view = View.inflate(mContext, R.layout.view_point_exchange, null);
            int width = mContext.getResources().getDimensionPixelOffset(R.dimen.x340);
            int height = mContext.getResources().getDimensionPixelOffset(R.dimen.x220);
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder = new ViewHolder(view);
            // The else branch relies on every recycled view having been created here with its
            // holder in the tag.
            view.setTag(holder);
        } else {
            holder = (PointExchangeAdapter.ViewHolder) view.getTag();
        }
        // Final so that the anonymous listeners can capture it. The click listener is replaced on
        // every bind, so a recycled row always acts on its current item.
        final ExchangeItem item = getPositionItem(i);

        holder.mExchangeTypeLabel.setText(SpanUtils.getTypeName(item.exchange_product_type));
        holder.mCoinLabel.setText(item.exchange_gain);
        holder.mExchangeAction.setText(AndroidContext.getFormattedString(R.string.coin_cost, item.exchange_consume));
        holder.mExchangeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String message = AndroidContext.getFormattedString(R.string.exchange_request_placeholder, item.exchange_gain, SpanUtils.getTypeName(item.exchange_product_type));
                // The highlight covers characters 7 to 7 + the gain's length, which matches the
                // gain only if the format string places it at offset 7. For example, a gain of
                // "100" colours characters 7 to 10.
                new RequestDialog(mContext).setMessage(SpanUtils.highlight(message, AndroidContext.getColor(R.color.flash_yellow), 7, item.exchange_gain.length() + 7))
                        .setSubMessage(AndroidContext.getFormattedString(R.string.exchange_cost_placeholder, item.exchange_consume))
                        .setPositiveButton(AndroidContext.getString(R.string.exchange_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new ExchangeEvent(item));
                            }
                        });
            }
        });
        return view;
    }


    /**
     * Field names must match the binding class, which assigns and clears them directly.
     */
    class ViewHolder {
        @BindView(R.id.mExchangeTypeLabel)
        TextView mExchangeTypeLabel;
        @BindView(R.id.mCoinLabel)
        TextView mCoinLabel;
        @BindView(R.id.mExchangeAction)
        Button mExchangeAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
