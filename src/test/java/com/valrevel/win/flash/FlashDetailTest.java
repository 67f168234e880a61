/*
 * Exercises the auction detail screens against the stub server. Tests seed periods and other
 * users' bids straight into the server state, open the detail by period id, and compare labels,
 * adapters and recorded server data. runOut ends a period, and settle lets the screen catch up
 * before the end state is checked. Several checks read private fields of the activity by
 * reflection, so renaming those fields breaks the tests.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.AllRecordsActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailGuideActivity;
import com.valrevel.win.flash.ui.activity.FocusProductActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.widget.custom.DetailBottomViewGuide;
import com.valrevel.win.flash.widget.custom.DetailCountdownTimerView;
import com.valrevel.win.flash.widget.custom.HomeFlashView;
import com.valrevel.win.flash.widget.custom.MyNumEditer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ServerState;
import unnamed.BidderInfo;
import unnamed.HomeListItem;
import unnamed.ServerConfig;

/**
 * The auction detail: bidding from a home card until the auction is won, the guided auction of a new user,
 * and the detail's lists (bidder strip, previous deals, share records, all bid records), favourites and
 * sharing.
 */
public class FlashDetailTest extends AuctionScreens {

    @Test
    public void bidFromAHomeCardUntilTheAuctionIsWon() throws Exception {
        ServerState st = server.state();
        login();
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        final View home = root(main);
        // The home list fills only after layout, so each poll measures and lays out the root at
        // 1080 by 1920 before looking for the first auction card.
        waitUntil(() -> {
            home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            home.layout(0, 0, 1080, 1920);
            return find(home, HomeFlashView.class) != null;
        });
        find(home, HomeFlashView.class).findViewById(R.id.mBidAction).performClick();
        // The card's intent carries the period id, which is used to find the same period in the
        // server state.
        Intent opened = nextStarted(main);
        leave(main);
        final ServerState.Period pe = st.period(opened.getStringExtra("flash_period_id"));
        ServerState.User alice = bidder("9001", "Alice");
        // A bid by another user before the detail opens means the first leader line must name that
        // user.
        st.bid(alice, pe, false);

        final FlashDetailActivity detail = open(FlashDetailActivity.class, opened);
        final View root = root(detail);
        // The leader line is the currency symbol followed by the period's price, formatted by
        // money().
        waitUntil(() -> leader(root).equals("Alice leads with " + ServerConfig.currencySymbol + money(pe.price)));
        assertEquals("Ends in", text(root, R.id.mRemainTimeLabel));

        // Entering 3 and tapping offer starts an auto-bid of three; its first bid goes out at
        // once, so with the rival's earlier bid the period holds 2 bids.
        find(root, MyNumEditer.class).getEdt().setText("3");
        root.findViewById(R.id.mOfferLayout).performClick();
        waitUntil(() -> text(root, R.id.mProgressLabel).equals("Auto-bid used [1] of 3"));
        assertEquals(2, pe.bids.size());
        // The rival's new bid makes 3, and advancing the server clock by 1000 ms lets the auto-bid
        // answer, making 4 and putting the logged-in user in the lead.
        st.bid(alice, pe, false);
        st.advance(1000);
        assertEquals(4, pe.bids.size());
        waitUntil(() -> leader(root).equals("Demo leads with " + ServerConfig.currencySymbol + money(pe.price)));

        runOut(pe);
        waitUntil(() -> text(root, R.id.mRemainTimeLabel).equals("Ended"));
        settle();
        // Account "1" is the one login() signs in; winning must give it exactly one order, of type
        // 1, for this period.
        List<ServerState.Order> orders = st.ordersOf("1");
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).type);
        assertEquals(pe, orders.get(0).period);
        assertTrue(root.findViewById(R.id.mMyBidLayout).isShown());
        assertEquals("Pay now", text(root, R.id.mPayOrViewLabel));
    }

    @Test
    public void guidedAuctionIsWonAndLeadsToItsPayment() throws Exception {
        ServerState st = server.state();
        login();
        // The guide screen loads its own period, so the test waits for that detail before looking
        // the period up in the state.
        final FlashDetailGuideActivity guide = open(FlashDetailGuideActivity.class, intent(FlashDetailGuideActivity.class));
        waitUntil(() -> guide.getProductDetail() != null);
        final ServerState.Period pe = st.period(guide.getProductDetail().id);
        final View root = root(guide);
        assertEquals("Starts in", text(root, R.id.mRemainTimeLabel));

        // A bid in the guide shows the next hint bubble and places exactly one bid.
        root.findViewById(R.id.mOfferLayout).performClick();
        waitUntil(() -> shows(root, "Hey! Tap here to place a bid"));
        assertEquals(1, pe.bids.size());

        runOut(pe);
        waitUntil(() -> text(root, R.id.mRemainTimeLabel).equals("Ended"));
        settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.mCongratulation).getVisibility());
        assertEquals("Demo", text(root, R.id.winnerName));
        assertTrue(shows(root, "You won!\nTap here to claim your prize"));

        // Tapping the win area opens payment flagged as a guide product, carrying the new order's
        // id, and closes the guide.
        root.findViewById(R.id.mMyBidLayout).performClick();
        Intent pay = nextStarted(guide);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("PARAM_IS_GUIDE_PRODUCT", false));
        assertEquals(st.ordersOf("1").get(0).id, pay.getStringExtra("order_id"));
        assertTrue(guide.isFinishing());

        // a lost round from the bidding state offers the next round
        DetailBottomViewGuide bar = find(root, DetailBottomViewGuide.class);
        // The bar is forced back to the bidding view first, so the end view is reached from that
        // state rather than from the won state above.
        bar.setNormalView();
        bar.setBidEndView(true);
        assertTrue(root.findViewById(R.id.mBidEndLayout).isShown());
    }

    @Test
    public void countdownOnAWholeSecondShowsZeroHundredths() {
        DetailCountdownTimerView clock = new DetailCountdownTimerView(RuntimeEnvironment.getApplication());
        // 5000 ms is exactly five seconds, so the seconds read 05 and the hundredths read 00.
        clock.updateTime("5000");
        // The view updates through the main looper, so the looper is run before the labels are
        // read.
        idle();
        assertEquals("05", text(clock, R.id.mSecLabel));
        assertEquals("00", text(clock, R.id.mMsecLabel));
    }

    /** Five bids on the phone's open period, the last by Carol; returns that period. */
    private ServerState.Period fiveBids() {
        ServerState st = server.state();
        ServerState.User a = bidder("9001", "Alice"), b = bidder("9002", "Bob"), c = bidder("9003", "Carol");
        ServerState.Period pe = st.currentPeriod("101");
        st.bid(a, pe, false);
        st.bid(b, pe, false);
        st.bid(a, pe, false);
        st.bid(b, pe, false);
        // The two users alternate and the third bids last, so the last bidder is unique and the
        // total is 5.
        st.bid(c, pe, false);
        return pe;
    }

    @Test
    public void detailShowsTheNewestBidsAndKeepsListsOnReload() throws Exception {
        ServerState st = server.state();
        // an ended period of the same product gives one previous deal
        ServerState.Period first = st.currentPeriod("101");
        // One bid and runOut end this period; fiveBids then works on the product's next open
        // period, and this ended one becomes a previous deal.
        st.bid(bidder("9004", "Dave"), first, false);
        runOut(first);
        ServerState.Period pe = fiveBids();

        FlashDetailActivity activity = detail(pe.id);
        // Private fields are read by reflection: the record strip shows 3 rows for 5 bids, while
        // the total label still counts all 5.
        Object recordView = field(activity, "offerRecordView");
        ListView strip = field(recordView, "mListView");
        assertEquals(3, strip.getAdapter().getCount());
        assertTrue(text(root(activity), R.id.mTotalNumLabel).contains("5"));
        assertTrue(text(root(activity), R.id.mBidDesLabel).contains("Carol"));
        BaseAdapter deals = field(activity, "adapter");
        int rows = deals.getCount();
        assertTrue(rows > 0);

        // A reload must refill the strip and keep the deals list the same size rather than
        // appending another page.
        activity.reloadPeriodDetail();
        settle();
        assertEquals(3, strip.getAdapter().getCount());
        assertTrue(text(root(activity), R.id.mBidDesLabel).contains("Carol"));
        assertEquals(rows, deals.getCount());
    }

    @Test
    public void shareRecordsAndPreviousDealsTabsPage() throws Exception {
        ServerState st = server.state();
        ServerState.Period ended = st.currentPeriod("103");
        st.bid(bidder("9004", "Dave"), ended, false);
        runOut(ended);

        // After the period ends, currentPeriod gives the product's new period, whose detail lists
        // the ended one as its single previous deal.
        FlashDetailActivity activity = detail(st.currentPeriod("103").id);
        BaseAdapter rows = field(activity, "adapter");
        ListView list = list(root(activity));
        assertEquals(1, rows.getCount());
        assertTrue(((HomeListItem) rows.getItem(0)).isPrevious());
        assertEquals("Dave", ((HomeListItem) rows.getItem(0)).nickname);

        View tabs = field(activity, "headerTabView");
        // The first tab switches the same adapter to share records; before they load, it holds one
        // no-share placeholder row.
        tabs.findViewById(R.id.mFirstAction).performClick();
        assertTrue(((HomeListItem) rows.getItem(0)).isNoShare());
        pull(list, false);
        assertEquals(1, rows.getCount());
        assertEquals("Won it for pennies, works great.", ((HomeListItem) rows.getItem(0)).share_content);
        // A pull from the bottom asks for a next page; the server has none, so a toast appears and
        // the count stays at 1.
        pull(list, true);
        assertEquals("No more data", lastToast());
        assertEquals(1, rows.getCount());

        // The second tab switches back to previous deals.
        tabs.findViewById(R.id.mSecondAction).performClick();
        assertEquals("Dave", ((HomeListItem) rows.getItem(0)).nickname);
    }

    @Test
    public void allRecordsListsEveryBidPageByPage() throws Exception {
        ServerState st = server.state();
        ServerState.Period pe = st.currentPeriod("101");
        ServerState.User a = bidder("9001", "Alice"), b = bidder("9002", "Bob");
        // Even indices, including the first (0) and the last (24), go to the first user, so row 0
        // names that user whichever way the list is sorted.
        for (int i = 0; i < 25; i++) {
            st.bid(i % 2 == 0 ? a : b, pe, false);
        }
        FlashDetailActivity activity = detail(pe.id);
        root(activity).findViewById(R.id.mAllRecordsAction).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(AllRecordsActivity.class.getName(), intent.getComponent().getClassName());

        AllRecordsActivity all = open(AllRecordsActivity.class, intent);
        ListView list = list(root(all));
        // Pages hold 20 rows: the first load shows 20, the next pull adds the remaining 5, and a
        // third pull finds none.
        assertEquals(20, rows(list));
        assertEquals("Alice", ((BidderInfo) list.getAdapter().getItem(0)).nickname);
        pull(list, true);
        assertEquals(25, rows(list));
        pull(list, true);
        assertEquals("No more data", lastToast());
        assertEquals(25, rows(list));

        // Without the period extra, the records screen finishes at once and shows a data-error
        // toast.
        AllRecordsActivity none = open(AllRecordsActivity.class, intent(AllRecordsActivity.class));
        assertTrue(none.isFinishing());
        assertEquals("Data error", lastToast());
    }

    @Test
    public void favouriteShowsInMyFavouritesUntilUnfavourited() throws Exception {
        login();
        ServerState st = server.state();
        ServerState.Period pe = st.currentPeriod("101");
        FlashDetailActivity activity = detail(pe.id);
        View root = root(activity);
        // Favouriting stores the product id, not the period id, on the user.
        root.findViewById(R.id.mFavoriteView).performClick();
        settle();
        assertTrue(st.user("1").favourites.contains("101"));
        assertEquals("Unfavourite", text(root, R.id.mFavoriteLabel));

        FocusProductActivity focus = open(FocusProductActivity.class, intent(FocusProductActivity.class));
        ListView list = list(root(focus));
        assertEquals(1, rows(list));
        assertEquals(View.GONE, focus.findViewById(R.id.mNoMyFocusView).getVisibility());

        // Unfavouriting on the detail also empties the favourites screen that is already open, so
        // that list follows the change without reopening.
        root.findViewById(R.id.mFavoriteView).performClick();
        settle();
        assertFalse(st.user("1").favourites.contains("101"));
        assertEquals("Favourite", text(root, R.id.mFavoriteLabel));
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, focus.findViewById(R.id.mNoMyFocusView).getVisibility());
    }

    @Test
    public void shareAfterLoginOpensTheShareSheet() throws Exception {
        ServerState.Period pe = server.state().currentPeriod("102");
        FlashDetailActivity activity = detail(pe.id);
        String favourite = activity.getPeriodDetail().is_favorite;

        // Sharing while logged out opens login first; the OK result is fed back through the
        // shadow, because no real login screen runs.
        root(activity).findViewById(R.id.mSecondRightAction).performClick();
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        settle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        // The same action only shares: no favourite is added and the detail's favourite flag is
        // unchanged.
        assertTrue(server.state().user("1").favourites.isEmpty());
        assertEquals(favourite, activity.getPeriodDetail().is_favorite);
    }
}
