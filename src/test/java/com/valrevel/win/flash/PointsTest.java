/*
 * Tests the points screen, which is reached from the personal page's points action. Tests set the
 * demo user's point balance and daily exchange count directly in the server state. They then tap
 * grid cells to exchange points and check three things against the server reply: the balance
 * label, the remaining-exchange label and the toast. The history test opens the detail screen,
 * which has two fragments, and checks the paging of the spent list and the empty placeholder of
 * the received list.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.PointActivity;
import com.valrevel.win.flash.ui.activity.PointDetailActivity;
import com.valrevel.win.flash.ui.fragment.PersonalFragment;
import com.valrevel.win.flash.ui.fragment.PointFragment;

import org.junit.Test;

import stubserver.ServerState;

/**
 * The points screen: the balance, exchanging points for coins in its grid, and the points history.
 */
public class PointsTest extends WalletScreens {

    /**
     * Opens the points screen the way a user does, through the personal page's action, then opens
     * the intent that action started.
     */
    private PointActivity pointScreen() throws Exception {
        PersonalFragment p = personal();
        tap(p.getView().findViewById(R.id.mPointAction));
        return open(PointActivity.class, nextStarted(p.getActivity()));
    }

    /** Taps the exchange button of the grid's cell and confirms in the dialog it opens. */
    private static void exchange(PointActivity screen, int cell) throws Exception {
        GridView grid = screen.findViewById(R.id.mGridView);
        // The cell's view is built fresh from the adapter and its exchange button is clicked
        // directly.
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.mExchangeAction).performClick();
        // Confirming the dialog sends the request, and settling lets the reply update the balance,
        // the remaining count and the toast.
        tapDialog(R.id.mOkAction);
        settle();
    }

    @Test
    public void exchangingPointsGivesCoins() throws Exception {
        ServerState.User u = demo();
        // With 20 points, cell 0 costs 10 points and gives 5 coins, so one exchange leaves 10
        // points and 2 of 3 daily exchanges.
        u.integration = 20;
        int coins = u.realBids;
        PointActivity screen = pointScreen();
        View root = screen.getWindow().getDecorView();
        assertEquals(screen.getString(R.string.point_placeholder, "20"), text(root, R.id.mBalanceLabel));
        assertEquals("Left: 3 exchanges", text(root, R.id.mRemainLabel));
        assertEquals(3, ((GridView) root.findViewById(R.id.mGridView)).getAdapter().getCount());

        exchange(screen, 0);
        assertEquals(10, u.integration);
        assertEquals(coins + 5, u.realBids);
        // The toast is the success text followed directly by "5Bid Coins", with no space between
        // them.
        assertEquals(screen.getString(R.string.exchange_successful) + "5Bid Coins", lastToast());
        assertEquals(screen.getString(R.string.point_placeholder, "10"), text(root, R.id.mBalanceLabel));
        assertEquals(screen.getString(R.string.exchange_remain_placeholder, "2"), text(root, R.id.mRemainLabel));
    }

    @Test
    public void refusedExchangesShowTheServersReason() throws Exception {
        ServerState.User u = demo();
        u.integration = 20;
        PointActivity screen = pointScreen();
        // Cell 1 costs more than the 20 points held, so the server refuses it and the balance
        // stays at 20.
        exchange(screen, 1);
        assertEquals("Not enough points", lastToast());
        assertEquals(20, u.integration);

        exchange(screen, 0);
        // After one exchange the per-day map holds a single key for today. Setting that key to "3"
        // uses up the 3 daily exchanges, so the next request is refused and the balance stays at
        // 10.
        String today = u.exchangesPerDay.keySet().iterator().next();
        u.exchangesPerDay.put(today, "3");
        exchange(screen, 0);
        assertEquals("No exchanges left today", lastToast());
        assertEquals(10, u.integration);
    }

    @Test
    public void pointHistoryListsSpentAndReceivedPoints() throws Exception {
        // The spent history gets 25 entries. The list loads 20, a pull for more brings the other
        // 5, and a further pull adds none and toasts no_more_data.
        records(demo().pointFlows, "Exchange", -10, 25);
        PointActivity screen = pointScreen();
        tap(screen.findViewById(R.id.mPointDetailAction));
        PointDetailActivity detail = open(PointDetailActivity.class, nextStarted(screen));
        ListView spent = null, received = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            ListView list = list(f.getView());
            // The fragments are told apart by their point_fragment_type argument: 0 is the spent
            // list, and any other value is the received one.
            if (f.getArguments().getInt("point_fragment_type") == 0) {
                spent = list;
            } else {
                received = list;
            }
            assertTrue(f instanceof PointFragment);
        }

        assertEquals(20, rows(spent));
        View first = row(spent, 0);
        assertEquals("Exchange 25", text(first, R.id.mTypeLabel));
        assertEquals(detail.getString(R.string.out_point_placeholder, "10"), text(first, R.id.mBidInfoLabel));
        pull(spent, true);
        assertEquals(25, rows(spent));
        pull(spent, true);
        assertEquals(25, rows(spent));
        assertEquals(detail.getString(R.string.no_more_data), lastToast());

        // The received list has no data, so its single row is the empty placeholder.
        assertEquals(1, rows(received));
        assertEquals(View.VISIBLE, row(received, 0).findViewById(R.id.mNoDataView).getVisibility());
    }
}
