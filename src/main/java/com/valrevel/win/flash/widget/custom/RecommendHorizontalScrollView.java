/*
 * Lays out the adapter's product views in a single horizontal LinearLayout inside the scroll view,
 * and reports each tap with its position and CommendedProduct. Every initDatas call discards the
 * old children and builds new ones. Each click handler looks up mOnClickListener when tapped, so a
 * listener set later still receives taps.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.CommendedProduct;

/**
 * A sideways row of recommended products built from a RecommendHorizontalScrollViewAdapter; a tap
 * on a product goes to the RecommendOnItemClickListener.
 */
public class RecommendHorizontalScrollView extends HorizontalScrollView {

    public interface RecommendOnItemClickListener {
        void onClick(View view, int position, CommendedProduct entity);
    }

    private final LinearLayout mContainer;
    private RecommendOnItemClickListener mOnClickListener;

    public RecommendHorizontalScrollView(Context context) {
        this(context, null);
    }

    public RecommendHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The row is the scroll view's only child. Its wrap_content width is what allows sideways
        // scrolling once the products outgrow the screen.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(RecommendOnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /** Builds one view per product, replacing the ones shown before. */
    public void initDatas(final RecommendHorizontalScrollViewAdapter adapter) {
        // Removing the old views first means a second initDatas replaces the row rather than
        // extending it.
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No old view is offered for reuse, so the adapter inflates each product view anew.
            View view = adapter.getView(i, null, mContainer);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        // getItem must return a CommendedProduct for every position, otherwise the
                        // cast throws at tap time.
                        mOnClickListener.onClick(v, position, (CommendedProduct) adapter.getItem(position));
                    }
                }
            });
            mContainer.addView(view);
        }
    }
}
