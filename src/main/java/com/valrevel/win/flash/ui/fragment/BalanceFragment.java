/*
 * Shows one type of balance record, outgoing or incoming, in a pull-to-refresh list one page at a
 * time. The arguments pick the type and whether history is included. The type also selects the
 * label from the balance_type string array. process sets the label and installs an adapter over
 * the shared records list. onResume and pull-down reset pageIndex to 0 and reload, while pull-up
 * loads from the current pageIndex. Each successful response updates the records, the adapter and
 * the next pageIndex together.
 */
package com.valrevel.win.flash.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.BalanceAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseApiRequest;
import unnamed.DataCallback;
import unnamed.IncomeBillRequest;
import unnamed.OutcomeBillRequest;
import unnamed.ToastUtils;
import unnamed.TransactionItem;

public class BalanceFragment extends BaseFragment {

    private List<TransactionItem> records = new ArrayList<>();

    private BalanceAdapter adapter;
    private int pageIndex;
    private boolean isBalanceHistory;
    private int balanceType;
    private String[] balanceTypeNames;
    @BindView(R.id.ptrlv)
    PullToRefreshListView mPtrlv;
    @BindView(R.id.mBalanceTypeLabel)
    TextView mBalanceTypeLabel;

    /**
     * The names are read once, at construction, and balanceType indexes this array in process, so
     * the type must lie within its bounds.
     */
    public BalanceFragment() {
        balanceTypeNames = AndroidContext.getStringArray(R.array.balance_type);
    }

    @Override
    protected int initViewId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initViewListener() {
        mPtrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords();
            }
        });
    }

    @Override
    protected void process() {
        Bundle bundle = getArguments();
        // Without arguments, balanceType stays 0 and isBalanceHistory stays false, so the outgoing
        // records and the first type name are used.
        if (bundle != null) {
            balanceType = bundle.getInt("balance_fragment_type");
            isBalanceHistory = bundle.getBoolean("is_balance_history");
        }
        mBalanceTypeLabel.setText(balanceTypeNames[balanceType]);
        initHeaderTitle();
    }


    /**
     * Gives a new adapter the same records list that loadRecords fills, so later setDataAndNotify
     * calls update what the list shows.
     */
    private void initHeaderTitle() {
        mPtrlv.setOnRefreshComplete();
        adapter = new BalanceAdapter(context, records, balanceType);
        mPtrlv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, replacing whatever was shown before.
        pageIndex = 0;
        loadRecords();
    }

    /**
     * Loads the page at pageIndex: type 0 the outgoing records, any other type the incoming ones.
     */
    private void loadRecords() {
        BaseApiRequest<List<TransactionItem>> request;
        if (balanceType == 0) {
            OutcomeBillRequest outcome = new OutcomeBillRequest(context);
            outcome.setOffsetFilter(pageIndex, isBalanceHistory);
            request = outcome;
        } else {
            IncomeBillRequest income = new IncomeBillRequest(context);
            income.setOffsetFilter(pageIndex, isBalanceHistory);
            request = income;
        }
        request.setListener(new DataCallback<List<TransactionItem>>() {
            @Override
            public void onDataSuccess(List<TransactionItem> data) {
                // The first page replaces the list, with one no-data item when it is empty.
                if (pageIndex == 0) {
                    records.clear();
                    if (data.isEmpty()) {
                        records.add(new TransactionItem(-1));
                    }
                } else if (data.isEmpty()) {
                    ToastUtils.showToast(context, R.string.no_more_data);
                }
                // An empty later page adds nothing here, so records and pageIndex stay as they
                // were after the toast.
                records.addAll(data);
                adapter.setDataAndNotify(records);
                // pageIndex counts the records held: 15 items and then 15 more make the next
                // offset 30, while the no-data item alone makes it 1.
                pageIndex = records.size();
                mPtrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String code, String msg) {
                // A failure leaves pageIndex unchanged, so the next pull-up asks for the same page
                // again.
                mPtrlv.setOnRefreshComplete();
                ToastUtils.showText(context, msg);
            }
        });
        request.execute();
    }

}
