/*
 * Feeds a view pager with MyBidsFragment pages, one per title. Each call creates a new fragment
 * with an integer my_bids_type argument chosen by its position. The page count follows the titles
 * array, while only positions 0 to 4 receive a type.
 */
package com.valrevel.win.flash.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.fragment.MyBidsFragment;

/**
 * MyBids界面的viewpager的adapter
 */
public class MyBidsFragmentAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;

    public MyBidsFragmentAdapter(FragmentManager fm, String[] arrayTitles) {
        super(fm);
        this.titles = arrayTitles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment tmpFragment = new MyBidsFragment();
        Bundle bundle = new Bundle();
        // Positions map to types out of order: 0 gets 2, 1 gets 4, 2 gets 5, 3 gets 6 and 4 gets
        // 3. Any other position gets an empty bundle with no my_bids_type.
        if (position == 0) {
            bundle.putInt("my_bids_type", BidType.TYPE_2);
        } else if (position == 1) {
            bundle.putInt("my_bids_type", BidType.TYPE_4);
        } else if (position == 2) {
            bundle.putInt("my_bids_type", BidType.TYPE_5);
        } else if (position == 3) {
            bundle.putInt("my_bids_type", BidType.TYPE_6);
        } else if (position == 4) {
            bundle.putInt("my_bids_type", BidType.TYPE_3);
        }
        tmpFragment.setArguments(bundle);
        return tmpFragment;
    }

    @Override
    public int getCount() {
        // With more than five titles, the pages past position 4 are created without a type.
        return titles.length;
    }

    public class BidTab {
        public String title;
        public int count;
        public int bidType;
    }

    //type类型定义
    public final static class BidType {
        /**
         * Plain int codes from 0 to 8, of which getItem uses only 2 through 6.
         */
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
    }
}
