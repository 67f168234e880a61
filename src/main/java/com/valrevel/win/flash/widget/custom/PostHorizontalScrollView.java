/*
 * Lays out the adapter's post views in one horizontal LinearLayout, the only child of the scroll
 * view, and passes each tap on with its position and the adapter's item. initDatas rebuilds every
 * child on each call. The listener field is read at tap time, so it can be set before or after
 * initDatas.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valrevel.win.flash.entity.ShareRecordEntity;

/**
 * A sideways row of share posts built from a PostHorizontalScrollViewAdapter; a tap on a post
 * goes to the HomePostOnItemClickListener.
 */
public class PostHorizontalScrollView extends HorizontalScrollView {

    public interface HomePostOnItemClickListener {
        void onClick(View view, int position, ShareRecordEntity entity);
    }

    private final LinearLayout mContainer;
    private HomePostOnItemClickListener mOnClickListener;

    public PostHorizontalScrollView(Context context) {
        this(context, null);
    }

    public PostHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes only one child. Its wrap_content width lets the row grow
        // wider than the screen, so it can scroll.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(HomePostOnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /** Builds one view per post, replacing the ones shown before. */
    public void initDatas(final PostHorizontalScrollViewAdapter adapter) {
        // Clearing first keeps repeated calls from appending a second copy of every post.
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes the adapter create a fresh view for each position.
            View view = adapter.getView(i, null, mContainer);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        // The adapter's items must be ShareRecordEntity, or this cast throws when
                        // a post is tapped.
                        mOnClickListener.onClick(v, position, (ShareRecordEntity) adapter.getItem(position));
                    }
                }
            });
            mContainer.addView(view);
        }
    }
}
