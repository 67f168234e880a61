/*
 * Supplies a ViewPager with fragments from a list and tab titles from a parallel array. The page
 * count comes from titles alone, so the fragment list needs at least as many entries as there are
 * titles.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrevel.win.flash.base.BaseFragment;

import java.util.List;

public class CoinsIntegralDetailFragmentAdapter extends FragmentStatePagerAdapter {

    private String titles[];
    private List<BaseFragment> fragments;


    public CoinsIntegralDetailFragmentAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {

        // Without a fragment list, every page gets a null fragment.
        if (null == fragments) {
            return null;
        } else {
            return fragments.get(position);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Since position stays below getCount, the modulo returns position itself; for example,
        // position 1 with three titles gives index 1.
        return titles[position % titles.length];
    }
}
