/*
 * Lists recommended products in a pull-to-refresh list, loading them page by page by offset, and
 * keeps their prices current with a background thread that sends a price request about once a
 * second while the list is not scrolling. loadRecommendPage feeds the adapter and stores the
 * page's ids through saveIds. requestRecommendations sends those ids, passes the returned price
 * info to the adapter and redraws only the visible rows. The polling thread starts in onResume and
 * is interrupted in onPause. Event bus messages show a progress dialog on "changeStart" and reload
 * from offset zero on "changeEnd".
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.adapter.RecommendAdapter;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.CommendedProduct;
import unnamed.FlashChangeEvent;
import unnamed.DataCallback;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.CommendedProductList;
import unnamed.ToastUtils;
import unnamed.PriceInfo;
import org.greenrobot.eventbus.Subscribe;

/**
 * 추천한 제품 activity
 */
public class RecommendActivity extends BaseActivity {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    //입찰내역이 없을 때
    @BindView(R.id.mNoMyBidingView)
    View mNoMyBidingView;
    @BindView(R.id.mStrollFromBiding)
    Button mStrollFromBiding;

    private RecommendAdapter adapter;

    /**
     * Written and read by the polling thread to space price requests more than 1000 ms apart.
     */
    private long lastRefreshTime;
    private Thread refreshThread;

    /**
     * Not sent with the request; onScroll uses it only to detect when exactly ten items remain
     * from the first visible one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Advanced by the size of each non-empty page and reset to 0 on pull-down and on "changeEnd".
     */
    private int requestOffset = 0;
    /**
     * Together with requestOffset decides whether the empty view is shown after a failed or empty
     * load.
     */
    private int lastLoadCount = 0;
    private boolean isScrollIdle;//스크롤이 없는가 판단
    private int lastLoadPosition = 0;//마지막 위치
    /**
     * Set only by scroll-triggered loads; while true, an empty page shows the no-more-data toast.
     */
    private boolean isLoadingMore;

    /**
     * Comma-joined ids of the latest page, e.g. ids 5, 9 and 12 give "5,9,12"; empty or null until
     * the first page loads.
     */
    private String ids;

