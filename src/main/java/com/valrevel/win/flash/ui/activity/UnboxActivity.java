/*
 * Hosts two share-list tabs, AllShareFragment first and MyShareFragment second, in a ViewPager
 * linked to a TabLayout, with titles taken from the my_share string array. process reads the
 * titles, builds the fragment list in setupTabs, and only then creates the adapter, since
 * MyShareFragmentAdapter receives both tabTitles and fragments. The title bar's right image opens
 * MyBidsActivity with my_bids_type set to 3. Exceptions during title bar and pager setup are
 * caught and printed, leaving the screen partly built rather than crashing.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.MyShareFragmentAdapter;
import com.valrevel.win.flash.ui.fragment.AllShareFragment;
import com.valrevel.win.flash.ui.fragment.MyShareFragment;

import java.util.ArrayList;
import java.util.List;

public class UnboxActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mRightAction)
    View mRightAction;
    @BindView(R.id.mRightImg)
    ImageView mRightImg;

    private MyShareFragment myShareFragment;
    private AllShareFragment allShareFragment;

    private MyShareFragmentAdapter pagerAdapter;
    /**
     * Must hold at least two entries because setupTabs reads indices 0 and 1; fewer would throw
     * inside process's try block.
     */
    private String[] tabTitles;
    /**
     * Order matches the tabs: index 0 is the all-shares page and index 1 the user's own shares.
     */
    private List<BaseFragment> fragments;

    private String label;

    @Override
    protected int initViewId() {
        return R.layout.layout_all_share;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.share);

        try {
            mRightImg.setBackgroundResource(R.drawable.goto_unboxing);
            mRightImg.setVisibility(View.VISIBLE);
            mRightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳到unboxing列表
                    Intent intent1 = new Intent(mContext, MyBidsActivity.class);
                    // The type is passed as the string "3", so the receiving screen has to read it
                    // as a String extra.
                    intent1.putExtra("my_bids_type", "3");
                    startActivity(intent1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        super.initViewListener();
    }

    @Override
    public boolean showMsg() {
        return false;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            tabTitles = mContext.getResources().getStringArray(R.array.my_share);
            setupTabs();

            pagerAdapter = new MyShareFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
            // With only two pages, a limit of 6 keeps both pages alive once created instead of
            // recreating them on swipe.
            mViewPager.setOffscreenPageLimit(6);
            mViewPager.setAdapter(pagerAdapter);
            // setupWithViewPager repopulates the tabs from the adapter's page titles, replacing
            // the two tabs added in setupTabs.
            mTabLayout.setupWithViewPager(mViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        myShareFragment = new MyShareFragment();
        allShareFragment = new AllShareFragment();


        fragments = new ArrayList<>();
        fragments.add(allShareFragment);
        fragments.add(myShareFragment);

        // Fixed mode splits the bar's width between the tabs instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
    }
}
