/*
 * Shows one product's purchase summary (cover image, title, coin total and count) above a paged
 * list of bid records fetched with ShopBidDetailRequest. process reads the product id from the
 * intent, hands the adapter the same bidList instance the responses fill, and starts the first
 * load. Pull-down resets page to 0 and reloads; pull-up loads again from the current page value.
 * Every successful response redraws the summary through showDetail, which keeps the latest summary
 * in detail so the action button can choose between the bids list and the payment screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.BuyCoinDetailAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ShopBidsInfo;
import unnamed.ShopBidsSummary;
import unnamed.ShopBidsWrapper;
import unnamed.BalanceRefreshEvent;
import unnamed.DataCallback;
import unnamed.VolleyManager;
import unnamed.ShopBidDetailRequest;
import unnamed.SpanUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.Subscribe;

public class BuyCoinDetailActivity extends BaseActivity {

    @BindView(R.id.mCoverImg)
    ImageView mCoverImg;
    @BindView(R.id.mTitleLabel)
    TextView mTitleLabel;
    @BindView(R.id.mTotalCoinLabel)
    TextView mTotalCoinLabel;
    @BindView(R.id.mCountLabel)
    TextView mCountLabel;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * Not a page number: after each success it is set to bidList.size(), so the second argument of
     * setQuery is the count of rows already held.
     */
    private int page = 0;
    private BuyCoinDetailAdapter adapter;
    /**
     * The adapter is built on this same list instance, and handleResult clears or appends to it in
     * place before asking the adapter to redraw.
     */
    private List<ShopBidsInfo> bidList = new ArrayList<>();
    private String productId;
    private ShopBidsSummary detail;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.buy_coin_detail);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_buy_coin_detail;
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With page at 0, handleResult clears bidList before adding the new rows, so a
                // refresh replaces the list instead of appending to it.
                page = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent, productId stays null and is still passed to the request.
            productId = intent.getStringExtra("product_id");
        }
        adapter = new BuyCoinDetailAdapter(mContext, bidList);
        ptrlv.setAdapter(adapter);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(BalanceRefreshEvent event) {
        // Pending requests filed under this context's class name are cancelled before the screen
        // closes.
        VolleyManager.getInstance().cancelRequests(mContext.getClass().getName());
        finish();
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @OnClick(R.id.mUseAction)
    public void useAction() {
        // detail is null until the first successful load, so taps before then do nothing.
        if (detail == null) {
            return;
        }
        // Only an exact "0" opens MyBidsActivity with type "3"; any other value, including null,
        // opens PayOrderActivity for that order id.
        if (TextUtils.equals(detail.order_id, "0")) {
            Intent intent = new Intent(mContext, MyBidsActivity.class);
            intent.putExtra("my_bids_type", "3");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PayOrderActivity.class);
            intent.putExtra("order_id", detail.order_id);
            startActivity(intent);
        }
    }

    private void loadData() {
        ShopBidDetailRequest request = new ShopBidDetailRequest(mContext);
        // Each request asks with 20 as its first argument and the current row count as its second.
        request.setQuery(20, page, productId);
        request.setListener(new DataCallback<ShopBidsWrapper>() {
            @Override
            public void onDataSuccess(ShopBidsWrapper result) {
                handleResult(result);
            }

            void handleResult(ShopBidsWrapper result) {
                dismissProgressBar();
                // The summary is redrawn on every success, pull-up loads included, not only on the
                // first one.
                showDetail(result.shop_bids);
                // On page 0 the old rows are dropped; on later pages a null or empty batch shows
                // the no-more-data toast and leaves the list unchanged.
                if (page == 0)
                    bidList.clear();
                else {
                    if (result.shop_bids_infos == null || result.shop_bids_infos.isEmpty())
                        ToastUtils.showResource(mContext, R.string.no_more_data);
                }
                if (result.shop_bids_infos != null)
                    bidList.addAll(result.shop_bids_infos);
                // Example: a first load of 20 rows sets page to 20; a pull-up returning 5 more
                // sets it to 25; a pull-down resets it to 0 and then to the new size.
                page = bidList.size();
                adapter.setDataAndNotify(bidList);
                // Ends the pull indicator on success; onDataFail does the same, so no path leaves
                // it spinning.
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String code, String messgae) {
                // A failure changes neither page nor bidList, so the next pull asks for the same
                // position again.
                ptrlv.setOnRefreshComplete();
                ToastUtils.showText(mContext, messgae);
            }
        });
        request.execute();
    }

    private void showDetail(ShopBidsSummary shop_bids) {
        // The cover is loaded only for the first summary or when img_cover differs from the one
        // shown, so paging does not reload the same image.
        if (detail == null || !TextUtils.equals(detail.img_cover, shop_bids.img_cover)) {
            ImageLoader.loadImageSkipMemory(mContext, ImageUrls.getFullUrl(shop_bids.img_cover), mCoverImg);
        }
        String title = shop_bids.title;
        String total = AndroidContext.getFormattedString(R.string.buy_coin_sum, shop_bids.sum);
        String count = AndroidContext.getFormattedString(R.string.buy_coin_count, shop_bids.count);

        mTitleLabel.setText(title);
        // Colours from character index 3 to the end, leaving the first three characters of the
        // formatted string uncoloured; for a 10-character string, indices 3 to 9 are coloured.
        SpannableString spannableString = SpanUtils.colorSpan(total,
                AndroidContext.getColor (R.color.flash_yellow), 3, total.length());
        mTotalCoinLabel.setText(spannableString);
        spannableString = SpanUtils.colorSpan(count,
                AndroidContext.getColor (R.color.flash_yellow), 3, count.length());
        mCountLabel.setText(spannableString);
        // Stored last so that the comparison above always sees the previous summary.
        detail = shop_bids;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
