/*
 * Shows a paged list of point records inside a pull-to-refresh list, filled by
 * IntegrationOutListRequest when the type is 0 and by IntegrationInListRequest otherwise. process
 * reads the type and builds the adapter over a shared list; onResume and pull-down reset the
 * offset to 0 and reload, while pull-up loads from the current offset. Both loaders fill that list
 * through identical callbacks, which replace it on a fresh load, append afterward, and move the
 * offset to the list's new size.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.PointAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.IntegrationInListRequest;
import unnamed.IntegrationItem;
import unnamed.IntegrationOutListRequest;
import unnamed.ToastUtils;

public class PointFragment extends BaseFragment {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.mPointTypeLabel)
    TextView mPointTypeLabel;
    /**
     * Shared by both loaders and handed to the adapter as the same instance, so the adapter always
     * shows this list; it is cleared only when a page-0 response arrives.
     */
    private List<IntegrationItem> dataList = new ArrayList<IntegrationItem>();
    private PointAdapter adapter;
    /**
     * 0 selects initProgressBar, any other value selects initHeaderTitle; it also indexes
     * balanceTypes, so it must lie within that array.
     */
    private int fragmentType;
    /**
     * Loaded in the field initializer, so it is read when the fragment object is created, before
     * any lifecycle call.
     */
    private String[] balanceTypes = AndroidContext.getStringArray(R.array.balance_type);
    /**
     * Offset sent with the next request: 0 for a fresh load, otherwise the number of rows already
     * in dataList. A first response of 10 items sets it to 10, so the next pull-up asks from
     * offset 10.
     */
    private int page;

    @Override
    protected int initViewId() {
        return R.layout.fragment_point;
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from offset 0, so the callback clears the list instead of
                // appending.
                page = 0;
                if (fragmentType == 0) {
                    initProgressBar();
                } else {
                    initHeaderTitle();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current offset, so the response is appended after the rows
                // already shown.
                if (fragmentType == 0) {
                    initProgressBar();
                } else {
                    initHeaderTitle();
                }
            }
        });
    }

    @Override
    protected void process() {
        // Without arguments, or without the key, the type stays 0 and the out-list is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("point_fragment_type");
        }
        // A type outside balanceTypes throws here, before the adapter exists.
        mPointTypeLabel.setText(balanceTypes[fragmentType]);
        adapter = new PointAdapter(context, dataList, fragmentType);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from offset 0, replacing whatever rows were shown.
        page = 0;
        if (fragmentType == 0) {
            initProgressBar();
        } else {
            initHeaderTitle();
        }
    }

    /**
     * 积分转入
     */
    private void initHeaderTitle() {
        IntegrationInListRequest integrationInListRequest = new IntegrationInListRequest(context);
        // The offset is read when the request is built, not when the response arrives.
        integrationInListRequest.setOffset(page);
        integrationInListRequest.setListener(new DataCallback<List<IntegrationItem>>() {
            @Override
            public void onDataSuccess(List<IntegrationItem> object) {
                handleDataList(object);
            }

            public void handleDataList(List<IntegrationItem> object) {
                dismissProgressBar();
                // Page 0 means a fresh load, so the old rows are dropped. An empty fresh load
                // still leaves one row, an IntegrationItem built with -1; that row counts toward
                // the size, so page becomes 1.
                if (page == 0) {
                    dataList.clear();
                    if (object.isEmpty()) {
                        dataList.add(new IntegrationItem(-1));
                    }
                } else if (object.isEmpty()) {
                    // An empty later page only shows a toast; adding nothing leaves both the list
                    // and the offset unchanged.
                    ToastUtils.showToast(context, R.string.no_more_data);
                }
                dataList.addAll(object);
                adapter.setDataAndNotify(dataList);
                // Next offset equals the rows held: with 10 rows shown and a pull-up returning 5,
                // the list holds 15 and page becomes 15.
                page = dataList.size();
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String code, String err) {
                // On failure the refresh indicator stops and the server's message is shown;
                // dataList and page stay as they were, so a retry repeats the same offset.
                ptrlv.setOnRefreshComplete();
                ToastUtils.showToastText((Context) context, (CharSequence) err);
            }
        });
        integrationInListRequest.execute();
    }

    /**
     * 积分转出
     */
    private void initProgressBar() {
        // Same flow as initHeaderTitle apart from the request type; paging changes have to be made
        // in both callbacks.
        IntegrationOutListRequest integrationOutListRequest = new IntegrationOutListRequest(context);
        integrationOutListRequest.setOffset(page);
        integrationOutListRequest.setListener(new DataCallback<List<IntegrationItem>>() {
            @Override
            public void onDataSuccess(List<IntegrationItem> object) {
                handleDataList(object);
            }

            public void handleDataList(List<IntegrationItem> object) {
                dismissProgressBar();
                if (page == 0) {
                    dataList.clear();
                    if (object.isEmpty()) {
                        dataList.add(new IntegrationItem(-1));
                    }
                } else if (object.isEmpty()) {
                    ToastUtils.showToast(context, R.string.no_more_data);
                }
                dataList.addAll(object);
                adapter.setDataAndNotify(dataList);
                page = dataList.size();
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String code, String err) {
                ptrlv.setOnRefreshComplete();
                ToastUtils.showToastText((Context) context, (CharSequence) err);
            }
        });
        integrationOutListRequest.execute();
    }
}
