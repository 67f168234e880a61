/*
 * Builds rows of the message list from NoticeItem entries. Each row shows either a no-data
 * placeholder or a message with its title, date and an unread dot. Rows are recycled through the
 * holder kept in the view tag, so both branches set the visibility of both parts. Tapping a
 * message opens MessageDetailActivity with its id, then marks it read in memory by setting status
 * to "1" and hiding the dot.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.MessageDetailActivity;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.NoticeItem;

public class MessageAdapter extends BaseListAdapter<NoticeItem> {

    public MessageAdapter(Context context, List<NoticeItem> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_message, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final NoticeItem item = getPositionItem(position);
        // A placeholder item hides the whole message part. Its title, time and listener keep their
        // old values but cannot be seen.
        if (item.isNoData()) {
            holder.mNoDataView.setVisibility(View.VISIBLE);
            holder.mMessageDetailAction.setVisibility(View.GONE);
        } else {
            holder.mNoDataView.setVisibility(View.GONE);
            holder.mMessageDetailAction.setVisibility(View.VISIBLE);

            holder.mTitleLabel.setText(item.title);
            // create_time must be non-null with at least ten characters, since only its first ten
            // are formatted.
            holder.mTimeLabel.setText(DateUtils.formatTimestamp(item.create_time.substring(0, 10)));
            // Only status "0" shows the dot. Any other value, including null, leaves it invisible.
            holder.mCircleImg.setVisibility("0".equals(item.status) ? View.VISIBLE : View.INVISIBLE);

            // A final copy of the holder lets the listener hide this row's dot.
            final ViewHolder clickHolder = holder;
            holder.mMessageDetailAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //message detail
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("message_id", item.id);
                    mContext.startActivity(intent);

                    //local update
                    item.status = "1";
                    clickHolder.mCircleImg.setVisibility(View.GONE);
                }
            });

            // The extra holder view is shown only on the first row, position 0.
            holder.mHolderView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.mMessageDetailAction)
        View mMessageDetailAction;

        //normal item
        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mCircleImg)
        ImageView mCircleImg;

        @BindView(R.id.mHolderView)
        View mHolderView;

        //no data view
        @BindView(R.id.mNoDataView)
        View mNoDataView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
