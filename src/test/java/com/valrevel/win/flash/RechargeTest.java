/*
 * Drives the main screen's Recharge tab under Robolectric against a local test server whose state
 * the tests both seed and check: pay channels are read from it, recharge orders appear in it, and
 * the demo user's coin and gift balances are compared before and after each payment. Each test
 * opens the tab through rechargeTab, picks a tier and a channel, and taps Recharge through
 * recharge, which returns the intent that this tap started. The payment screen is then opened from
 * that intent, and the outcome is checked through dialogs, toasts and the server's order record.
 * molUnreachable sets a JVM-wide property that forgetMolServer clears after every test.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.valrevel.win.flash.ui.activity.IPayLinksInfoActivity;
import com.valrevel.win.flash.ui.activity.IPayLinksWebViewActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.RewardActivity;
import com.valrevel.win.flash.ui.activity.SampleActivity;
import com.valrevel.win.flash.ui.activity.StripePaymentActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ServerState;
import unnamed.ServerConfig;
import unnamed.avz;

/**
 * Recharging coins on the main screen's Recharge tab: a tier, a channel, the agreement, and each channel's way to
 * its payment and back to the result.
 */
public class RechargeTest extends PaymentScreens {

    /**
     * Set by rechargeTab, so every test must call it before using mainScreen or main; recharge,
     * the dialog checks and the pause and resume of the main screen all read these two fields.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @After
    public void forgetMolServer() {
        // System properties outlive a single test, so without this the unreachable MOL address
        // would carry over into the tests that run later.
        System.clearProperty("mol_server_url");
    }

    /** Like waitUntil, but moves the main looper's clock on too, so delayed retries run. */
    private static void waitAdvancing(Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, ten seconds, counted from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(condition.call())) {
            // The main looper is paused in these tests, so delayed posts only come due when its
            // clock is moved; each pass moves it 50 ms, and a retry posted a few seconds ahead
            // runs after enough passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The short real sleep lets work on other threads, such as server calls, make progress
            // between checks.
            Thread.sleep(10);
        }
    }

    /**
     * Linear search over the server's payChannels array by "name"; the JsonObject returned is the
     * element held in that array, so addProperty on it edits the server's channel data, and an
     * unknown name fails the test with an AssertionError.
     */
    private JsonObject channel(String name) {
        for (int i = 0; i < server.state().payChannels().size(); i++) {
            JsonObject c = server.state().payChannels().get(i).getAsJsonObject();
            if (name.equals(c.get("name").getAsString())) {
                return c;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** Opens the main screen and taps its Recharge tab; returns the tab's page. */
    private View rechargeTab() throws Exception {
        // Launches a fresh MainActivity on every call and stores it in mainScreen and main.
        mainScreen = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main = mainScreen.get();
        tapBottomTab(main, "Recharge");
        // The root view of the whole window is kept, so later findViewById calls on it reach every
        // view of the tab, including the channel list and the Recharge button.
        View page = main.findViewById(R.id.mSelectAmountHorizontalScrollView).getRootView();
        ListView channels = channels(page);
        ViewGroup tiers = (ViewGroup) page.findViewById(R.id.mSelectAmountHorizontalScrollView);
        // Both server loads must have arrived: the channel adapter has rows and the tier row
        // inside the scroll view has buttons; tapping a tier or channel earlier would find
        // nothing.
        waitUntil(() -> channels.getAdapter().getCount() > 0 && ((ViewGroup) tiers.getChildAt(0)).getChildCount() > 0);
        settle();
        return page;
    }

    private static void tapTier(View page, int index) {
        // The horizontal scroll view's first child is the row of tier buttons, and index picks
        // one; in the card test, index 1 gives an order of 50 coins.
        ViewGroup row = (ViewGroup) ((ViewGroup) page.findViewById(R.id.mSelectAmountHorizontalScrollView)).getChildAt(0);
        row.getChildAt(index).performClick();
    }

    private Intent recharge(View page) throws Exception {
        // Clearing first makes started(main) return the intent from this tap and not one left over
        // from an earlier tap, such as the login screen.
        shadowOf(main).clearNextStartedActivities();
        tap(page.findViewById(R.id.mRechargeButton));
        return started(main);
    }

    @Test
    public void rechargeByCardCreditsTheTierOnlyOncePaid() throws Exception {
        login();
        // Balances are read before anything is paid, so every later check compares against these
        // starting values.
        int coins = demo().realBids, gifts = demo().voucherBids;
        View page = rechargeTab();
        assertEquals(String.valueOf(coins), text(page, R.id.tv_balance));

        tapTier(page, 1);
        tapChannel(page, "Card (Stripe)");
        Intent card = recharge(page);
        assertEquals(StripePaymentActivity.class.getName(), card.getComponent().getClassName());
        // The order is already on the server once Recharge is tapped, but unpaid and uncredited,
        // so coins rise only after the card is charged.
        ServerState.Recharge order = server.state().recharge(card.getStringExtra("order_id_stripe"));
        assertEquals(50, order.amount);
        assertFalse(order.paid);
        assertEquals(coins, demo().realBids);

        StripePaymentActivity pay = open(StripePaymentActivity.class, card);
        typeCard(pay);
        // Without this the card attempt is refused, as refusedCardsLeaveTheOrderUnpaid shows; with
        // it the next attempt goes through.
        avz.approveNext("tok_recharge");
        tap(pay.findViewById(R.id.mRightAction));
        // The note reports 50 coins and 5 gift coins, which the balance checks below confirm on
        // the server.
        waitUntil(() -> dialogShows(main.getString(R.string.purchase_free_note, 50, 5)));
        assertTrue(pay.isFinishing());
        assertTrue(order.paid);
        assertEquals(coins + 50, demo().realBids);
        assertEquals(gifts + 5, demo().voucherBids);
        assertEquals(main.getString(R.string.pay_result),
                text(latestDialog().getWindow().getDecorView(), R.id.mTiltleLabel));

        // Confirming the result dialog opens RewardActivity with activity id 1.
        tapDialogButton(main.getString(R.string.sure));
        Intent reward = started(main);
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(1, reward.getIntExtra("usercharge_activity_id", 0));
        // The balance label catches up through a delayed refresh, so the looper clock has to be
        // moved forward for it to show coins + 50.
        waitAdvancing(() -> String.valueOf(coins + 50).equals(text(page, R.id.tv_balance)));
    }

    @Test
    public void rechargeNeedsLoginTheAgreementAndTheChannelMinimum() throws Exception {
        // Sets iPay's minimum and its message before the tab loads, so the channel list the app
        // receives carries them.
        channel("iPay").addProperty("limit", 20);
        channel("iPay").addProperty("limit_desc", "Min 20");
        View page = rechargeTab();
        // Logged out, Recharge sends the user to the login screen instead of making an order.
        tap(page.findViewById(R.id.mRechargeButton));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login();
        shadowOf(main).clearNextStartedActivities();
        tap(page.findViewById(R.id.mProtocolAction));
        Intent terms = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(ServerConfig.USER_AGREEMENT_URL, terms.getStringExtra("web_url"));
        ((CheckBox) page.findViewById(R.id.mCheckBox)).setChecked(false);
        tap(page.findViewById(R.id.mRechargeButton));
        assertEquals(main.getString(R.string.please_agree_agreement_first), lastToast());

        ((CheckBox) page.findViewById(R.id.mCheckBox)).setChecked(true);
        // Tier 0 falls under iPay's minimum of 20, so the channel's limit_desc text is shown and
        // the recharge stops.
        tapTier(page, 0);
        tapChannel(page, "iPay");
        tap(page.findViewById(R.id.mRechargeButton));
        assertEquals("Min 20", lastToast());
        settle();
        // Neither a payment screen nor a server order may come from a refused attempt.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(server.state().recharges.isEmpty());
    }

    /** Runs the PayPal checkout that the recharge opened, up to the confirmation of the result. */
    private SampleActivity payPal(Intent checkout) throws Exception {
        ActivityController<SampleActivity> c = runPayPal(checkout);
        // Pausing and resuming the checkout lets it act on the result it was given and then
        // finish.
        c.pause().resume();
        return c.get();
    }

    @Test
    public void payPalRechargeIsCreditedOnlyWhenApproved() throws Exception {
        login();
        int coins = demo().realBids;
        View page = rechargeTab();
        tapChannel(page, "PayPal");
        Intent checkout = recharge(page);
        assertEquals(SampleActivity.class.getName(), checkout.getComponent().getClassName());
        // The same order id is read back from the server in the checks below.
        String orderId = checkout.getStringExtra("order_id_luckdeal");
        // The PayPal reference joins the order id, the literal 1 and the user id with "|", e.g.
        // "<orderId>|1|<userId>".
        assertEquals(orderId + "|1|" + demo().id, checkout.getStringExtra("order_id_paypal"));

        // No approval was armed, so the checkout closes with no payment: the order stays unpaid,
        // coins stay put and no result dialog appears.
        assertTrue(payPal(checkout).isFinishing());
        settle();
        assertFalse(server.state().recharge(orderId).paid);
        assertEquals(coins, demo().realBids);
        assertNull(latestDialog());

        // A second tap makes a new order rather than reusing the first.
        Intent again = recharge(page);
        // The payment id given here is what the server records as the order's payId.
        PaymentActivity.approveNext("PAY-1");
        assertTrue(payPal(again).isFinishing());
        waitUntil(() -> dialogShows(main.getString(R.string.purchase_coin_note, 10)));
        ServerState.Recharge paid = server.state().recharge(again.getStringExtra("order_id_luckdeal"));
        assertTrue(paid.paid);
        assertEquals("PAY-1", paid.payId);
        assertEquals(coins + 10, demo().realBids);
    }

    @Test
    public void refusedCardsLeaveTheOrderUnpaid() throws Exception {
        login();
        int coins = demo().realBids;
        View page = rechargeTab();
        tapChannel(page, "Card (Stripe)");
        Intent card = recharge(page);
        StripePaymentActivity pay = open(StripePaymentActivity.class, card);
        // Tapping pay before any card data is typed is refused on the spot.
        tap(pay.findViewById(R.id.mRightAction));
        assertEquals("Invalid Card Data", lastToast());

        typeCard(pay);
        // Card data is present but no approval is armed, so the card service refuses and the
        // payment screen stays open.
        tap(pay.findViewById(R.id.mRightAction));
        settle();
        assertEquals("The card service is not available", lastToast());
        assertFalse(pay.isFinishing());

        String orderId = card.getStringExtra("order_id_stripe");
        // The server marks the order paid before the app's own attempt, so the approved attempt
        // below meets an already paid order.
        server.state().confirmPayment(orderId);
        avz.approveNext("tok_late");
        tap(pay.findViewById(R.id.mRightAction));
        // The app reports the order as already paid and closes the payment screen.
        waitUntil(() -> "This order is already paid".equals(lastToast()));
        assertTrue(pay.isFinishing());
        // The payId and the 10 coins come from the server's confirmation, not from the later card
        // token, so the order is credited only once.
        assertEquals("test", server.state().recharge(orderId).payId);
        assertEquals(coins + 10, demo().realBids);
    }

    @Test
    public void iPayCheckoutRemembersTheBuyerAndPollsTheOrderOnReturn() throws Exception {
        login();
        int coins = demo().realBids;
        View page = rechargeTab();
        tapChannel(page, "iPay");
        Intent info = recharge(page);
        assertEquals(IPayLinksInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen is told which channel it serves through the payChannel extra.
        assertEquals("ipay", info.getStringExtra("payChannel"));
        IPayLinksInfoActivity buyer = open(IPayLinksInfoActivity.class, info);
        // The buyer form is checked in order: first name, email format, then phone; each tap stops
        // at the first field that fails.
        tap(buyer.findViewById(R.id.continue_pay_next));
        assertEquals(buyer.getString(R.string.firstname_hint), lastToast());
        type(buyer, R.id.mFirstName, "Dee");
        type(buyer, R.id.mLastName, "Mo");
        type(buyer, R.id.mEmailValue, "dee@");
        tap(buyer.findViewById(R.id.continue_pay_next));
        assertEquals(buyer.getString(R.string.email_hint), lastToast());
        type(buyer, R.id.mEmailValue, "dee@example.com");
        tap(buyer.findViewById(R.id.continue_pay_next));
        assertEquals(buyer.getString(R.string.enter_your_phone), lastToast());
        type(buyer, R.id.mPhoneValue, "0123456789");
        tap(buyer.findViewById(R.id.continue_pay_next));
        Intent web = started(buyer);
        assertEquals(IPayLinksWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_rich_content").contains("iPay checkout"));

        // Coming back to the main screen makes it poll the pending order; unpaid, it only shows a
        // toast, and the poll runs later, so the clock must be moved.
        mainScreen.pause().resume();
        waitAdvancing(() -> "The payment hasn't arrived yet".equals(lastToast()));
        assertEquals(coins, demo().realBids);

        Intent second = recharge(page);
        IPayLinksInfoActivity again = open(IPayLinksInfoActivity.class, second);
        // The buyer's details are kept from the first checkout, so the second form opens filled
        // in.
        assertEquals("dee@example.com", text(again.getWindow().getDecorView(), R.id.mEmailValue));
        tap(again.findViewById(R.id.continue_pay_next));
        assertEquals(IPayLinksWebViewActivity.class.getName(), started(again).getComponent().getClassName());
        // The orderId extra holds the server order id before the first "|".
        server.state().confirmPayment(second.getStringExtra("orderId").split("\\|")[0]);
        mainScreen.pause().resume();
        waitUntil(() -> dialogShows(main.getString(R.string.purchase_coin_note, 10)));
        assertEquals(coins + 10, demo().realBids);

        // Opens the first checkout page to check how the web client rewrites links.
        WebView checkout = open(IPayLinksWebViewActivity.class, web).findViewById(R.id.mWebView);
        shadowOf(checkout).getWebViewClient().shouldOverrideUrlLoading(checkout, "http://127.0.0.1/ipay/pay#card");
        // The client adds user_id=1 to the query ahead of the fragment: "/ipay/pay#card" becomes
        // "/ipay/pay?user_id=1#card".
        assertEquals("http://127.0.0.1/ipay/pay?user_id=1#card", shadowOf(checkout).getLastLoadedUrl());
    }

    /** Points the MOL payments at a port of this machine where nothing answers. */
    private static void molUnreachable() throws Exception {
        // Port 0 lets the system choose a free port; the socket closes when the try block ends, so
        // nothing is listening at the address left in the property.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("mol_server_url", "http://127.0.0.1:" + s.getLocalPort() + "/payout/");
        }
    }

    /** Whether the dialog shown last holds the text. */
    private static boolean dialogShows(String text) {
        Dialog d = latestDialog();
        // Returns false while no dialog exists yet, so it can be polled inside waitUntil.
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
    }

    private static void tapDialogButton(String label) {
        Dialog d = latestDialog();
        View b = withText(d.getWindow().getDecorView(), label);
        // Fails the test by name when the label is missing, rather than with a null pointer in
        // tap.
        assertNotNull("no " + label + " in the dialog", b);
        tap(b);
    }

    @Test
    public void molCardPaymentThatFailsEndsOnTheServersAnswer() throws Exception {
        molUnreachable();
        login();
        View page = rechargeTab();
        tapChannel(page, "Credit card");
        tap(page.findViewById(R.id.mRechargeButton));
        // The failure reply is shown in a dialog after MOL cannot be reached.
        waitUntil(() -> dialogShows("Payment service is currently unavailable. Please try again later."));
        tapDialogButton("OK");
        // After OK the order is polled, found unpaid, and reported through a toast on a delayed
        // step.
        waitAdvancing(() -> "The payment hasn't arrived yet".equals(lastToast()));
        // This test makes exactly one order, so the first value in recharges is that order.
        assertFalse(server.state().recharges.values().iterator().next().paid);
    }

    @Test
    public void givingUpAMolPointsTopUpAsksWhy() throws Exception {
        molUnreachable();
        // Adds a MOLPoints channel with platform 200 and channel 201, the values the feedback must
        // report.
        offer(200, 201, "MOLPoints").addProperty("icon", "pay/molpoints.png");
        login();
        View page = rechargeTab();
        // The direct top-up tips show once the MOLPoints channel is offered.
        assertEquals(View.VISIBLE, page.findViewById(R.id.direct_top_up_tips).getVisibility());
        tapChannel(page, "MOLPoints");
        tap(page.findViewById(R.id.mRechargeButton));
        waitUntil(() -> dialogShows("Pay"));
        // Cancelling the pay dialog and idling brings up the next dialog, whose OK leads to the
        // reason choice.
        latestDialog().cancel();
        idle();
        tapDialogButton("OK");
        assertTrue(dialogShows(main.getString(R.string.reason_give_up)));
        tapDialogButton("I paid but got no coins");
        waitUntil(() -> server.state().feedback.size() == 1);
        // The chosen reason reaches the server with the offer's platform and channel and number 2.
        assertEquals("200", server.state().feedback.get(0).get("pay_platform"));
        assertEquals("201", server.state().feedback.get(0).get("pay_channel"));
        assertEquals("2", server.state().feedback.get(0).get("number"));
    }
}
