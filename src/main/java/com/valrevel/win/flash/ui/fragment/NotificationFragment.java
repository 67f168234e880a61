/*
 * Shows one of three notice lists in a pull-to-refresh list, chosen by the type newInstance stores
 * in the arguments. Type 0 loads messages through MessageListRequest, 1 loads auction tips through
 * AuctionNoticeList, and 2 loads notices through NoticeListRequest. process reads the type and
 * attaches the matching adapter; onResume, pull-down and pull-up then call the loader for that
 * type. Types 0 and 2 fetch 20 items at a time from offset and append them, while type 1 reloads
 * the whole list each time. A MessageUpdateEvent reloads type 0 from the start.
 */
package com.valrevel.win.flash.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.MessageAdapter;
import com.valrevel.win.flash.ui.adapter.NotificationAdapter;
import com.valrevel.win.flash.ui.adapter.TipAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuctionInfo;
import unnamed.AuctionNoticeList;
import unnamed.DataCallback;
import unnamed.MessageListRequest;
import unnamed.MessageUpdateEvent;
import unnamed.NoticeItem;
import unnamed.NoticeListRequest;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class NotificationFragment extends BaseFragment {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    /**
     * offset is the count of items already held and the start of the next page for types 0 and 2;
     * a value of 0 makes the next reply replace the list.
     */
    private int notificationType,offset;
    /**
     * Used by types 0 and 2; a fragment fills it only through the loader of its own type.
     */
    private List<NoticeItem> messages=new ArrayList<>();
    private List<AuctionInfo> tips=new ArrayList<>();
    private MessageAdapter messageAdapter;
    private TipAdapter tipAdapter;
    private NotificationAdapter notificationAdapter;

    /**
     * Use this factory: process reads the type from the arguments, and a fragment created without
     * them has no arguments to read.
     */
    public static NotificationFragment newInstance(int type) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putInt("notification_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initViewId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from offset 0 so the loader replaces the list; pull-up keeps
                // offset so the loader appends the next page.
                offset = 0;
                if (notificationType == 0) {
                    initRightMsgAction();
                } else if (notificationType == 1) {
                    initHeaderTitle();
                } else if (notificationType == 2) {
                    initProgressBar();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (notificationType == 0) {
                    initRightMsgAction();
                } else if (notificationType == 1) {
                    initHeaderTitle();
                } else if (notificationType == 2) {
                    initProgressBar();
                }
            }
        });
    }

    @Override
    protected void process() {
        // A type other than 0, 1 or 2 attaches no adapter, and no loader is called for it.
        notificationType = getArguments().getInt("notification_type");
        if (notificationType == 0) {
            messageAdapter = new MessageAdapter(context, messages);
            ptrlv.setAdapter(messageAdapter);
        } else if (notificationType == 1) {
            tipAdapter = new TipAdapter(context, tips);
            ptrlv.setAdapter(tipAdapter);
        } else if (notificationType == 2) {
            notificationAdapter = new NotificationAdapter(context, messages);
            ptrlv.setAdapter(notificationAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops any appended pages, reloads the first one and scrolls the list back to
        // the top.
        offset = 0;
        if (notificationType == 0) {
            initRightMsgAction();
        } else if (notificationType == 1) {
            initHeaderTitle();
        } else if (notificationType == 2) {
            initProgressBar();
        }
        ptrlv.getRefreshableView().setSelection(0);
    }

    private void initHeaderTitle(){
        AuctionNoticeList request = new AuctionNoticeList(context);
        request.setListener(new DataCallback<List<AuctionInfo>>() {
            @Override
            public void onDataSuccess(List<AuctionInfo> data) {
                dismissProgressBar();
                // The request has no paging and answers the whole list, so each load replaces it; an
                // empty list shows the AuctionInfo(-1) placeholder.
                tips.clear();
                if (data.isEmpty()) {
                    tips.add(new AuctionInfo(-1));
                }
                tips.addAll(data);
                tipAdapter.setDataAndNotify(tips);
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();
                ToastUtils.show(context, msg);
            }
        });
        request.execute();
    }
    private void initProgressBar() {
        NoticeListRequest request = new NoticeListRequest(context);
        // Asks for 20 notices starting at offset; with 20 held, the next pull-up asks for items 20
        // to 39.
        request.setPaging(20,offset);
        request.setListener(new DataCallback<List<NoticeItem>>() {
            @Override
            public void onDataSuccess(List<NoticeItem> data) {
                onNotificationsLoaded(data);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();
                ToastUtils.show(context, msg);
            }

            public void onNotificationsLoaded(List<NoticeItem> data) {
                dismissProgressBar();
                // A first page replaces the list, showing a NoticeItem(-1) placeholder when empty;
                // a later empty page only shows a no-more-data toast and leaves the list
                // unchanged.
                if (offset == 0) {
                    messages.clear();
                    if(data.isEmpty()){
                        messages.add(new NoticeItem(-1));
                    }
                }else{
                    if(data.isEmpty()){
                        ToastUtils.showRes(context, R.string.no_more_data);
                    }
                }
                messages.addAll(data);
                notificationAdapter.setDataAndNotify(messages);
                offset = messages.size();
                ptrlv.setOnRefreshComplete();

            }
        });
        request.execute();
    }
    private void initRightMsgAction() {
        MessageListRequest request = new MessageListRequest(context);
        request.setPaging(20,offset);
        request.setListener(new DataCallback<List<NoticeItem>>() {
            @Override
            public void onDataSuccess(List<NoticeItem> data) {
                onMessagesLoaded(data);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();
                ToastUtils.show(context, msg);
            }

            public void onMessagesLoaded(List<NoticeItem> data) {
                dismissProgressBar();
                // Same first-page and later-page handling as the notice loader, rendered through
                // messageAdapter.
                if (offset == 0) {
                    messages.clear();
                    if(data.isEmpty()){
                        messages.add(new NoticeItem(-1));
                    }
                }else{
                    if(data.isEmpty()){
                        ToastUtils.showRes(context, R.string.no_more_data);
                    }
                }
                messages.addAll(data);
                messageAdapter.setDataAndNotify(messages);
                offset = messages.size();
                ptrlv.setOnRefreshComplete();
            }
        });
        request.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsgs(MessageUpdateEvent messageEvent){
        // Only the message list reacts; it restarts from offset 0 so the update replaces what is
        // shown.
        if (notificationType == 0){
            offset = 0;
            initRightMsgAction();
        }
    }
}
