/*
 * Bid tests run from the detail screen's offer button. Each opens a period through
 * AuctionScreens.detail, may add bids by other users in the server state, then checks toasts,
 * dialogs, started intents and the period's bids, spend and proxies. The demo user's id is "1" in
 * these checks. One test asks to log in first, so its login happens between the offer tap and the
 * delivered result.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.widget.custom.DetailPopupView;
import com.valrevel.win.flash.widget.custom.MyNumEditer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerState;

/**
 * The rules of a bid from the detail screen's bottom bar: login first, the coins it needs, a locked
 * period, the bid-count ladder, and what a bidder who didn't win can do next.
 */
public class BidTest extends AuctionScreens {

    @Test
    public void offerAfterLoginWithTooFewCoinsLeadsToTheRechargeTab() throws Exception {
        ServerState.Period pe = server.state().currentPeriod("102");
        FlashDetailActivity activity = detail(pe.id);
        View root = root(activity);
        find(root, MyNumEditer.class).getEdt().setText("20");
        root.findViewById(R.id.mOfferLayout).performClick();
        // A logged-out offer asks for login with a result instead of bidding.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Logs in before the result is delivered, so the offer that resumes after RESULT_OK runs
        // for a logged-in user, and then finds too few coins for 20 bids.
        login();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertTrue(pe.bids.isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Not enough coins. Recharge now?", ((TextView) dialog.findViewById(R.id.mMessageLabel)).getText().toString());

        dialog.findViewById(R.id.mOkAction).performClick();
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RechargeFragment", next.getStringExtra("main_type"));
        // Accepting the dialog sends the user to the recharge tab and closes the detail screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedPeriodRefusesANewBidder() throws Exception {
        login();
        ServerState st = server.state();
        ServerState.Period pe = st.currentPeriod("103");
        ServerState.User a = bidder("9001", "Alice"), b = bidder("9002", "Bob");
        // Alternating by i % 2 spreads the lockBids bids over just two users, who then hold the
        // lock.
        for (int i = 0; i < pe.product.lockBids; i++) {
            st.bid(i % 2 == 0 ? a : b, pe, false);
        }
        FlashDetailActivity activity = detail(pe.id);
        root(activity).findViewById(R.id.mOfferLayout).performClick();
        settle();
        assertEquals("This auction is locked to the 2 users who already bid", lastToast());
        assertEquals(pe.product.lockBids, pe.bids.size());
        // The refused offer adds no bid and leaves no spend entry for the demo user.
        assertFalse(pe.spend.containsKey("1"));
    }

    @Test
    public void ladderSetsTheAutoBidCount() throws Exception {
        login();
        ServerState.Period pe = server.state().currentPeriod("101");
        FlashDetailActivity activity = detail(pe.id);
        View root = root(activity);
        MyNumEditer count = find(root, MyNumEditer.class);
        count.getEdt().setText("3");
        // An 11-digit count is rejected, and the editor keeps "3".
        count.getEdt().setText("99999999999");
        assertEquals("3", count.getTextNum());
        PopupWindow popup = field(DetailPopupView.class, "mPopupWindow");
        assertTrue(popup.isShowing());
        assertEquals("Auto-bid [3] times", text(popup.getContentView(), R.id.mBidNumDescLabel));

        GridView ladder = popup.getContentView().findViewById(R.id.mOfferLadder);
        assertEquals(4, ladder.getCount());
        // Position 2 of the 4-entry ladder sets the count to 10.
        ladder.performItemClick(null, 2, 2);
        assertEquals("10", count.getTextNum());

        root.findViewById(R.id.mOfferLayout).performClick();
        settle();
        assertFalse(popup.isShowing());
        // One bid is placed at once, and the user's proxy entry holds 10 and 9.
        assertArrayEquals(new int[] {10, 9}, pe.proxies.get("1"));
        assertEquals(1, pe.bids.size());
    }

    @Test
    public void bidderWhoLostMovesOnToTheNextRound() throws Exception {
        login();
        ServerState st = server.state();
        final ServerState.Period pe = st.currentPeriod("101");
        final FlashDetailActivity activity = detail(pe.id);
        final View root = root(activity);
        root.findViewById(R.id.mOfferLayout).performClick();
        waitUntil(() -> pe.bids.size() == 1);
        // The other bidder bids after the demo user, so they lead when runOut ends the period.
        st.bid(bidder("9001", "Alice"), pe, false);
        runOut(pe);
        waitUntil(() -> text(root, R.id.mRemainTimeLabel).equals("Ended"));
        settle();
        assertEquals(4, st.ordersOf("1").get(0).type);
        assertTrue(text(root, R.id.mBidDesLabel).contains("Alice"));
        View next = root.findViewById(R.id.mBidEndLayout);
        assertTrue(next.isShown());
        assertEquals("Next round", text(root, R.id.mBidEndLabel));

        next.performClick();
        settle();
        Intent opened = nextStarted(activity);
        assertEquals(FlashDetailActivity.class.getName(), opened.getComponent().getClassName());
        ServerState.Period newest = st.currentPeriod("101");
        // Next round opens the product's newest period, which is expected to have status 0.
        assertEquals(newest.id, opened.getStringExtra("flash_period_id"));
        assertEquals(0, newest.status);
    }
}
