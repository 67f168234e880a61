/*
 * Builds a two-page share screen with a tab strip. The title bar gets an image action that opens
 * MyBidsActivity. process() loads the tab titles from resources, creates the all-share and
 * my-share child fragments, and hands both to a pager adapter wired to the TabLayout. Both methods
 * rely on the bound views already being set. Within process, the title array and the fragment list
 * must exist before the adapter is built.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.adapter.MyShareFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleShareFragment extends BaseFragment {
    private String title;
    @BindView(R.id.mRightImg)
    ImageView mRightImg;
    @BindView(R.id.mRightAction)
    View mRightAction;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private MyShareFragment myShareFragment;
    private AllShareFragment allShareFragment;
    private String[] tabTitles;
    private MyShareFragmentAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    @Override
    protected int initViewId() {
        return R.layout.layout_all_share;
    }

    /**
     * Any exception while configuring the right-hand action is printed and swallowed, so the title
     * is still set even if the action is left unconfigured.
     */
    @Override
    protected void initTitleBar() {
        setTitle(R.string.share);
        try {
            mRightImg.setBackgroundResource(R.drawable.goto_unboxing);
            mRightImg.setVisibility(View.VISIBLE);
            mRightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyBidsActivity.class);
                    intent.putExtra("my_bids_type", "3");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void process() {
        // Loaded first because initHeaderTitle reads indexes 0 and 1, so the array needs at least
        // two entries.
        tabTitles = context.getResources().getStringArray(R.array.my_share);
        // Must run before the adapter is constructed, since it creates the fragment list the
        // adapter receives.
        initHeaderTitle();
        pagerAdapter = new MyShareFragmentAdapter(getChildFragmentManager(), tabTitles, fragments);
        // A limit of 6 exceeds the two pages, so neither child fragment is torn down when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initHeaderTitle() {
        fragments = new ArrayList<>();
        myShareFragment = new MyShareFragment();
        allShareFragment = new AllShareFragment();

        fragments = new ArrayList<>();
        // List order sets page order: all-share is page 0 and my-share page 1, matching
        // tabTitles[0] and tabTitles[1].
        fragments.add(allShareFragment);
        fragments.add(myShareFragment);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
    }
}
