/*
 * Shows the logged-in user's share records in a paged pull-to-refresh list. Every load goes
 * through initHeaderTitle, which asks ShowList for the page starting at pageOffset. The reply
 * either replaces the list when it was asked at offset 0 or is appended, and pageOffset then
 * becomes the new list size so the next pull-up continues from there. Becoming visible or hidden,
 * a pull-down and a successful delete each reset pageOffset to 0 before loading. Deletes arrive as
 * a DeleteShareEvent on the main thread, and the records list is handed to the adapter, which is
 * refreshed after each append.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.adapter.ShareRecordAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataCallback;
import unnamed.DeleteShareEvent;
import unnamed.DeleteShowRequest;
import unnamed.Logger;
import unnamed.ShowList;
import unnamed.ToastUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的晒单
 */
public class MyShareFragment extends BaseFragment {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private ShareRecordAdapter adapter;
    /**
     * Holds every loaded record, or a single ShareRecordEntity(1) placeholder when the first page
     * came back empty.
     */
    private List<ShareRecordEntity> records = new ArrayList<>();
    /**
     * Start index of the next page to request; after each appended reply it equals records.size().
     */
    private int pageOffset = 0;

    @Override
    protected int initViewId() {
        return R.layout.fragment_my_share;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reset and reload run on every visibility change, shown or hidden, and any exception
        // from them is printed and swallowed rather than thrown.
        try{
            pageOffset=0;
            initHeaderTitle();
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.getInstance().error(MyShareFragment.class.getName(), "-setUserVisibleHint-");
        // Only a page that is both visible and resumed checks the session: without a logged-in
        // user it opens LoginActivity and backs out of the current screen.
        if (isVisibleToUser && isResumed()) {
            Logger.getInstance().error(MyShareFragment.class.getName(), "-VisibleToUser---");
            if (!UserSession.isLoggedIn()) {
                Logger.getInstance().error(MyShareFragment.class.getName(), "-initTitleBar--go--to-LoginActivity-");
                startActivity(new Intent(context, LoginActivity.class));
                getActivity().onBackPressed();
            }
        } else if (!isVisibleToUser) {
            Logger.getInstance().error(MyShareFragment.class.getName(), "-is not VisibleToUser---");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.getInstance().error(MyShareFragment.class.getName(), "-onResume-");
    }

    @Override
    protected void process() {
        adapter = new ShareRecordAdapter(context, records);
        ptrlv.setAdapter(adapter);
        // A page that was made visible before it had a context loads here.
        if (getUserVisibleHint()) {
            initHeaderTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delShareAction(DeleteShareEvent delShare) {
        showProgressDialog();
        DeleteShowRequest request = new DeleteShowRequest(context);
        request.appendParams(delShare.id);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                onDeleteSuccess(data);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.show(context, msg);
            }

            public void onDeleteSuccess(String msg) {
                dismissProgressDialog();
                ToastUtils.show(context, msg);
                pageOffset = 0;
                initHeaderTitle();
            }
        });
        request.execute();
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageOffset = 0;
                initHeaderTitle();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps pageOffset, so it requests the records that follow those already
                // shown.
                initHeaderTitle();
            }
        });
    }

    private void initHeaderTitle(){
        // Without a context nothing is requested at all.
        if(context != null){
            ShowList request = new ShowList(context);
            // The offset is captured at send time, so a reply is judged by the offset it was asked
            // for even if pageOffset was reset while it was in flight.
            final int requestOffset = pageOffset;
            request.setPageWithUser(pageOffset,UserSession.getUser().id);
            request.setListener(new DataCallback<List<ShareRecordEntity>>() {
                @Override
                public void onDataSuccess(List<ShareRecordEntity> data) {
                    onRecordsLoaded(data);
                }

                @Override
                public void onDataFail(String code, String msg) {
                    dismissProgressBar();
                    ptrlv.setOnRefreshComplete();
                    ToastUtils.show(context, msg);
                }

                public void onRecordsLoaded(List<ShareRecordEntity> data) {
                    ptrlv.setOnRefreshComplete();
                    dismissProgressBar();
                    // A first-page reply replaces the list, adding the placeholder when empty; a
                    // later empty page returns early, leaving the list and pageOffset unchanged,
                    // which ends the paging.
                    if (requestOffset == 0) {
                        records.clear();
                        if (data.isEmpty()) {
                            records.add(new ShareRecordEntity(1));
                        }
                    }else{
                        if(data.isEmpty()){
                            return;
                        }
                    }
                    addRecords(data);
                }
            });
            request.execute();
        }




    }
    private void addRecords(List<ShareRecordEntity> data){
        try{
            records.addAll(data);
            // The next request starts after everything held: 10 records plus a second page of 10
            // gives pageOffset 20.
            pageOffset = records.size();
            // The adapter exists only after process; records loaded before then stay in the list
            // the adapter is later created with.
            if (adapter != null){
                adapter.setDataAndNotify(records);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
