/*
 * Supplies a fixed list of fragments to a view pager by index, and the page count equals the list
 * size. The constructor takes the first fragment as the current one, so the list must be
 * non-empty. In this class currentFragment is set only there.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevel.win.flash.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private BaseFragment currentFragment;

    private List<BaseFragment> fragments = new ArrayList<>();

    public MainViewPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.currentFragment = this.fragments.get(0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

}
