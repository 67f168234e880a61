/*
 * Shows the user's bid history as swipeable pages under a sliding tab bar. The layout and title
 * come from the base-class hooks. process reads the history_bids string array once and hands the
 * same array to both the pager adapter and the tab layout, so tab labels and pages come from one
 * source.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.HistoryBidsFragmentAdapter;
import com.valrevel.win.flash.widget.tablayout.SlidingTabLayout;

public class HistoryBidsActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private String[] titles;
    private HistoryBidsFragmentAdapter pagerAdapter;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.my_bids_title);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_hository_bids;
    }

    @Override
    protected void initView() {
        super.initView();
        // The right-hand label closes this screen instead of opening another one.
        setRightLabel(R.string.latest_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        titles = mContext.getResources().getStringArray(R.array.history_bids);
        pagerAdapter = new HistoryBidsFragmentAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager, titles);
    }

    /**
     * Returning true lets the base activity enable swipe-to-go-back for this screen.
     */
    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
