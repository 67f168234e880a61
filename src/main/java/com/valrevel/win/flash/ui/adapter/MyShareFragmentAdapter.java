/*
 * Supplies a ViewPager with a fixed list of fragments and tab titles. The titles array sets the
 * page count, and getItem reads fragments at the same index, so the list should hold at least
 * titles.length entries.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrevel.win.flash.base.BaseFragment;

import java.util.List;

/**
 * Fragment适配器
 */
public class MyShareFragmentAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private List<BaseFragment> fragments;

    /**
     * Leaves fragments null, so getItem returns null for every position.
     */
    public MyShareFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    public MyShareFragmentAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps in-range positions unchanged; with 3 titles, position 4 would map to
        // title 1.
        return titles[position % titles.length];
    }
}
