/*
 * Renders notice items in a list, reusing each row's ViewHolder through the view tag. A
 * placeholder item marked as no-data shows only the empty view. A real item shows its title, a
 * formatted time and an unread dot. Tapping it clears the dot locally and requests the notice
 * detail. On success, the detail opens in WebViewActivity and a MessageReadEvent is posted on the
 * default EventBus. On failure, the error message is shown in a toast.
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
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.DataCallback;
import unnamed.DateUtils;
import unnamed.MessageItem;
import unnamed.MessageReadEvent;
import unnamed.NoticeDetailRequest;
import unnamed.ToastUtils;
import unnamed.NoticeItem;
import org.greenrobot.eventbus.EventBus;

public class NotificationAdapter extends BaseListAdapter<NoticeItem> {

    public NotificationAdapter(Context context, List<NoticeItem> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holderRef;
        // A null convertView means no row is available to recycle, so a new one is inflated and
        // its holder is cached in the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_message, null);
            holderRef = new ViewHolder(convertView);
            convertView.setTag(holderRef);
        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }

        final NoticeItem noticeItem = getPositionItem(position);
        // Placeholder rows swap the clickable content for the empty view. Both visibilities are
        // set on every bind because the row may be recycled from the other state.
        if (noticeItem.isNoData()) {
            holderRef.mNoDataView.setVisibility(View.VISIBLE);
            holderRef.mMessageDetailAction.setVisibility(View.GONE);
        } else {
            holderRef.mNoDataView.setVisibility(View.GONE);
            holderRef.mMessageDetailAction.setVisibility(View.VISIBLE);
            holderRef.mTitleLabel.setText(noticeItem.title);
            // Only the first ten characters of create_time are formatted. A shorter string throws
            // StringIndexOutOfBoundsException.
            holderRef.mTimeLabel.setText(DateUtils.formatTimestamp(noticeItem.create_time.substring(0,10)));
            // The dot is shown only when status is exactly "0". Any other value or null hides it
            // with INVISIBLE, so its space in the layout is kept.
            holderRef.mCircleImg.setVisibility("0".equals(noticeItem.status) ? View.VISIBLE:View.INVISIBLE);
            holderRef.mMessageDetailAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is marked "1" and the dot hidden right away, before the request
                    // finishes and whether or not it succeeds.
                    loadMessageDetail(noticeItem.id);
                    noticeItem.status = "1";
                    holderRef.mCircleImg.setVisibility(View.GONE);
                }
            });
            // Only the row at position 0 shows mHolderView. It is reset on each bind so recycled
            // rows do not carry it over.
            holderRef.mHolderView.setVisibility(position == 0?View.VISIBLE:View.GONE);
        }

        return convertView;
    }

    /**
     * Builds a NoticeDetailRequest for the given notice id, attaches the callback and starts it.
     * The result arrives in onDataSuccess or onDataFail.
     */
    private void loadMessageDetail(String id) {
        NoticeDetailRequest noticeRequest = new NoticeDetailRequest(mContext);
        noticeRequest.appendParams(id);
        noticeRequest.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                // The request's success payload is cast to MessageItem, so any other type throws
                // ClassCastException here.
                openDetail((MessageItem) data);
            }

            public void openDetail(MessageItem messageItem) {
                Intent intent=new Intent(mContext, WebViewActivity.class);
                intent.putExtra("web_title",messageItem.title);
                intent.putExtra("web_rich_content",messageItem.content);
                mContext.startActivity(intent);
                EventBus.getDefault().post(new MessageReadEvent());
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                ToastUtils.show(mContext, errorMsg);
            }
        });
        noticeRequest.execute();
    }

    class ViewHolder {
        @BindView(R.id.mMessageDetailAction)
        View mMessageDetailAction;
        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;
        @BindView(R.id.mTimeLabel)
        TextView mTimeLabel;
        @BindView(R.id.mHolderView)
        View mHolderView;
        @BindView(R.id.mNoDataView)
        View mNoDataView;
        @BindView(R.id.mCircleImg)
        ImageView mCircleImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
