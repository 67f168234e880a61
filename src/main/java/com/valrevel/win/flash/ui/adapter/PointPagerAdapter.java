/*
 * Supplies one PointFragment page per title. Each page's index is passed as the
 * "point_fragment_type" argument, so a fragment's type equals its tab position. The page count and
 * the tab titles both come from the same array.
 */
package com.valrevel.win.flash.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevel.win.flash.ui.fragment.PointFragment;

public class PointPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public PointPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // held by the manager, so a fresh instance is right here.
        PointFragment f = new PointFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("point_fragment_type", i);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
