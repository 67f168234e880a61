/*
 * Wallet screen with two tabs, coin details and integral details, each a fragment shown in a
 * ViewPager. process chooses the tab titles from one of two string arrays according to the session
 * value "is_return_all", and initTabs builds the two fragments and tabs. The titles and fragment
 * list then go to the pager adapter, and the tab layout is linked to the pager. initTabs must run
 * before the adapter is built, because it creates the fragments list the adapter receives.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.CoinsIntegralDetailFragmentAdapter;
import com.valrevel.win.flash.ui.fragment.CoinsDetailFragment;
import com.valrevel.win.flash.ui.fragment.IntegralDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;

public class CoinsIntegralActivity extends BaseActivity {

    /**
     * Holds two titles in fragment order; initTabs reads indexes 0 and 1, so each array needs at
     * least two entries.
     */
    private String[] tabTitles;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private CoinsIntegralDetailFragmentAdapter pagerAdapter;
    private CoinsDetailFragment coinsFragment;
    private IntegralDetailFragment integralFragment;
    private static final String TAG = CoinsIntegralActivity.class.getName();
    private List<BaseFragment> fragments;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.my_wallet);
    }

    @Override
    protected int initViewId() {
        return R.layout.coins_integral_detail;
    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Only the exact string "1" selects the crash array; a missing or any other value uses the
        // integral array.
        if ("1".equals(UserSession.getString("is_return_all"))) {
            tabTitles = mContext.getResources().getStringArray(R.array.coins_crash_string_array);
        } else {
            tabTitles = mContext.getResources().getStringArray(R.array.coins_integral_string_array);
        }
        initTabs();

        pagerAdapter = new CoinsIntegralDetailFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tabs
        // added in initTabs.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        coinsFragment = new CoinsDetailFragment();
        integralFragment = new IntegralDetailFragment();
        fragments = new ArrayList<BaseFragment>();
        // The order here, coins first and integral second, must match the order of the titles used
        // for the tabs.
        fragments.add(coinsFragment);
        fragments.add(integralFragment);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public boolean showMsg() {
        return false;
    }
}
