/*
 * End-to-end tests of the wallet screens reached from the "Me" tab, each starting from
 * PersonalFragment. Each test seeds the server state with orders, flows, recharges or account
 * fields, then follows the taps a user makes. It checks labels, started intents and the server
 * state that changes. Screens are opened from the intent the previous screen started, so each step
 * also checks the navigation extras.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.AddPaypalActivity;
import com.valrevel.win.flash.ui.activity.BalanceActivity;
import com.valrevel.win.flash.ui.activity.BidErrorActivity;
import com.valrevel.win.flash.ui.activity.BuyCoinDetailActivity;
import com.valrevel.win.flash.ui.activity.CoinsIntegralActivity;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.activity.MyBuyCoinActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.RewardActivity;
import com.valrevel.win.flash.ui.activity.WithdrawActivity;
import com.valrevel.win.flash.ui.activity.WithdrawSubmitActivity;
import com.valrevel.win.flash.ui.fragment.CoinsDetailFragment;
import com.valrevel.win.flash.ui.fragment.IntegralDetailFragment;
import com.valrevel.win.flash.ui.fragment.PersonalFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stubserver.ServerState;
import unnamed.ServerConfig;

/**
 * The coin balances, the bid-error note, the wallet histories, bought (shop) coins, withdrawing to PayPal and the
 * lucky-draw reward, each reached from the "Me" tab.
 */
public class BalanceTest extends WalletScreens {

    /** The demo user bids once on the product's open period and loses it to another bidder. */
    private ServerState.Order lostAuction(String productId) {
        // The returned order is the demo user's order on the ended period; later tests read its id
        // and product title.
        return end(productId, rival());
    }

    @Test
    public void balanceShowsEachKindOfCoin() throws Exception {
        // The lost bid gives one history row on one balance page, and the single recharge record
        // gives one row on the other.
        ServerState.Order lost = lostAuction("101");
        ServerState.User u = demo();
        records(u.coinFlows, "Recharge", 10, 1);
        PersonalFragment p = personal();
        View me = p.getView();
        String shop = String.valueOf(server.state().shopBids(u));
        assertEquals(String.valueOf(u.realBids), text(me, R.id.mCoinLabel));
        assertEquals(String.valueOf(u.voucherBids), text(me, R.id.mPresentLabel));
        assertEquals(shop, text(me, R.id.mBuyCoinLabel));
        // The combined figure adds real and voucher coins only; shop coins are shown apart and not
        // summed in.
        assertEquals(String.valueOf(u.realBids + u.voucherBids), text(me, R.id.mCoinsLabel));

        tap(me.findViewById(R.id.mCoinAction));
        BalanceActivity balance = open(BalanceActivity.class, nextStarted(p.getActivity()));
        View root = balance.getWindow().getDecorView();
        assertEquals(String.valueOf(u.realBids), text(root, R.id.mCoinLabel));
        assertEquals(String.valueOf(u.voucherBids), text(root, R.id.mPresentLabel));
        assertEquals(shop, text(root, R.id.mBuyCoinLabel));
        // Opened from the "Me" tab, the balance pager starts on page 0, unlike the bid-error route
        // below, which lands on page 1.
        assertEquals(0, ((ViewPager) root.findViewById(R.id.mViewPagerRemainder)).getCurrentItem());
        for (Fragment f : balance.getSupportFragmentManager().getFragments()) {
            ListView list = list(f.getView());
            assertEquals(1, rows(list));
            View record = row(list, 0);
            // Each page's fragment carries its kind in its arguments. Kind 0 shows the bid costing
            // 1 coin, and the other kind shows the recharge of 10.
            if (f.getArguments().getInt("balance_fragment_type") == 0) {
                assertEquals("Bid on " + lost.product.title, text(record, R.id.mTypeLabel));
                assertEquals("1", text(record, R.id.mBidInfoLabel));
            } else {
                assertEquals("Recharge 1", text(record, R.id.mTypeLabel));
                assertEquals("10", text(record, R.id.mBidInfoLabel));
            }
        }
    }

