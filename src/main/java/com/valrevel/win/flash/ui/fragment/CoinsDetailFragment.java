/*
 * Shows the signed-in user's balance records in a pull-to-refresh list, loaded page by page from
 * offset. process attaches the adapter and requests the first page; pull-down resets offset to 0
 * and reloads, while pull-up requests from the current offset. Nothing is requested without a
 * context or a logged-in session.
 */
package com.valrevel.win.flash.ui.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.CoinsIntegralDetailAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BalanceRecord;
import unnamed.DataCallback;
import unnamed.FlowListRequest;
import unnamed.ToastUtils;
import unnamed.UserSession;

//我的积分历史
public class CoinsDetailFragment extends BaseFragment {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * Shared with the adapter, which receives this list and is redrawn after each append.
     */
    private List<BalanceRecord> items;
    private CoinsIntegralDetailAdapter adapter;
    private int offset = 0;

    public CoinsDetailFragment() {
        items = new ArrayList<>();
    }

    @Override
    protected int initViewId() {
        return R.layout.fragment_coin_detail;
    }

    @Override
    protected void process() {
        adapter = new CoinsIntegralDetailAdapter(context,items);
        ptrlv.setAdapter(adapter);
        initHeaderTitle();
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                offset = 0;
                initHeaderTitle();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initHeaderTitle();
            }
        });
    }

    /**
     * Serves both the first page and later pages; offset decides which, and only a non-empty reply
     * advances it.
     */
    private void initHeaderTitle() {
        if (context != null && UserSession.isLoggedIn()) {

            showProgressDialog();
            FlowListRequest req = new FlowListRequest(context);
            req.setPaging(offset, 1);
            req.setListener(new DataCallback<List<BalanceRecord>>() {

                @Override
                public void onDataSuccess(List<BalanceRecord> data) {
                    try {
                        ptrlv.setOnRefreshComplete();
                        dismissProgressDialog();
                        // An empty or null reply changes nothing, so a pull-up past the end leaves
                        // the list as it was and shows no message.
                        if (data != null && data.size() > 0) {
                            // An offset of 0 means a first page, so the old rows are replaced;
                            // otherwise the page is appended. Either way offset moves to the new
                            // count; for example, 20 records held gives offset 20.
                            if (offset == 0 ) {
                                items.clear();
                            }
                            items.addAll(data);
                            offset = items.size();
                            if (adapter != null)
                                adapter.setDataAndNotify(items);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String responseCode, String responseMsg) {
                    dismissProgressDialog();
                    ptrlv.setOnRefreshComplete();
                    ToastUtils.showText(context, responseMsg);
                }
            });
            req.execute();
        }
    }
}
