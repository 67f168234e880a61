/*
 * Shows point details as tabs over a ViewPager, with tab titles taken from a string array. process
 * builds the pager adapter, links the tab layout to the pager, and opens the second tab when the
 * launching intent's "point_type" extra is "1".
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.PointPagerAdapter;

import unnamed.AndroidContext;

public class PointDetailActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private PointPagerAdapter pagerAdapter;//포인트 상세내용을 표시하는 ViewPagerAdapter

    /**
     * Compared against the "point_type" extra; a match selects page index 1, the second tab.
     */
    private static final String POINT_TYPE_SECOND_TAB = "1";
    /**
     * Read as soon as the activity object is created, so the titles exist before process builds
     * the adapter.
     */
    private String[] titles = AndroidContext.getStringArray(R.array.balance_title);

    @Override
    protected void initTitleBar() {//타이틀바 설정
        setTitle(R.string.point_detail);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_point_detail;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pagerAdapter = new PointPagerAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);

        Intent intent = getIntent();
        // A null intent or a missing extra leaves the first tab selected; calling equals on the
        // constant avoids a null dereference.
        if (intent != null && POINT_TYPE_SECOND_TAB.equals(intent.getStringExtra("point_type"))) {
            // Moves the tab indicator at once, while setCurrentItem switches the page itself.
            mTabLayout.setScrollPosition(1, 0, true);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
