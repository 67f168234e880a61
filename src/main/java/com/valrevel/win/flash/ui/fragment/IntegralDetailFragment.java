/*
 * Shows a logged-in user's balance records in a pull-to-refresh list. process creates the adapter
 * over the shared items list and starts the first load. Pull-down resets page to 0 and reloads,
 * while pull-up requests from the current page. initHeaderTitle sends a FlowListRequest, and the
 * callback replaces the records when page is 0 or appends them otherwise, then sets page to the
 * number of records held. This makes page an item offset, not a page index.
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

public class IntegralDetailFragment extends BaseFragment {
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * Offset handed to setPaging; while it is 0, the next non-empty result replaces items instead
     * of extending them.
     */
    private int page ;
    private List<BalanceRecord> items = new ArrayList<>();
    /** 流水记录 */
    private CoinsIntegralDetailAdapter adapter;

    @Override
    protected int initViewId() {
        return R.layout.fragment_coin_detail;
    }

    @Override
    protected void process() {
        adapter = new CoinsIntegralDetailAdapter(context, items);
        ptrlv.setAdapter(adapter);
        initHeaderTitle();
    }


    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                initHeaderTitle();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initHeaderTitle();
            }
        });
    }

    /** 加载流水记录（仅登录后） */
    private void initHeaderTitle() {
        // Skips the request, without showing the progress dialog, when there is no context or no
        // user is logged in.
        if (context == null) {
            return ;
        }
        if (!UserSession.isLogin()) {
            return;
        }

        showProgressDialog();
        FlowListRequest request = new FlowListRequest(context);
        request.setPaging(page, 2);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object object) {
                onItemsLoaded((List<BalanceRecord>) object);
            }

            public void onItemsLoaded(List<BalanceRecord> result) {
                try {
                    ptrlv.setOnRefreshComplete();
                    dismissProgressDialog();
                    // A null or empty result leaves items and page unchanged, so earlier records
                    // stay on screen.
                    if(null!=result&&result.size()>0){
                        if(page==0){
                            items.clear();
                        }
                        items.addAll(result);
                        // For example, 2 records after a reset give page 2, and 2 more give page
                        // 4, the offset for the next request.
                        page=items.size();
                        if(adapter!=null) {
                            adapter.setDataAndNotify(items);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ptrlv.setOnRefreshComplete();
                // Shows the message text that came back with the failure.
                ToastUtils.showToast(context,msg);
            }
        });
        request.execute();
    }
}
