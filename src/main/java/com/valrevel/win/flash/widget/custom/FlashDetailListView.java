/*
 * Compound view that inflates a list layout into itself and shows bid records through a
 * FlashRecordsAdapter, sizing the list to at most five rows. Callers push data through
 * setDataAndNotify. A tap on the all-records control is forwarded to the registered
 * OnAllRecordsListener.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.FlashRecordsAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BidRecordItem;
import unnamed.SpanUtils;

public class FlashDetailListView extends FrameLayout {

    @BindView(R.id.mListView) ListView mListView;
    @BindView(R.id.mAllRecordsAction) View mAllRecordsAction;

    private Context mContext;
    /**
     * Backing list handed to the adapter when it is created; records arrive through updateRecords,
     * not by adding to this list.
     */
    private List<BidRecordItem> bidEntities = new ArrayList<>();
    private FlashRecordsAdapter adapter;

    private OnAllRecordsListener listener;

    public interface OnAllRecordsListener {
        void onAllRecords();
    }

    public FlashDetailListView(Context context) {
        this(context, null);
    }

    public FlashDetailListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashDetailListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(mContext, R.layout.view_flash_detail_list, this));
    }

    public void setDataAndNotify(List<BidRecordItem> data, boolean overFive) {
        if (adapter == null) {
            // The adapter is created on the first call, even when that call carries no data.
            adapter = new FlashRecordsAdapter(mContext, bidEntities);
            mListView.setAdapter(adapter);
        }

        // Null or empty data leaves the current rows and the view's visibility unchanged.
        if (data == null || data.isEmpty())   return;

        adapter.updateRecords(data, overFive);
        setVisibility(VISIBLE);
        // Caps the list height: 8 records give 5 rows, and 3 records give 3 rows.
        if (data.size() > 5) {
            SpanUtils.setListHeight(mListView, 5);
        } else {
            SpanUtils.setListHeight(mListView, data.size());
        }
    }

    @OnClick(R.id.mAllRecordsAction)
    public void allRecordsAction() {
        // Taps are ignored while no listener is registered.
        if (listener != null)
            listener.onAllRecords();
    }

    public void setonAllRecordsListener(OnAllRecordsListener listener) {
        this.listener = listener;
    }

}
