/*
 * Shows newly listed products in a horizontal strip and can keep their prices current. On
 * construction it requests a CommendedProductList, hands the result to the adapter and records the
 * product ids as a comma-joined string. startQueryPrice spawns a thread that, roughly once a
 * second, sends a PeriodBiddingRefreshRequest with that string and pushes the returned prices into
 * the adapter. stopQueryPrice interrupts that thread. Polling sends nothing until the list has
 * arrived, because an empty or null id string skips the request.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.RecommendActivity;

import java.util.List;

import unnamed.CommendedProduct;
import unnamed.DataCallback;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;
import unnamed.CommendedProductList;

/**
 * 最新上架
 */
public class HomeRecommendView extends FrameLayout {
    private Context mContext;
    private RecommendHorizontalScrollViewAdapter adapter;
    private int offset;

    /******************     价格相关    ****************/
    private long startPriceTime;
    private Thread mTimerPriceRefreshTask;// 刷新价格线程;
    /**
     * Set to true by startQueryPrice; the loop queries only while it is true.
     */
    private boolean isRefreshPrice;//是否正在刷新价格

    /**
     * Null until the product list arrives.
     */
    private String recommendPeriods;// 推荐商品的期号

    @BindView(R.id.mRecommendHorizontalScrollView)
    RecommendHorizontalScrollView mRecommendHorizontalScrollView;

    @BindView(R.id.mMoreAction)
    View mMoreAction;

    public HomeRecommendView(Context context) {
        this(context, null);
    }

    public HomeRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_recommend, this);
        ButterKnife.bind(this, view);
    }

    private void initData() {
        CommendedProductList request = new CommendedProductList(mContext);
        request.setOffset(offset);
        request.setListener(new DataCallback<List<CommendedProduct>>() {
            @Override
            public void onDataSuccess(List<CommendedProduct> recommendEntityList) {
                if (recommendEntityList == null || recommendEntityList.size() <= 0) {
                    setVisibility(View.GONE);
                    return;
                }

                if (adapter == null) {
                    adapter = new RecommendHorizontalScrollViewAdapter(mContext, recommendEntityList);
                }
                mRecommendHorizontalScrollView.initDatas(adapter);
                setVisibility(View.VISIBLE);
                // Taken from the same list as the adapter, so the price queries cover exactly the
                // products shown.
                setPeriods(recommendEntityList);
            }

            @Override
            public void onDataFail(String errorCode, String errorInfo) {
                setVisibility(View.GONE);
            }
        });
        request.execute();
    }

    private void initViewListener() {
        mMoreAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecommendActivity.class);
                mContext.startActivity(intent);
            }
        });

        mRecommendHorizontalScrollView.setOnItemClickListener(new RecommendHorizontalScrollView.RecommendOnItemClickListener() {
            @Override
            public void onClick(View view, int position, CommendedProduct entityTemp) {
                try {
                    Intent intent = new Intent(mContext, FlashDetailActivity.class);
                    intent.putExtra("flash_period_id", entityTemp.id);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始刷新价格
     */
    public void startQueryPrice() {
        // Stopping first keeps a second call from leaving two polling threads.
        stopQueryPrice();

        isRefreshPrice = true;

        mTimerPriceRefreshTask = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // The elapsed test spaces queries just over 1000 ms apart: after a query at t,
                    // the next fires at the first check past t + 1000.
                    if (isRefreshPrice && System.currentTimeMillis() - startPriceTime > 1000) {
                        startPriceTime = System.currentTimeMillis();
                        queryBidingPrice();
                    }
                }
            }
        });

        mTimerPriceRefreshTask.start();
    }

    public void stopQueryPrice() {
        // After the interrupt the field is nulled, so a repeated stop does nothing.
        if (mTimerPriceRefreshTask != null && !mTimerPriceRefreshTask.isInterrupted()) {
            mTimerPriceRefreshTask.interrupt();
            mTimerPriceRefreshTask = null;
        }
    }

    /**
     * Runs on the polling thread and gives the request a 2000 ms timeout. Failures are ignored, so
     * the adapter keeps its last prices.
     */
    private void queryBidingPrice() {
        if (!TextUtils.isEmpty(getPeriods())) {
            PeriodBiddingRefreshRequest request = new PeriodBiddingRefreshRequest(mContext);
            request.appendParams(getPeriods());
            request.setListener(new DataCallback<List<PriceInfo>>() {
                @Override
                public void onDataSuccess(List<PriceInfo> priceInfoEntities) {
                    try {
                        // Any exception from updating the adapter is printed and swallowed, so one
                        // bad response does not end the polling.
                        updateAdapter(priceInfoEntities);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorInfo) {
                }

                @Override
                public void onNetworkFail(VolleyError e) {
                }
            });
            request.executeWithTimeout(2000);
        }
    }

    // 期号（中间用逗号,隔开）
    private String getPeriods() {
        return recommendPeriods;
    }


    private void setPeriods(List<CommendedProduct> recommendEntityList) {
        try {

            StringBuilder builder = new StringBuilder();
            // A comma goes before every id except the first: ids 11, 12 and 13 give "11,12,13",
            // and a single product gives just its id.
            for (int i = 0; i < recommendEntityList.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(recommendEntityList.get(i).id);
            }

            recommendPeriods = builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAdapter(List<PriceInfo> priceInfoEntities) {
        // Null until the first non-empty list arrives, so early price results are dropped.
        if (adapter != null) {
            adapter.setPriceData(priceInfoEntities);
        }
    }
}
