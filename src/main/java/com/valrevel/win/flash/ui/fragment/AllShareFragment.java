/*
 * Pages the current user's share records into a pull-to-refresh list. initHeaderTitle builds a
 * UserExpShowList request from pageOffset and the user's id. On an offset of 0 its callback
 * replaces the list; otherwise it appends to it. appendRecords then sets the next offset from the
 * number of records held. Becoming visible and pulling down both reset the offset to 0, so the
 * list reloads from the start, while pulling up fetches the next page. The records list is shared
 * with the adapter, which is refreshed after each append.
 */
package com.valrevel.win.flash.ui.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.adapter.AllShareRecordsAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.UserExpShowList;
import unnamed.UserSession;

public class AllShareFragment extends BaseFragment {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private List<ShareRecordEntity> records = new ArrayList<>();
    private AllShareRecordsAdapter adapter;
    private int pageOffset = 0;

    @Override
    protected int initViewId() {
        return R.layout.fragment_all_share;
    }

    @Override
    protected void process() {
        adapter = new AllShareRecordsAdapter(context, records);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.getInstance().error(AllShareFragment.class.getName(), "-setUserVisibleHint-");
        // Reads the hint that super has just stored, so the list reloads from the first page each
        // time the fragment becomes visible.
        if (getUserVisibleHint()) {
            pageOffset = 0;
            initHeaderTitle();
        }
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
                // Keeps the current pageOffset, so the request continues after the records already
                // shown.
                initHeaderTitle();
            }

        });
    }

    private void initHeaderTitle() {
        UserExpShowList expShowList = new UserExpShowList(App.getAppContext());
        expShowList.setPageWithUser(pageOffset, UserSession.getCurrentUser().id);
        expShowList.setDataCallback(new DataCallback<List<ShareRecordEntity>>() {
            @Override
            public void onDataSuccess(List<ShareRecordEntity> data) {
                dismissProgressBar();
                Logger.getInstance().error(AllShareFragment.class.getName(), "-queryShareRecords---onDataSuccess--");
                ptrlv.setOnRefreshComplete();
                // Example: an empty first page leaves only one ShareRecordEntity(1) placeholder in
                // the list, and appendRecords then sets pageOffset to 1.
                if (pageOffset == 0) {
                    records.clear();
                    if (data.isEmpty()) {
                        records.add(new ShareRecordEntity(1));
                    }
                } else {
                    // An empty later page only shows a toast and returns early, leaving the list
                    // and pageOffset as they were.
                    if (data.isEmpty()) {
                        ToastUtils.showToastRes(context, R.string.no_more_data);
                        return;
                    }
                }
                appendRecords(data);
            }

            @Override
            public void onDataFail(String errCode, String msg) {
                Logger.getInstance().error(AllShareFragment.class.getName(), "-queryShareRecords---onDataFail--");
                // A failed request leaves the records and pageOffset untouched, so the next pull
                // retries the same offset.
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();
                ToastUtils.showToast(context, msg);
            }
        });
        expShowList.execute();
    }

    private void appendRecords(List<ShareRecordEntity> data) {
        records.addAll(data);
        // The offset is the count of records held: after pages of 10 and 10, the next request
        // starts at 20, and a placeholder row also counts.
        pageOffset = records.size();
        adapter.setDataAndNotify(records);
    }

}