    @Override
    protected int initViewId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initTitleBar() {//상단의 타이틀바를 설정
        setTitle(R.string.recommend);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {//새로 고침, 스크롤, 클릭 이벤트
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from the first page.
                requestOffset = 0;
                lastLoadPosition = 0;
                loadRecommendPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up continues from the current requestOffset.
                loadRecommendPage();
            }
        });

        //스크롤 이벤트를 선언
        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            //스크롤의 상태가 변하면 호출
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Read by the polling thread, so price updates pause while the list moves.
                if (scrollState == SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                } else {
                    isScrollIdle = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // E.g. totalItemCount 30 and firstVisibleItem 20 leave 10 items and trigger a
                // load. onScroll fires repeatedly at the same position, and lastLoadPosition stops
                // a second load for the same first item.
                if (totalItemCount - firstVisibleItem == PAGE_SIZE) {
                    if (lastLoadPosition != firstVisibleItem) {
                        lastLoadPosition = firstVisibleItem;
                        isLoadingMore = true;
                        loadRecommendPage();
                    }
                }
            }
        });

        mStrollFromBiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes HomeFragment's simple class name as the "main_type" extra; finish then
                // closes this screen.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the activity is in the foreground.
        startRefreshThread();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshThread();
    }
    /**
     * 실시간 가격표시를 위한 스레드의 기동
     */
    private void startRefreshThread() {
        // Stopping any earlier thread first keeps a single poll loop running.
        stopRefreshThread();
        // Reset so polling starts even if the last recorded scroll state was not idle.
        isScrollIdle = true;//스크롤이 없는가 판단
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends only when stopRefreshThread interrupts this thread.
                while (!Thread.currentThread().isInterrupted()) {
                    // E.g. with the last refresh at 0 ms, a check at 1001 ms passes and sends a
                    // request.
                    if (isScrollIdle && System.currentTimeMillis() - lastRefreshTime > 1000) {//스크롤이 없고 최종갱신시간과 현재의 시간 간격 초과
                        lastRefreshTime = System.currentTimeMillis();//현재 시간
                        requestRecommendations();
                    }
                }
            }
        });
        refreshThread.start();
    }
    /**
     * 실시간 가격표시를 위한 스레드의 정지
     */
    private void stopRefreshThread() {
        // The reference is dropped after interrupting so the next start creates a new thread.
        if (refreshThread != null && !refreshThread.isInterrupted()) {
            refreshThread.interrupt();
            refreshThread = null;
        }
    }

    /**
     * 실시간 가격표시 데이터 요청
     */
    private void requestRecommendations() {
        // Nothing is sent until a page has loaded and saveIds has filled ids.
        if (!TextUtils.isEmpty(getIds())) {
            PeriodBiddingRefreshRequest request = new PeriodBiddingRefreshRequest(mContext);
            request.appendParams(getIds());
            request.setCallback(new DataCallback() {
                @Override//데이터 읽기 성공
                public void onDataSuccess(Object obj) {
                    // The cast assumes this request delivers a List of PriceInfo.
                    onItemsLoaded((List<PriceInfo>) obj);
                }
                public void onItemsLoaded(List<PriceInfo> items) {
                    try {
                        //새 입찰 데이터 추가
                        appendItems(items);
                        //볼 수 있는 항목을 실시간으로 새로 고침된 데이터를 표시합니다.
                        updateVisibleItems();
                        //새로 고침 완료
                        ptrlv.setOnRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onDataFail(String resCode, String resMsg) {
                    ptrlv.setOnRefreshComplete();
                }
                @Override
                public void onNetworkFail(VolleyError error) {
                }
            });
            request.send(2000);
        }
    }

    private String getIds() {
        return ids;
    }

    /**
     * Overwrites ids with the latest page only, so price requests cover just that page's products.
     */
    private void saveIds(List<CommendedProduct> list) {
        try {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // A separator goes only between entries, never before the first.
                if (i != 0) builder.append(",");
                builder.append(list.get(i).id);//입찰 아이디
            }
            ids = builder.toString();//아이디들을 입찰 아이디에 대입
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendItems(List<PriceInfo> bids) {//새 입찰 데이터 추가
        adapter.setInfos(bids);
    }

    /**
     * Collects the visible row views, skipping header rows, and hands them to the adapter with the
     * data position of the first collected row.
     */
    private void updateVisibleItems() {//실시간으로 새로 고침 된 데이터 표시
        ListView listView = ptrlv.getRefreshableView();//새로고침 가능한 리스트뷰를 가져옴
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        List<View> views = new ArrayList<>();
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            // getChildAt counts from the first visible row, so child i sits at list position
            // firstVisiblePosition + i. E.g. with one header and positions 0 to 4 visible, child 0
            // is skipped and children 1 to 4 are kept.
            if (listView.getChildAt(i) != null && firstVisiblePosition + i >= listView.getHeaderViewsCount()) {
                views.add(listView.getChildAt(i));
            }
        }
        int start = firstVisiblePosition - listView.getHeaderViewsCount();
        // In that example start is 0 - 1 = -1, clamped to 0 so it matches the first data row.
        if (start < 0) start = 0;
        adapter.refreshHolders(views, start);
    }
    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            // Initial load from offset 0; together with requestOffset 0 this lets an empty first
            // result show the empty view.
            lastLoadCount = 0;
            loadRecommendPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 추천품 리스트 요청
     */
    private void loadRecommendPage() {
        CommendedProductList request = new CommendedProductList(mContext);
        request.setOffset(requestOffset);
        request.setCallback(new DataCallback() {
            @Override//데이터 읽기 성공
            public void onDataSuccess(Object obj) {
                onRecommendLoaded((List<CommendedProduct>) obj);
            }
            public void onRecommendLoaded(List<CommendedProduct> commendedInfo) {
                if (commendedInfo != null && commendedInfo.size() > 0) {
                    // The adapter is created once, from the first non-empty page; every page,
                    // including that one, then goes through setDataAndNotify.
                    if (adapter == null) {
                        adapter = new RecommendAdapter(mContext, commendedInfo);//상품 정보
                        ptrlv.setAdapter(adapter);//리스트뷰를 설정
                    }
                    // E.g. offset 0 plus a page of 10 gives 10 for the next request.
                    requestOffset += commendedInfo.size();
                    lastLoadCount = commendedInfo.size();//로드된 데이터 수
                    adapter.setDataAndNotify(commendedInfo);
                    saveIds(commendedInfo);
                    mNoMyBidingView.setVisibility(View.GONE);
                } else {
                    if (isLoadingMore) {
                        ToastUtils.show(mContext, R.string.no_more_data);
                    }
                    // The empty view appears only when nothing has loaded yet. After a pull-down,
                    // requestOffset is 0 but lastLoadCount keeps the earlier page size, so the
                    // view stays hidden.
                    if (requestOffset == 0 && lastLoadCount == 0) {
                        mNoMyBidingView.setVisibility(View.VISIBLE);
                    }
                    ptrlv.setOnRefreshComplete();
                }
            }
            @Override
            public void onDataFail(String resCode, String resMsg) {
                // A failed request follows the same empty-view rule as an empty page.
                if (requestOffset == 0 && lastLoadCount == 0) {
                    mNoMyBidingView.setVisibility(View.VISIBLE);
                }
                ptrlv.setOnRefreshComplete();
            }
        });
        request.send();
    }

    @Override
    public boolean showMsg() {
        return false;
    }

    /**
     * 왼쪽 끝에서 오른 쪽으로 밀기로 종료 가능
     */
    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the dialog and list calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeSingleFlash(FlashChangeEvent event) {
        try {
            // Logged under HomeFragment's class name as the tag.
            Logger.getInstance().error(HomeFragment.class.getName(), "---refreshHomeSingleFlash--" + event.action);
            if ("changeStart".equals(event.action)) {
                showProgressDialog();
            } else if ("changeEnd".equals(event.action)) {
                try {
                    // Restarts paging from the first page.
                    requestOffset = 0;
                    lastLoadPosition = 0;
                    loadRecommendPage();
                    // Dismissed as soon as loadRecommendPage returns, without waiting for its
                    // callback.
                    dismissProgressDialog();//프로그래스 바 사라짐
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
