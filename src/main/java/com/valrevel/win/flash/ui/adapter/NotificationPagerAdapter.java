/*
 * Backs a ViewPager whose pages are NotificationFragment instances created by position. The page
 * count follows the titles array.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.valrevel.win.flash.ui.fragment.NotificationFragment;

public class NotificationPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public NotificationPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on every call; the state adapter decides when getItem is asked
        // again.
        return NotificationFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
        // the pages are destroyed and rebuilt through getItem.
        return PagerAdapter.POSITION_NONE;
    }
}
