/*
 * Shows one category of the user's bid orders, chosen by the my_bids_type argument, with
 * pull-to-refresh paging, an empty state and a one-key return bar. onResume, pull-down and a
 * CartRefreshEvent restart from offset 0, while pull-up continues from page, which appendBids sets
 * to the number of orders held. EventBus events drive refreshes: a PageIndexEvent pulls to refresh
 * the instance whose type matches, and a OneKeyBackCountEvent shows or hides the return bar. A
 * successful return-all request posts a CartRefreshEvent, which reloads this fragment and posts
 * tag and refresh events onward.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.adapter.BidsAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AndroidContext;
import unnamed.AppActivityStack;
import unnamed.AuctionOrderInfo;
import unnamed.BidCountInfo;
import unnamed.BidOrderListRequest;
import unnamed.CartRefreshEvent;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.OneKeyBackCountEvent;
import unnamed.PageIndexEvent;
import unnamed.RefreshEvent;
import unnamed.ReturnAllBidsRequest;
import unnamed.SpanUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TagNumRefreshEvent;
import unnamed.ToastUtils;

public class MyBidsFragment extends BaseFragment {
    public static final int PAGE_SIZE = 15;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.mEmptyLayout)
    View mEmptyLayout;
    @BindView(R.id.mBackLayout)
    View mBackLayout;
    @BindView(R.id.mOneKeyBackLabel)
    TextView mOneKeyBackLabel;
    @BindView(R.id.mOneKeyBackAction)
    Button mOneKeyBackAction;
    @BindView(R.id.mGotoHomeAction)
    Button mGotoHomeAction;

    private int page;
    private BidsAdapter adapter;
    private int bidsType;
    private List<AuctionOrderInfo> items = new ArrayList<>();

    /**
     * process reads the type from these arguments, so instances should be created here rather than
     * through the bare constructor.
     */
    public static MyBidsFragment newInstance(int bidsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("my_bids_type", bidsType);
        MyBidsFragment mb = new MyBidsFragment();
        mb.setArguments(bundle);
        return mb;
    }

    @Override
    protected int initViewId() {
        return R.layout.fragment_my_bids;
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                queryBids(PAGE_SIZE, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryBids(PAGE_SIZE, page);
            }
        });

        mGotoHomeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void process() {
        bidsType = getArguments().getInt("my_bids_type");
        Logger.getInstance().error("tester","my type="+bidsType);
        adapter = new BidsAdapter(context, items);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from offset 0, so orders changed elsewhere appear.
        page = 0;
        queryBids(PAGE_SIZE, page);
    }

    private void queryBids(int take, int from) {
        BidOrderListRequest request = new BidOrderListRequest(this.context);
        request.setFilter(take, from, bidsType, 1);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object object) {
                onBidsLoaded((List<AuctionOrderInfo>) object);
            }

            public void onBidsLoaded(List<AuctionOrderInfo> result) {
                try {
                    dismissProgressBar();
                    ptrlv.setOnRefreshComplete();
                    // At offset 0 the list is replaced, and the empty layout and go-home button
                    // appear only when nothing came back. At a later offset an empty result just
                    // shows "no more data".
                    if (page == 0) {
                        items.clear();
                        mEmptyLayout.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                        mGotoHomeAction.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                    } else if (result.isEmpty()) {
                        ToastUtils.showToast(context, R.string.no_more_data);
                    }
                    appendBids(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String code, String msg) {
                ptrlv.setOnRefreshComplete();
                dismissProgressBar();
            }
        });
        request.execute();
    }

    private void appendBids(List<AuctionOrderInfo> bids) {
        try {
            items.addAll(bids);
            // For example, two loads of 15 give page 30, the from value for the next pull-up.
            page = items.size();
            adapter.setDataAndNotify(items);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PageIndexEvent event) {
        // Only the instance whose bidsType equals the event index refreshes, after a 100 ms value
        // passed to the list.
        if (event.index == bidsType) {
            ptrlv.doPullRefreshing(true, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CartRefreshEvent event) {
        page = 0 ;
        // Uses a take of 20 instead of PAGE_SIZE; page is still set from the result count, so the
        // next pull-up continues after those items.
        queryBids(20, page);
        EventBus.getDefault().post(new TagNumRefreshEvent());
        // Only type 3 also posts RefreshEvent.
        if(bidsType == 3) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OneKeyBackCountEvent event) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ptrlv.getLayoutParams();
        // The return bar appears only for type 3 with a count of at least 1. The list's bottom
        // margin grows by the x100 dimension to make room for it and drops back to 0 when the bar
        // is hidden.
        if(event.count >= 1 && bidsType == 3) {
            mBackLayout.setVisibility(View.VISIBLE);
            lp.bottomMargin = (int) AndroidContext.getDimension(R.dimen.x100);
            String text= AndroidContext.getFormattedString(R.string.one_back_placeholder,event.count);
            // Colors characters from index 7 for as many characters as the count has digits; for a
            // count of 12 it colors indices 7 and 8. This relies on the formatted
            // one_back_placeholder text putting the count at index 7.
            mOneKeyBackLabel.setText(SpanUtils.colorize(text, AndroidContext.getColor(R.color.flash_yellow), 7, 7+String.valueOf(event.count).length()));
        } else {
            mBackLayout.setVisibility(View.GONE);
            lp.bottomMargin = 0;
        }
        // The params are set back on the list so the changed margin takes effect.
        ptrlv.setLayoutParams(lp);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on the base class's EventBus handling, which the @Subscribe methods above depend
        // on.
        return true;
    }

    @OnClick(R.id.mOneKeyBackAction)
    public void oneKeyBackAction(){
        showProgressDialog();
        ReturnAllBidsRequest request = new ReturnAllBidsRequest(context);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object object) {
                onReturnSuccess((BidCountInfo) object);
            }

            public void onReturnSuccess(BidCountInfo info) {
                dismissProgressDialog();
                ToastUtils.showToast(context,"一键返还成功");
                // Posting CartRefreshEvent reaches this fragment's refresh(CartRefreshEvent),
                // which reloads from offset 0 and asks for tag counts to refresh.
                EventBus.getDefault().post(new CartRefreshEvent());
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(context, msg);
            }
        });
        request.execute();
    }

    @OnClick(R.id.mGotoHomeAction)
    public void gotoHomeAction(){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("main_type", HomeFragment.class.getSimpleName());
        context.startActivity(intent);
        // After starting MainActivity on the home tab, closes MyBidsActivity through the activity
        // stack.
        AppActivityStack.getInstance().finishActivity(MyBidsActivity.class);
    }

}
