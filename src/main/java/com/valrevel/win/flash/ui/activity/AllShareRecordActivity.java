/*
 * Shows share records in a pull-to-refresh list, with a title-bar icon that opens MyShareActivity.
 * pageIndex is sent as the request's page value. Each successful load appends the reply and sets
 * pageIndex to the total loaded. Pull-down resets it to 0, so the next reply replaces the list. A
 * failed load only shows a toast, leaving the list and pageIndex unchanged.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.adapter.AllShareRecordAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.DataCallback;
import unnamed.ShowList;
import unnamed.ToastUtils;

public class AllShareRecordActivity extends BaseActivity {
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private AllShareRecordAdapter adapter;

    /**
     * pageIndex holds the number of records already loaded, as set by appendRecords. 0 marks a
     * load whose reply replaces the list.
     */
    private int pageIndex = 0;
    private List<ShareRecordEntity> shareRecords = new ArrayList<>();

    @Override
    protected void initTitleBar() {
        setTitle(R.string.share);
        setRightIcon(R.drawable.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyShareActivity.class));
            }
        });
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_all_share_record;
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                loadShareRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadShareRecords();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        adapter = new AllShareRecordAdapter(mContext, shareRecords);
        ptrlv.setAdapter(adapter);

        // Set to 0 as on pull-down, so the first reply goes through the clearing branch.
        pageIndex = 0;
        loadShareRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.recordPage("A09");
    }

    private void loadShareRecords() {
        ShowList req = new ShowList(mContext);
        req.setPage(pageIndex);
        req.setDataCallback(new DataCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataSuccess(Object data) {
                handleRecords((List<ShareRecordEntity>) data);
            }

            public void handleRecords(List<ShareRecordEntity> shareRecordEntities) {
                ptrlv.setOnRefreshComplete();
                dismissProgressBar();

                // On a reload, the old rows are cleared only now, after the reply arrives. For a
                // later load, an empty reply shows a toast and returns without appending.
                // pageIndex therefore stays the same, and the next pull-up sends the same value.
                if (pageIndex == 0) {
                    shareRecords.clear();
                } else {
                    if (shareRecordEntities.isEmpty()) {
                        ToastUtils.showToastResource(mContext, R.string.no_more_data);
                        return;
                    }
                }

                appendRecords(shareRecordEntities);
            }

            @Override
            public void onDataFail(String err_code, String err_msg) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();

                ToastUtils.showToast(mContext, err_msg);
            }
        });
        req.request();
    }

    private void appendRecords(List<ShareRecordEntity> shareRecordEntities) {
        shareRecords.addAll(shareRecordEntities);
        // Example: a first reply of 10 items sets pageIndex to 10. The next pull-up sends 10, and
        // 8 more items make it 18.
        pageIndex = shareRecords.size();
        adapter.setDataAndNotify(shareRecords);
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
