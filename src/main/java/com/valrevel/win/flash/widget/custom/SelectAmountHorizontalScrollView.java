/*
 * Builds one view per tier from the adapter into a horizontal LinearLayout and keeps the chosen
 * position in mCurrentIndex. The first choice and every tap both go through select. select has the
 * adapter rebind every other child in its normal look, and leaves the chosen child's look to the
 * listeners. initDatas must come before any tap, since select and getEntry read mAdapter.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.RechargeLadderItem;

/**
 * A sideways row of recharge tiers built from a SelectAmountHorizontalScrollViewAdapter. Exactly
 * one tier is chosen: the first one when the data arrive (reported to the
 * CurrentImageChangeListener), then whichever is tapped (reported to the
 * SelectAmountOnItemClickListener). The other tiers are redrawn by the adapter in their normal
 * look; the listeners draw the chosen one.
 */
public class SelectAmountHorizontalScrollView extends HorizontalScrollView {

    public interface CurrentImageChangeListener {
        void onCurrentImgChanged(int position, View viewIndicator, RechargeLadderItem entry);
    }

    public interface SelectAmountOnItemClickListener {
        void onClick(View view, int position, RechargeLadderItem entry);
    }

    private final LinearLayout mContainer;
    private SelectAmountHorizontalScrollViewAdapter mAdapter;
    private CurrentImageChangeListener mListener;
    private SelectAmountOnItemClickListener mOnClickListener;
    /**
     * -1 means nothing is chosen: before initDatas, or after it when the adapter is empty.
     */
    private int mCurrentIndex = -1;

    public SelectAmountHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SelectAmountHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAmountHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(SelectAmountOnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /** Builds one view per tier and chooses the first. */
    public void initDatas(SelectAmountHorizontalScrollViewAdapter adapter) {
        mAdapter = adapter;
        mContainer.removeAllViews();
        // Reset here so that an empty adapter leaves no stale index behind.
        mCurrentIndex = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, mContainer);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting before the listener runs means getCurrentIndex already returns the
                    // tapped position inside the callback.
                    select(position);
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v, position, getEntry(position));
                    }
                }
            });
            mContainer.addView(view);
        }
        // Only CurrentImageChangeListener hears about this first choice, and only if it was set
        // before initDatas. The click listener is not called for it.
        if (adapter.getCount() > 0) {
            select(0);
            if (mListener != null) {
                mListener.onCurrentImgChanged(0, mContainer.getChildAt(0), getEntry(0));
            }
        }
    }

    private RechargeLadderItem getEntry(int position) {
        Object item = mAdapter.getItem(position);
        // Returns null instead of throwing when an item is not a RechargeLadderItem, so listeners
        // may receive a null entry.
        return item instanceof RechargeLadderItem ? (RechargeLadderItem) item : null;
    }

    /** Redraws every other tier in its normal look and marks position as chosen. */
    private void select(int position) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // The chosen child is skipped. For example, tapping position 2 of 4 rebinds 0, 1 and
            // 3.
            if (i != position) {
                // The view returned here is discarded, so this only takes effect if the adapter
                // restyles the passed child in place.
                mAdapter.getView(i, mContainer.getChildAt(i), mContainer);
            }
        }
        mCurrentIndex = position;
    }
}
