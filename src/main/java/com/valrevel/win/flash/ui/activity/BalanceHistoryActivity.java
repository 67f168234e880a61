/*
 * Shows balance records in a tabbed pager, using the same adapter and balance_title titles as
 * BalanceActivity but with the adapter flag set to true. The title bar's right label finishes this
 * activity and returns to the previous screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.BalancePagerAdapter;

import unnamed.AndroidContext;

/**
 * 余额的历史记录（有fragment）
 */

public class BalanceHistoryActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private BalancePagerAdapter pagerAdapter;
    private String[] titles = AndroidContext.getStringArray(R.array.balance_title);

    @Override
    protected void initTitleBar() {
        setTitle(R.string.history_balance_title);
        // The right label closes this screen rather than opening another one.
        setRightLabel(R.string.newest_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_balance_history;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Passes true where BalanceActivity passes false; the adapter decides what each tab shows
        // from this flag.
        pagerAdapter = new BalancePagerAdapter(getSupportFragmentManager(),
                titles, true);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
