package com.valrevel.win.flash;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.fragment.PersonalFragment;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

import stubserver.ServerState;

/**
 * What the wallet tests share: the "Me" tab of the main screen, a user's pull-up at the end of a list, rows of
 * a list, and account records put straight into the stand-in server.
 */
public abstract class WalletScreens extends AppTest {

    /** Logs the demo user in, opens the app's main screen and taps its "Me" tab. */
    protected PersonalFragment personal() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View title = withText(main.findViewById(R.id.mBottomTabView), "Me");
        ((View) title.getParent().getParent()).performClick();
        settle();
        return fragment(main, PersonalFragment.class);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows that a pull-to-refresh list shows (its header rows left out). */
    protected static int rows(PullToRefreshListView list) {
        ListView l = list.getRefreshableView();
        return l.getCount() - l.getHeaderViewsCount();
    }

    /** The view of a row of the list, as the list builds it. */
    protected static View row(PullToRefreshListView list, int position) {
        ListView l = list.getRefreshableView();
        return l.getAdapter().getView(l.getHeaderViewsCount() + position, null, l);
    }

    /** Scrolls to the end of the list and drags it up past the trigger, then lets the page answer. */
    protected static void pullUp(PullToRefreshListView list) throws Exception {
        ListView l = list.getRefreshableView();
        l.setSelection(l.getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 2000;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 500, 0));
        settle();
    }

    /** Adds n records to one of a user's account histories, oldest first, as the server keeps them. */
    protected void records(List<ServerState.Flow> history, String desc, int amount, int n) throws Exception {
        Constructor<ServerState.Flow> k = ServerState.Flow.class.getDeclaredConstructor(String.class, String.class,
                int.class, long.class);
        k.setAccessible(true);
        for (int i = 1; i <= n; i++) {
            history.add(k.newInstance("test", desc + " " + i, amount, server.state().now()));
        }
    }
}
