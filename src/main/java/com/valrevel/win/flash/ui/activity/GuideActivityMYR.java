/*
 * Shows the guide images in a ViewPager whose adapter makes one ImageView per page on demand and
 * removes it when the pager discards it. The CircleIndicator follows the pager's position. skip
 * and nextPage take a View argument, the shape Android's XML onClick handlers need; no listener is
 * set on the bound buttons here. Both paths end by opening MainActivity and finishing this screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.imageslider.Indicators.CircleIndicator;

/**
 * First-run guide for the MYR market: a few full-screen pages with a dot indicator. "Next" moves
 * one page on and, on the last page, enters the app like "Skip".
 */
public class GuideActivityMYR extends BaseActivity {
    /**
     * Pages show in array order, and the array's length bounds both the pager and nextPage.
     */
    private static final int[] PAGES = {R.drawable.guide_myr_page_1, R.drawable.guide_myr_page_2,
            R.drawable.guide_myr_page_3};

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mCircleIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.mSkipAction)
    Button mSkipAction;
    @BindView(R.id.mNextPageAction)
    Button mNextPageAction;

    @Override
    protected int initViewId() {
        return R.layout.activity_guide_myr;
    }

    @Override
    protected void initTitleBar() {
        // The guide is full screen, so the title bar is hidden.
        hideTitleLayout();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView itself, the object instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(mContext);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // Added to the container before being returned, as PagerAdapter requires.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager keep only the pages near the current one.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, so the pager already has its pages.
        mCircleIndicator.setViewPager(mViewPager);
    }

    public void skip(View view) {
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing means back from MainActivity does not return to the guide.
        finish();
    }

    public void nextPage(View view) {
        // Example: with 3 pages, on index 1 next is 2 and the pager moves; on index 2 next is 3,
        // not below 3, so it enters the app.
        int next = mViewPager.getCurrentItem() + 1;
        if (next < PAGES.length) {
            mViewPager.setCurrentItem(next);
        } else {
            skip(view);
        }
    }
}
