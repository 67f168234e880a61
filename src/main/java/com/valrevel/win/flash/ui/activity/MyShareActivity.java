/*
 * Shows a sliding tab strip over a ViewPager with one MyShareFragment per title in the my_share
 * string array. process loads the titles, then builds the fragments from their count, then gives
 * the adapter to the pager and the pager to the tab strip. The order matters, because
 * createFragments reads tabTitles.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.MyShareFragmentAdapter;
import com.valrevel.win.flash.ui.fragment.MyShareFragment;
import com.valrevel.win.flash.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;

// 我的帖子
public class MyShareActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private MyShareFragmentAdapter pagerAdapter;
    private String[] tabTitles;
    private List<BaseFragment> fragments;

    @Override
    protected int initViewId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initTitleBar() {
        setTitle(AndroidContext.getString(R.string.my_post));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        tabTitles = mContext.getResources().getStringArray(R.array.my_share);
        createFragments();
        pagerAdapter = new MyShareFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The same titles go to both the adapter and the tab strip, so tabs and pages keep the
        // same count and order.
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }

    @Override
    protected void initViewListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void createFragments() {
        fragments = new ArrayList<>();
        getIntent();
        // One new fragment per title, each created with no arguments; an empty title array leaves
        // the pager without pages.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(new MyShareFragment());
        }
    }
}
