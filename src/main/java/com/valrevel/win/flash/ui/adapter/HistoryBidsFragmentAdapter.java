/*
 * Supplies one HistoryBidsFragment per tab title to a FragmentPagerAdapter, cached in a map keyed
 * by title. The constructor creates a fragment for each title up front. getItem returns the cached
 * fragment and sets its arguments so that history_bids_type equals the tab position; with titles
 * {A, B, C}, B's fragment gets type 1. Equal titles share one map entry, and so one fragment.
 */
package com.valrevel.win.flash.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevel.win.flash.base.BaseLazyFragment;
import com.valrevel.win.flash.ui.fragment.HistoryBidsFragment;

import java.util.HashMap;

public class HistoryBidsFragmentAdapter extends FragmentPagerAdapter {
    private HashMap<String, BaseLazyFragment> fragmentCache = new HashMap();//缓存
    private String[] titles;

    public HistoryBidsFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragmentCache.clear();
        for (int i = 0; i < titles.length; i++) {
            fragmentCache.put(this.titles[i], new HistoryBidsFragment());
        }
    }

    @Override
    public Fragment getItem(int position) {
        BaseLazyFragment fragment;
        // A title missing from the cache gets a new fragment, which is stored under that title.
        if (fragmentCache.get(titles[position]) != null) {
            fragment = fragmentCache.get(titles[position]);
        } else {
            fragment = new HistoryBidsFragment();
            fragmentCache.put(titles[position], fragment);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("history_bids_type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
