/*
 * Shows recharge ladder items as selectable amount cells, each with the account_limit value, a
 * selected or unselected style, and an optional reward badge. The same click handler is attached
 * to four views in every cell. It makes that position the only selected item, redraws the grid
 * and, if a listener is set, reports the item and its base and reward amounts. getDiscount maps an
 * amount to the discount of a lower tier, or 100 when none applies.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RechargeGridView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.Logger;
import unnamed.RechargeLadderItem;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AndroidContext;

public class PayNumAdapter extends BaseListAdapter<RechargeLadderItem> {

    /**
     * Stays null until setOnSelectedListener is called. Clicks still change the selection without
     * it, but nothing is reported.
     */
    private RechargeGridView.OnItemSelectedListener listener;

    private Context context;

    public PayNumAdapter(Context context, List<RechargeLadderItem> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * count is the row position. It is captured by the click handlers so each one selects its own
     * row.
     */
    @Override
    public View getView(final int count, View convertView, ViewGroup parent) {
        // Any exception while binding is only printed, and whatever convertView holds at that
        // point is returned.
        try {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.adapter_pay_num, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            final RechargeLadderItem item = getPositionItem(count);
            try {
                Logger.getInstance().error(PayNumAdapter.class.getName(), "--" +
                        "item.reward_type--" + item.reward_type + "--item.reward_number--" + item.reward_number + "--position--" + count);
                // The badge is hidden first so a recycled cell does not keep a badge from an
                // earlier item.
                viewHolder.mReward.setVisibility(View.GONE);
                // The badge appears only when reward_type is positive, reward_number is not the
                // literal "0%" and reward_amount is positive. A null reward_number throws here,
                // the inner catch prints it, and the badge stays hidden.
                if (item.reward_type > 0 && !item.reward_number.equals("0%") && item.reward_amount > 0){
                    viewHolder.mReward.setVisibility(View.VISIBLE);
                    viewHolder.mRewardNumber.setText("+" + item.reward_number);
                    // The last position gets its own badge background; every other position uses
                    // the normal one.
                    if (count == getCount() - 1) {
                        viewHolder.mReward.setBackgroundResource(R.drawable.reward_layer_most);
                    } else {
                        viewHolder.mReward.setBackgroundResource(R.drawable.reward_layer_normal);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.mPayNumLabel.setText(String.valueOf(item.account_limit));

            // Text colour and border both follow isSelected, so after selectItem a redraw is
            // enough to move the highlight.
            viewHolder.mPayNumLabel.setTextColor(AndroidContext.getColor(item.isSelected() ? R.color.flash_yellow : R.color.flash_text_normal));

            viewHolder.mBorderView.setBackgroundResource(item.isSelected() ? R.drawable.public_round_border_yellow : R.drawable.public_round_border_gray);

            viewHolder.mPayNumLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before notifyDataSetChanged so that the redraw sees the
                    // new state.
                    selectItem(count);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(item);
                        // Called only inside the listener check, because notifyPredictValue calls
                        // the listener without checking it for null.
                        notifyPredictValue(item);
                    }
                }
            });

            viewHolder.mRewardNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(count);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(item);
                        notifyPredictValue(item);
                    }
                }
            });

            viewHolder.mRewardTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(count);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(item);
                        notifyPredictValue(item);
                    }
                }
            });

            viewHolder.mReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(count);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(item);
                        notifyPredictValue(item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Sets every item's flag so that exactly the item at index count is selected. An index outside
     * the list leaves no item selected.
     */
    private void selectItem(int count) {
        for (int i = 0; i < getListSize(); i++) {
            getList().get(i).setSelected(count == i);
        }
    }

    /**
     * Scans from the second-to-last item down to the first and returns the discount of the first
     * item whose account_limit is not above money. For example, with limits 100, 500 and 1000 and
     * discounts 98, 95 and 90, money 600 gives 95, 50 gives 100, and 2000 gives 95 because the
     * last item is never checked. With fewer than two items the loop does not run and the result
     * is 100.
     */
    public int getDiscount(int money) {
        for (int i = getListSize() - 2; i >= 0; i--) {
            RechargeLadderItem item = getPositionItem(i);
            if (money >= item.account_limit) {
                return item.discount;
            }
        }
        return 100;
    }

    class ViewHolder {
        @BindView(R.id.mPayNumLabel)
        TextView mPayNumLabel;
        @BindView(R.id.mBorderView)
        View mBorderView;
        @BindView(R.id.mReward)
        View mReward;
        @BindView(R.id.mRewardNumber)
        TextView mRewardNumber;
        @BindView(R.id.mRewardTxt)
        TextView mRewardTxt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads money_type from UserSession. If it is null or empty, a toast is shown and the listener
     * is not told. Otherwise the listener receives the item's base_amount and reward_amount.
     */
    private void notifyPredictValue(RechargeLadderItem item) {
        String type = UserSession.getString("money_type");
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show(context, (CharSequence) "赔率不能为空");
        } else {
            Logger.getInstance().error("devil", "type==" + type);
            listener.onPredictValue(item.base_amount, item.reward_amount);
        }
    }

    public void setOnSelectedListener(RechargeGridView.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
