/*
 * Lists payment channels as rows with an icon, a name and a check mark. Channel codes 1, 4 and 7
 * use the wechat_pay drawable, 2, 5 and 8 use alipay_pay, and 3 and 6 use union_pay. Any other
 * code loads item.icon through Glide. The check mark reflects each item's selected flag, which
 * this adapter reads but does not change.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.PaymentChannel;
import com.bumptech.glide.Glide;

public class PayTypeAdapter extends BaseListAdapter<PaymentChannel> {

    private float rate;

    public PayTypeAdapter(Context context, List<PaymentChannel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_pay_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PaymentChannel item = getPositionItem(position);
        // Every known code sets a bundled drawable directly, and only the final branch goes
        // through Glide.
        if (item.pay_channel == 1 || item.pay_channel == 7 || item.pay_channel == 4) {
            viewHolder.mPayTypeImg.setImageResource(R.drawable.wechat_pay);
        } else if (item.pay_channel == 2 || item.pay_channel == 8 || item.pay_channel == 5) {
            viewHolder.mPayTypeImg.setImageResource(R.drawable.alipay_pay);
        } else if (item.pay_channel == 3 || item.pay_channel == 6) {
            viewHolder.mPayTypeImg.setImageResource(R.drawable.union_pay);
        }else{
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so later binds of
            // the same icon URL can skip the network.
            Glide.with(mContext)
                    .load(item.icon)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.mPayTypeImg);
        }
        viewHolder.mPayTypeLabel.setText(item.name);
        // Selection is read on every bind, so after callers change the flags and refresh the list,
        // the check marks follow.
        viewHolder.mPayCheckRB.setImageResource(item.isSelected() ? R.drawable.pay_checked : R.drawable.pay_no_checked);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mPayTypeImg)
        ImageView mPayTypeImg;
        @BindView(R.id.mPayTypeLabel)
        TextView mPayTypeLabel;
        @BindView(R.id.mPayCheckRB)
        ImageView mPayCheckRB;
        @BindView(R.id.mPayTypeAction)
        View mPayTypeAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
