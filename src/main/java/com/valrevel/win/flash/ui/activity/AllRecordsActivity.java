/*
 * Lists the bids of one period, named by the required "flash_period_id" extra, in a
 * pull-to-refresh list backed by records. Each load sends the last record's bid_time and the
 * current record count. Pull-down resets both to zero and replaces the list on success, while
 * pull-up appends. The pull handler sets isRefreshing before loadRecords reads it, and the reply
 * handler reads it again to decide whether to clear.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.AllRecordsAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.BidderInfo;
import unnamed.DataCallback;
import unnamed.PeriodBidsListRequest;
import unnamed.ToastUtils;

public class AllRecordsActivity extends BaseActivity {


    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;


    /**
     * The adapter receives this same list instance, which is changed in place and then passed to
     * setDataAndNotify.
     */
    private List<BidderInfo> records = new ArrayList<>();

    private AllRecordsAdapter adapter;

    private String flashPeriodId;


    /**
     * offset and bidTime together form the paging cursor, and bidTime 0 marks a load from the
     * beginning.
     */
    private int offset;
    private long bidTime;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.all_records);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_all_records;
    }

    @Override
    protected void initView() {
        ptrlv.setDividerHeight((int) AndroidContext.getDimension(R.dimen.x2));
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                bidTime = 0;
                isRefreshing = true;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = false;
                loadRecords();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            flashPeriodId = intent.getStringExtra("flash_period_id");
        }

        // Without a period id the screen reports a data error and closes before the adapter is
        // created.
        if (TextUtils.isEmpty(flashPeriodId)) {
            ToastUtils.showToastResource(mContext, R.string.data_error);
            finish();
            return;
        }

        adapter = new AllRecordsAdapter(mContext, records);
        ptrlv.setAdapter(adapter);

        loadRecords();
    }

    private boolean isRefreshing;

    private void loadRecords() {
        // Example: with 40 records shown, pull-up sends offset 40 and the 40th record's bid_time,
        // while pull-down sends 0 and 0. The first load from process also sends 0 and 0, since
        // records is empty and bidTime starts at 0.
        offset = records.size();
        if (isRefreshing) {
            offset = 0;
        }


        PeriodBidsListRequest req = new PeriodBidsListRequest(mContext);
        req.setQuery(bidTime, 20, flashPeriodId, offset);
        req.setDataCallback(new DataCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataSuccess(Object data) {
                handleRecords((List<BidderInfo>) data);
            }

            public void handleRecords(List<BidderInfo> bidderInfos) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();

                // The list is cleared only when the reply arrives, so the old rows stay visible
                // during the request and remain after a failed refresh.
                if (isRefreshing) {
                    records.clear();
                }

                // This toast is skipped on pull-down. The first load from process runs with
                // isRefreshing false, so an empty first page also shows it.
                if ((null == bidderInfos || bidderInfos.isEmpty()) && !isRefreshing) {
                    ToastUtils.showToastResource(mContext, R.string.no_more_data);
                }

                if (null != bidderInfos) {
                    records.addAll(bidderInfos);
                }

                // bidTime is taken only from a non-empty list, so an empty reply keeps the
                // previous cursor.
                if (!records.isEmpty()) {
                    bidTime = records.get(records.size() - 1).bid_time;
                }
                adapter.setDataAndNotify(records);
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

    @Override
    public boolean showMsg() {
        return false;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
