/*
 * Wraps a ListView built from this view's own attributes inside PullToRefreshBase, and answers
 * whether the list sits at its top or bottom edge so that a pull in that direction may begin. Both
 * readiness checks treat an empty list, or one with no laid-out rows yet, as being at both edges
 * at once. The public setters only forward to the inner list.
 */
package com.valrevel.win.flash.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh wrapper around a ListView. The list is built from this view's XML attributes
 * (less the id), so divider, selector and other list attributes set in the layout apply to it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The id is cleared so the inner list does not carry the same id as this wrapper, which
        // was inflated from the same attributes.
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        // With no items or no children yet there is nothing to scroll, so a pull is allowed.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        // The first row must be the adapter's first item, and its top must not sit above the top
        // padding; a top of -5 with padding 0 means that row is partly scrolled away, so the
        // result is false.
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getListPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        int last = list.getChildCount() - 1;
        // Mirror of the top check: the last visible row is the last item, and its bottom reaches
        // no lower than the height minus the bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(last).getBottom() <= list.getHeight() - list.getListPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** Adds a header row above the list's items. */
    public void addHeader(View header) {
        getRefreshableView().addHeaderView(header);
    }

    public void setDividerHeight(int height) {
        getRefreshableView().setDividerHeight(height);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
