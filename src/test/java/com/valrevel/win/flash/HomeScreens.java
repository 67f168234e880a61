/*
 * Supplies shared helpers for the home tests. They start the app through its launcher, poll the
 * main looper until an asynchronous value arrives, reach list rows behind header wrappers, force a
 * row into view and trigger a bottom pull. rows and rowCount unwrap the adapter, while shownRow
 * and pullUp reach into list and widget internals directly.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.SetLocationActivity;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;


import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import unnamed.BaseListAdapter;

/**
 * Base of the home and share tests: screens started from the app's launcher, lists read through
 * their adapters, taps on the views a user sees, and waits for the network answers.
 */
public abstract class HomeScreens extends AppTest {

    /** Starts the app from its launcher screen, which opens the main screen on its home tab. */
    protected MainActivity openMain() throws Exception {
        // The launcher screen is opened with a null intent, and the intent it starts next is used
        // to open the main screen.
        return open(MainActivity.class, nextStarted(open(SetLocationActivity.class, null)));
    }

    /** Runs the main looper until actual gives expected (network answers arrive on it), then checks it. */
    protected static void await(Object expected, Callable<Object> actual) throws Exception {
        // Polls for up to 10 seconds of wall time, idling the looper and sleeping 10 ms each
        // round; on timeout it falls through to the assert, which reports the last value.
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(actual.call()) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(expected, actual.call());
    }

    /** The adapter of the list's own rows (past its headers); null until the screen sets one. */
    @SuppressWarnings("unchecked")
    protected static <T> BaseListAdapter<T> rows(View root) {
        ListAdapter a = list(root).getAdapter();
        // Lists with headers or footers wrap the adapter, so the wrapped one is returned.
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return (BaseListAdapter<T>) a;
    }

    protected static int rowCount(View root) {
        // -1 means no adapter yet, so a wait for 0 rows cannot pass before the list exists.
        return rows(root) == null ? -1 : rows(root).getListSize();
    }

    /** Scrolls the list so that the given row of its adapter shows, and returns that row's view. */
    protected static View shownRow(ListView lv, int position) {
        // The adapter position is offset by the header count, and the measure and layout at the
        // list's current size make the child views exist for getChildAt.
        lv.setSelection(lv.getHeaderViewsCount() + position);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        // Child indices count from the first visible position, so that position is subtracted.
        return lv.getChildAt(lv.getHeaderViewsCount() + position - lv.getFirstVisiblePosition());
    }

    /** Releases a pull from the bottom of the list, as the widget does when the user lets go. */
    protected static void pullUp(View root) throws Exception {
        PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) root.findViewById(R.id.ptrlv);
        Field direction = PullToRefreshBase.class.getDeclaredField("mDirection");
        direction.setAccessible(true);
        // The private direction field and startRefreshing are reached by reflection, so renaming
        // either member breaks this helper.
        direction.setInt(ptr, 2);
        Method refresh = PullToRefreshBase.class.getDeclaredMethod("startRefreshing");
        refresh.setAccessible(true);
        refresh.invoke(ptr);
    }
}
