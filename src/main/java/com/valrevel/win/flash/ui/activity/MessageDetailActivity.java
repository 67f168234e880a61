package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.NoticeItem;
import unnamed.MessageReadEvent;
import unnamed.DataCallback;
import unnamed.MessageDetailRequest;
import unnamed.DateUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivity {
    
    @BindView(R.id.mTitleLabel)
    TextView mTitleLabel;
    @BindView(R.id.mTimeLabel)
    TextView mTimeLabel;
    @BindView(R.id.mContentLabel)
    TextView mContentLabel;
    private String messageId;

    @Override
    protected int initViewId()
    {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.msg_center);
    }

    @Override
    public boolean enableSwipeBack()
    {
        return true;
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        messageId = getIntent().getStringExtra("message_id");
        loadMessageDetail();
    }

    /**
     * 读取消息 按照消息Id
     */
    private void loadMessageDetail() {
        MessageDetailRequest messageDetailRequest = new MessageDetailRequest(mContext);
        messageDetailRequest.appendParams(messageId);
        messageDetailRequest.setDataCallback(new DataCallback<NoticeItem>() {
            @Override
            public void onDataSuccess(NoticeItem entity) {
                dismissProgressBar();
                mTitleLabel.setText(entity.title);
                mTimeLabel.setText(DateUtils.formatTimestamp(entity.create_time.substring(0,10)));
                mContentLabel.setText(entity.content);
                EventBus.getDefault().post(new MessageReadEvent());
            }

            @Override
            public void onDataFail(String errorCode, String errorMessage) {
                dismissProgressBar();
                ToastUtils.showToast(mContext, errorMessage);
            }
        });
        messageDetailRequest.execute();
    }
}