    @Test
    public void bidErrorNoteLeadsToTheReceivedCoins() throws Exception {
        ServerState st = server.state();
        // Built by hand so the order has exactly one step and a returnReal of 8, making it the
        // only row on the "my_bids_type" 2 page.
        ServerState.Order failed = new ServerState.Order();
        failed.id = "8001";
        failed.userId = demo().id;
        failed.product = st.products.get("102");
        failed.type = 6;
        failed.returnReal = 8;
        failed.created = st.now();
        ServerState.Step step = new ServerState.Step();
        step.desc = "Bid failed";
        failed.steps.add(step);
        st.orders.put(failed.id, failed);
        PersonalFragment p = personal();
        tap(p.getView().findViewById(R.id.mMyBidsView));
        MyBidsActivity bids = open(MyBidsActivity.class, nextStarted(p.getActivity()));
        ListView list = list(page(bids, "my_bids_type", 2).getView());
        assertEquals(1, rows(list));

        // The 8 returned coins travel as the "coin" extra and fill the first slot of
        // back_error_placeholder; the second slot is expected to be "0".
        row(list, 0).findViewById(R.id.mLabel1).performClick();
        Intent note = nextStarted(bids);
        assertEquals("8", note.getStringExtra("coin"));
        BidErrorActivity error = open(BidErrorActivity.class, note);
        assertEquals(error.getString(R.string.back_error_placeholder, "8", "0"),
                text(error.getWindow().getDecorView(), R.id.mBackLabel));
        tap(error.findViewById(R.id.mCheckBalanceAction));
        BalanceActivity balance = open(BalanceActivity.class, nextStarted(error));
        ViewPager pager = balance.findViewById(R.id.mViewPagerRemainder);
        // The pager and the tab strip must both select index 1, so the check covers the tabs
        // following the pager as well as the page itself.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, ((TabLayout) balance.findViewById(R.id.mTabRemainderTitle)).getSelectedTabPosition());
    }

    @Test
    public void walletHistoriesPageOnFromTheRowsTheyShow() throws Exception {
        // 45 records per list give pages of 20, 20 and 5, so the row counts go 20, then 40, then
        // 45, and a further pull would find nothing new.
        records(demo().coinFlows, "Recharge", 10, 45);
        records(demo().pointFlows, "Exchange", -1, 45);
        PersonalFragment p = personal();
        tap(p.getView().findViewById(R.id.mCoinsIntegralView));
        CoinsIntegralActivity wallet = open(CoinsIntegralActivity.class, nextStarted(p.getActivity()));
        ListView coins = list(fragment(wallet, CoinsDetailFragment.class).getView());
        ListView points = list(fragment(wallet, IntegralDetailFragment.class).getView());

        for (ListView list : new ListView[] {coins, points}) {
            assertEquals(20, rows(list));
            pull(list, true);
            assertEquals(40, rows(list));
            pull(list, true);
            assertEquals(45, rows(list));
        }
        // Rows are expected newest first: record 45 sits at index 0 and record 1 at index 44. Coin
        // amounts show as given, and point amounts keep their minus sign.
        assertEquals("Recharge 45", text(row(coins, 0), R.id.mDescLabel));
        assertEquals("10", text(row(coins, 0), R.id.mAmountLabel));
        assertEquals("Recharge 1", text(row(coins, 44), R.id.mDescLabel));
        assertEquals("Exchange 45", text(row(points, 0), R.id.mDescLabel));
        assertEquals("-1", text(row(points, 0), R.id.mAmountLabel));
        assertEquals("Exchange 1", text(row(points, 44), R.id.mDescLabel));
    }

