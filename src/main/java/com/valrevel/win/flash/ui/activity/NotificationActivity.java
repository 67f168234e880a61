/*
 * Message center with a ViewPager of NotificationPagerAdapter pages, a TabLayout tied to it, and
 * three TabView buttons. Each button jumps to page 0, 1 or 2 and shows a count. Every page change,
 * by swipe or by button, goes through updateTabStyles, so exactly one button looks selected.
 * Counts are fetched once during setup and again on each MessageReadEvent.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.NotificationPagerAdapter;
import com.valrevel.win.flash.widget.custom.TabView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MessageCount;
import unnamed.MessageReadEvent;
import unnamed.DataCallback;
import unnamed.ClassifySummaryRequest;
import unnamed.Analytics;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.Subscribe;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mMsgCenterAction)
    TabView mMsgCenterAction;
    @BindView(R.id.mAuctionMsgAction)
    TabView mAuctionMsgAction;
    @BindView(R.id.mSystemMsgAction)
    TabView mSystemMsgAction;
    /**
     * Read when the field is initialized, before process builds the adapter from it.
     */
    private String[] tabTitles = AndroidContext.getStringArray(R.array.flash_detail);
    private NotificationPagerAdapter pagerAdapter;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.msg_center);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initViewListener() {
        // Both swipes and the buttons' setCurrentItem calls end up in onPageSelected, so button
        // styles are updated in one place.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    /**
     * Each button receives its own fixed index and a flag for whether it is selected; for
     * selectedTab 1, only mAuctionMsgAction is highlighted, and an index outside 0 to 2 highlights
     * none.
     */
    private void updateTabStyles(int selectedTab) {
        mMsgCenterAction.setTabIcon(0, selectedTab == 0);
        mMsgCenterAction.setTextColor(selectedTab == 0);
        mAuctionMsgAction.setTabIcon(1, selectedTab == 1);
        mAuctionMsgAction.setTextColor(selectedTab == 1);
        mSystemMsgAction.setTabIcon(2, selectedTab == 2);
        mSystemMsgAction.setTextColor(selectedTab == 2);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Selecting the first page at setup does not fire onPageSelected, so the first style is
        // set by hand.
        updateTabStyles(0);
        loadMessageCounts();
    }

    @OnClick(R.id.mMsgCenterAction)
    public void msgAction() {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.mAuctionMsgAction)
    public void auctionMsgAction() {
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.mSystemMsgAction)
    public void systemMsgAction() {
        mViewPager.setCurrentItem(2);
    }

    /**
     * Reloads all three counts on the main thread whenever a message is reported read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageReadEvent event) {
        loadMessageCounts();
    }

    private void loadMessageCounts() {
        ClassifySummaryRequest request = new ClassifySummaryRequest(mContext);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                handleCounts((MessageCount) data);
            }

            @Override
            public void onDataFail(String errorCode, String errorInfo) {
                // 忽略
            }

            // Each count goes to the button for the same page index; on failure the previous
            // counts stay on screen.
            public void handleCounts(MessageCount count) {
                // 更新各标签的数量
                mMsgCenterAction.setNum(count.message_count);
                mAuctionMsgAction.setNum(count.auction_notice_count);
                mSystemMsgAction.setNum(count.notice_count);
            }
        });
        request.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackEvent("A10");
    }
}
