/*
 * Builds one BalanceFragment page per title. Each fragment's arguments carry its page index as the
 * fragment type, plus a history flag shared by all pages. The title array fixes both the page
 * count and the page labels, so positions run from 0 to titles.length minus one.
 */
package com.valrevel.win.flash.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrevel.win.flash.ui.fragment.BalanceFragment;

/**
 * 잔재금 페이저 Adapter
 */
public class BalancePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    private boolean balanceHistory;

    public BalancePagerAdapter(FragmentManager fm, String[] titles, boolean balanceHistory) {
        super(fm);
        this.titles = titles;
        this.balanceHistory = balanceHistory;
    }


    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call. The pager calls this when it has no live
        // fragment for the position, and applies any saved state to the result afterwards.
        BalanceFragment fragment = new BalanceFragment();
        Bundle b = new Bundle();
        b.putInt("balance_fragment_type", position);
        b.putBoolean("is_balance_history", balanceHistory);
        fragment.setArguments(b);
        return fragment;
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