    @Test
    public void usingCoinsWhoseDetailFailedToLoadStartsNothing() throws Exception {
        login();
        // "none" names no product, so the detail never loads and the Use button has nothing to act
        // on.
        BuyCoinDetailActivity detail = open(BuyCoinDetailActivity.class,
                intent(BuyCoinDetailActivity.class).putExtra("product_id", "none"));
        tap(detail.findViewById(R.id.mUseAction));
        // Checked on the shadow directly, expecting null rather than some started intent.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void boughtCoinsLeadToTheirOrderAndExpire() throws Exception {
        ServerState.Order lost = lostAuction("101");
        PersonalFragment p = personal();
        tap(p.getView().findViewById(R.id.mBuyCoinAction));
        MyBuyCoinActivity coins = open(MyBuyCoinActivity.class, nextStarted(p.getActivity()));
        ListView list = list(coins.getWindow().getDecorView());
        int left = server.state().shopBids(demo());
        // Index -1 is the list's header, which holds the balance label and the two tab actions.
        View header = row(list, -1);
        assertEquals(coins.getString(R.string.buy_coin_num, String.valueOf(left)), text(header, R.id.mBalanceLabel));
        assertEquals(1, rows(list));
        View first = row(list, 0);
        assertEquals(lost.product.title, text(first, R.id.mTitleLabel));
        // With one lost auction, the row's total equals the whole shop balance.
        assertEquals(String.valueOf(left), text(first, R.id.mTotalLabel));

        // Both the row's status area and the detail's Use button must open PayOrderActivity with
        // the lost order's id.
        first.findViewById(R.id.mStatusLayout).performClick();
        settle();
        Intent pay = nextStarted(coins);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(lost.id, pay.getStringExtra("order_id"));

        first.findViewById(R.id.mMiddleLayout).performClick();
        BuyCoinDetailActivity detail = open(BuyCoinDetailActivity.class, nextStarted(coins));
        View root = detail.getWindow().getDecorView();
        assertEquals(lost.product.title, text(root, R.id.mTitleLabel));
        assertEquals(detail.getString(R.string.buy_coin_sum, String.valueOf(left)), text(root, R.id.mTotalCoinLabel));
        assertEquals(detail.getString(R.string.buy_coin_count, "1"), text(root, R.id.mCountLabel));
        tap(root.findViewById(R.id.mUseAction));
        pay = nextStarted(detail);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(lost.id, pay.getStringExtra("order_id"));

        // Moves the server clock forward 8 days (8 × 86,400,000 ms), after which the bought coins
        // are expected to have expired.
        server.state().advance(8 * 86400000L);
        header.findViewById(R.id.mSecondAction).performClick();
        allowTaps();
        tap(header.findViewById(R.id.mFirstAction));
        settle();
        // After expiry the first tab lists nothing and shows its empty view in row 0, while the
        // second tab keeps the order, marked has_expired.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mNoBuyCoinView).getVisibility());
        tap(header.findViewById(R.id.mSecondAction));
        settle();
        assertEquals(1, rows(list));
        assertEquals(coins.getString(R.string.has_expired), text(row(list, 0), R.id.mStatusLabel));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mInvalidThirdLayout).getVisibility());

        tap(header.findViewById(R.id.mFirstAction));
        settle();
        View none = row(list, 0);
        assertEquals(View.VISIBLE, none.findViewById(R.id.mNoBuyCoinView).getVisibility());
        // The empty view's Go button sends the user to the category tab of MainActivity.
        none.findViewById(R.id.mGoAction).performClick();
        assertEquals("CategoryFragment", nextStarted(coins).getStringExtra("main_type"));
    }

    @Test
    public void withdrawToANewPaypalAccount() throws Exception {
        // 25 points become the withdrawable amount shown as the currency symbol plus "25". The
        // start button stays hidden until an account exists.
        demo().integration = 25;
        PersonalFragment p = personal();
        View row = p.getView().findViewById(R.id.mWithdrawView);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(str(R.string.withdraw_label), text(row, R.id.mRowLabel));
        tap(row);
        // Started through launch, not open, so the controller can later pause and resume this
        // screen to make it re-read the saved account.
        ActivityController<WithdrawActivity> controller = launch(WithdrawActivity.class, nextStarted(p.getActivity()));
        WithdrawActivity withdraw = controller.get();
        View root = withdraw.getWindow().getDecorView();
        assertEquals(ServerConfig.currencySymbol + "25", text(root, R.id.mWithdrawAmount));
        assertEquals(View.GONE, root.findViewById(R.id.mStartWithdrawAction).getVisibility());

        root.findViewById(R.id.mAddAccountView).performClick();
        Intent add = nextStarted(withdraw);
        assertEquals("add_account", add.getStringExtra("dowhat"));
        AddPaypalActivity paypal = open(AddPaypalActivity.class, add);
        EditText account = paypal.findViewById(R.id.mAddPaypalValue);
        EditText again = paypal.findViewById(R.id.mAddPaypalConfirmValue);
        View confirm = paypal.findViewById(R.id.mAddPaypalAccountAction);
        // Validation is tried in order: a blank-looking value, then a missing confirmation, then a
        // confirmation that differs by two swapped letters. Each case is refused with its own
        // toast before the matching pair passes.
        account.setText("  ");
        confirm.performClick();
        assertEquals(paypal.getString(R.string.please_input_valid_papal), lastToast());
        account.setText("me@pay.example");
        confirm.performClick();
        assertEquals(paypal.getString(R.string.please_input_valid_papal_confirm), lastToast());
        again.setText("me@pay.exampel");
        confirm.performClick();
        assertEquals(paypal.getString(R.string.twice_input_paypal_not_equal), lastToast());
        again.setText("me@pay.example");
        confirm.performClick();
        // The confirming dialog's cancel action still closes the add page, since the test expects
        // it to be finishing.
        tapDialog(R.id.mCancelAction);
        assertTrue(paypal.isFinishing());

        // The new account appears only after this pause and resume; without it the label would
        // still show the old state.
        controller.pause().resume();
        assertEquals("me@pay.example", text(root, R.id.mWithdrawPaypalAccount));
        View start = root.findViewById(R.id.mStartWithdrawAction);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        settle();
        // A single withdraw of the full 25 is stored, and the user's points drop to 0.
        assertEquals(1, server.state().withdraws.size());
        assertEquals("me@pay.example", server.state().withdraws.get(0).paypalAccount);
        assertEquals(25, server.state().withdraws.get(0).amount);
        assertEquals(0, demo().integration);

        // Submitting hands over to the result screen and finishes the withdraw screen, so Back
        // won't return to a spent form.
        WithdrawSubmitActivity done = open(WithdrawSubmitActivity.class, nextStarted(withdraw));
        assertTrue(withdraw.isFinishing());
        View shown = done.getWindow().getDecorView();
        assertEquals(ServerConfig.currencySymbol + "25", text(shown, R.id.mWithdrawAmount));
        assertEquals("me@pay.example", text(shown, R.id.mWithdrawlPaypalAccount));
        assertFalse(text(shown, R.id.mEstimatedArrivalTime).isEmpty());
    }

    @Test
    public void aSavedPaypalAccountCanBeChanged() throws Exception {
        demo().paypalAccount = "old@pay.example";
        demo().integration = 0;
        PersonalFragment p = personal();
        tap(p.getView().findViewById(R.id.mWithdrawView));
        WithdrawActivity withdraw = open(WithdrawActivity.class, nextStarted(p.getActivity()));
        View root = withdraw.getWindow().getDecorView();
        assertEquals("old@pay.example", text(root, R.id.mWithdrawPaypalAccount));
        // With a saved account the add row is hidden, and with 0 points the start button is hidden
        // too.
        assertEquals(View.GONE, root.findViewById(R.id.mAddAccountView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mStartWithdrawAction).getVisibility());

        root.findViewById(R.id.mWithdrawPaypalView).performClick();
        AddPaypalActivity paypal = open(AddPaypalActivity.class, nextStarted(withdraw));
        assertEquals(paypal.getString(R.string.modify_paypal_account), paypal.getTitle().toString());
    }

    @Test
    public void luckyDrawRewardOpensItsOrderOnce() throws Exception {
        ServerState.Recharge paid = new ServerState.Recharge();
        paid.id = "7001";
        paid.userId = demo().id;
        paid.amount = 50;
        paid.paid = true;
        // A paid recharge of 50 for the demo user is what makes the reward area visible on the
        // "Me" tab.
        server.state().recharges.put(paid.id, paid);
        PersonalFragment p = personal();
        View area = p.getView().findViewById(R.id.get_reward_now_area);
        assertEquals(View.VISIBLE, area.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Only a touch-down at (1, 1) is dispatched, with no click, yet the reward screen still
        // starts.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent open = nextStarted(p.getActivity());
        assertEquals(RewardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("usercharge_activity_id", 0));

        RewardActivity reward = open(RewardActivity.class, open);
        claim(reward);
        Intent pay = nextStarted(reward);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("usercharge_get_reward_order_topay", false));
        ServerState.Order order = server.state().order(pay.getStringExtra("order_id"));
        assertNotNull(order);
        assertEquals(demo().id, order.userId);
        assertTrue(reward.isFinishing());

        // Reopening with the same intent checks that a reward already claimed is refused: a toast
        // appears, the screen stays, and only the back dialog's OK closes it.
        RewardActivity again = open(RewardActivity.class, open);
        claim(again);
        assertEquals("This reward isn't available", lastToast());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        Dialog later = ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.lucky_draw_go_accoun), text(later.getWindow().getDecorView(), R.id.mMessageLabel));
        later.findViewById(R.id.mOkAction).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Calls the "android" JavaScript bridge registered on the WebView the way the page's script
     * would. setAccessible lets invoke succeed even when the bridge's class isn't public, and
     * settle lets the claim request and its response finish.
     */
    private static void claim(RewardActivity reward) throws Exception {
        WebView page = reward.findViewById(R.id.mWebView);
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method call = bridge.getClass().getMethod("onClickGetReward");
        call.setAccessible(true);
        call.invoke(bridge);
        settle();
    }
}
