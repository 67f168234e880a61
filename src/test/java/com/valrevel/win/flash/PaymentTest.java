/*
 * Tests every payment channel of the one-bid recharge screen and of a won order's pay screen
 * against the server state. Each test offers the channels it needs, logs in, opens a screen that
 * waits for its channel list, and then runs pay. pay taps a channel and Pay, then returns whatever
 * screen was started. The test drives that screen or service by hand, and the service answers
 * unpaid unless approveNext was called first. Success is checked in three places: the screen
 * finishes, the toast appears, and the order and coin state change on the server. Most tests reuse
 * one screen for several attempts, so each attempt must start from cleared toasts and a cleared
 * start queue.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentenix.alpha.pay.channel.uppay.UpPayResultActivity;
import com.fentenix.alpha.pay.channel.weixinpay.WeixinWapPayActivity;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.unionpay.uppay.PayActivity;
import com.valrevel.win.flash.entity.PayOrderParam;
import com.valrevel.win.flash.ui.activity.BiddingRechargeActivity;
import com.valrevel.win.flash.ui.activity.IPayLinksInfoActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.PayResultActivity;
import com.valrevel.win.flash.ui.activity.PayScanActivity;
import com.valrevel.win.flash.ui.activity.SampleActivity;
import com.valrevel.win.flash.ui.activity.StripePaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import com.alipay.sdk.app.PayTask;

import stubserver.ServerState;
import unnamed.avz;

/**
 * The payment channels of the one-bid recharge (BiddingRechargeActivity) and of a won order (PayOrderActivity):
 * each reaches its payment service, which answers unpaid unless the test approves, and the screen shows the answer.
 */
public class PaymentTest extends PaymentScreens {

    /** The one-bid recharge as the guide auction's bottom bar opens it when coins run short. */
    private ActivityController<BiddingRechargeActivity> bidRecharge() throws Exception {
        // A cost of 5.0 is passed as the string "5.0". The screen shows it as "5.00", and the
        // server records amount 5 for the order.
        PayOrderParam param = new PayOrderParam();
        param.title = "Starter Coin Pack";
        param.cost = String.valueOf(5.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingRechargeActivity.class);
        intent.putExtra("order_param", param);
        ActivityController<BiddingRechargeActivity> c = launch(BiddingRechargeActivity.class, intent);
        // The channel list fills after the screen asks the server for it. Callers get the screen
        // only once at least one row exists; before that, tapChannel would find nothing.
        waitUntil(() -> channels(c.get().getWindow().getDecorView()).getAdapter().getCount() > 0);
        return c;
    }

    /** Picks the channel and taps Pay; returns the screen the payment opened, if any. */
    private static Intent pay(Activity a, String channel) throws Exception {
        tapChannel(a.getWindow().getDecorView(), channel);
        // Toasts and started activities are cleared first, so whatever shows up next answers this
        // tap and not an earlier attempt on the same screen.
        ShadowToast.reset();
        shadowOf(a).clearNextStartedActivities();
        // The current order id is kept so that a payment which neither opens a screen nor toasts
        // is still seen, because the field changes.
        String before = orderOf(a);
        tap(a.findViewById(R.id.mPayAction));
        // A one-element array lets the lambda keep the first started intent across polls.
        // getNextStartedActivity removes an intent from the queue as it is read, so it would
        // otherwise be lost.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            if (started[0] == null) {
                started[0] = shadowOf(a).getNextStartedActivity();
            }
            // Any of three signs ends the wait: a started screen, a toast, or an orderId that
            // differs from the one before the tap.
            return started[0] != null || lastToast() != null || !Objects.equals(before, orderOf(a));
        });
        settle();
        // Checking again after settling catches a screen started after the wait ended. A null
        // result means the payment opened nothing.
        return started[0] != null ? started[0] : shadowOf(a).getNextStartedActivity();
    }

    /**
     * The exact resource text is waited for, not asserted at once, because the service's answer
     * can arrive after pay has returned.
     */
    private static void assertToast(Activity a, int text) throws Exception {
        String expected = a.getString(text);
        waitUntil(() -> expected.equals(lastToast()));
    }

    /**
     * A payment counts as done when the screen finishes with RESULT_OK and the pay_successfully
     * toast, and hands back the expected id under order_id.
     */
    private static void assertPaid(Activity a, String orderId) throws Exception {
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.pay_successfully), lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(orderId, shadowOf(a).getResultIntent().getStringExtra("order_id"));
    }

    /**
     * This is the activity's own orderId field, which holds the order made by the latest Pay tap.
     */
    private static String orderOf(Activity a) throws Exception {
        return field(a, "orderId");
    }

    /** Runs the PayPal checkout that a pay screen opened, up to the confirmation of its result. */
    private void payPal(Intent checkout) throws Exception {
        runPayPal(checkout);
        // Settling after the result lets the screen finish confirming the payment before the
        // caller asserts.
        settle();
    }

    @Test
    public void bidRechargeByPayPalReturnsToTheBidOncePaid() throws Exception {
        login();
        // The balance is read before paying so the credit can be checked as a difference.
        int coins = demo().realBids;
        BiddingRechargeActivity screen = bidRecharge().get();
        assertEquals("5.00", text(screen.getWindow().getDecorView(), R.id.mSumMoneyLabel));
        Intent checkout = pay(screen, "PayPal");
        assertEquals(SampleActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout carries the server's order id under order_id_luckdeal. The same id is
        // looked up in the server state and must come back from the screen.
        String orderId = checkout.getStringExtra("order_id_luckdeal");
        ServerState.Recharge order = server.state().recharge(orderId);
        assertEquals(5, order.amount);
        assertFalse(order.paid);

        // Without this call the next PayPal answer is unpaid; with it, the next checkout is
        // approved under the given id.
        PaymentActivity.approveNext("PAY-BID");
        payPal(checkout);
        assertPaid(screen, orderId);
        assertTrue(order.paid);
        // The coins grow by the order's base, not by its amount. For example, 40 coins and a base
        // of 10 give 50.
        assertEquals(coins + order.base, demo().realBids);
        shadowOf(screen).clearNextStartedActivities();
        // A checkout recreated from a saved-state bundle must not start PayPal again, so
        // recreation does not repeat the checkout.
        SampleActivity restored = Robolectric.buildActivity(SampleActivity.class, checkout).create(new Bundle()).get();
        assertNull(shadowOf(restored).getNextStartedActivityForResult());
    }

    @Test
    public void payhubChannelsAnswerCancelledUnlessApproved() throws Exception {
        // All four channels share platform 1. The one with channel number 9 answers with
        // pay_failed below, while the others answer with cancel when not approved.
        offer(1, 2, "Alipay");
        offer(1, 3, "UnionPay");
        offer(1, 1, "WeChat wap");
        offer(1, 9, "Other");
        login();
        int coins = demo().realBids;
        BiddingRechargeActivity screen = bidRecharge().get();

        // Unapproved Alipay answers with the cancel toast without any screen being driven.
        pay(screen, "Alipay");
        assertToast(screen, R.string.cancel);

        Intent union = pay(screen, "UnionPay");
        // UnionPay goes through UpPayResultActivity, which starts PayActivity for a result. That
        // answer is fed back by hand, in the same way as runPayPal.
        UpPayResultActivity bridge = Robolectric.buildActivity(UpPayResultActivity.class, union).create().get();
        ShadowActivity.IntentForResult forPay = shadowOf(bridge).getNextStartedActivityForResult();
        PayActivity unionPay = Robolectric.buildActivity(PayActivity.class, forPay.intent).create().get();
        shadowOf(bridge).receiveResult(forPay.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        assertToast(screen, R.string.cancel);
        shadowOf(bridge).clearNextStartedActivities();
        // As with PayPal, a bridge restored from a saved bundle must not start PayActivity a
        // second time.
        UpPayResultActivity restored = Robolectric.buildActivity(UpPayResultActivity.class, union).create(new Bundle()).get();
        assertNull(shadowOf(restored).getNextStartedActivityForResult());

        Intent wap = pay(screen, "WeChat wap");
        // Creating the WeChat wap screen is enough for it to send its unpaid answer back to the
        // recharge screen.
        Robolectric.buildActivity(WeixinWapPayActivity.class, wap).create();
        assertToast(screen, R.string.cancel);

        pay(screen, "Other");
        assertToast(screen, R.string.pay_failed);
        // A failed channel leaves the screen open, so a later channel can still be tried on it.
        assertFalse(screen.isFinishing());

        // The approved Alipay payment finishes the screen as paid, but the coins change only once
        // the server state confirms the order. Confirming then credits the order's base.
        PayTask.approveNext();
        pay(screen, "Alipay");
        String orderId = orderOf(screen);
        assertPaid(screen, orderId);
        assertEquals(coins, demo().realBids);
        server.state().confirmPayment(orderId);
        assertEquals(coins + server.state().recharge(orderId).base, demo().realBids);
    }

    @Test
    public void weChatPayAnswersThroughTheEventBus() throws Exception {
        offer(2, 4, "WeChat");
        login();
        BiddingRechargeActivity screen = bidRecharge().get();
        Intent wechat = pay(screen, "WeChat");
        // WeChat on platform 2 also opens WeixinWapPayActivity. Creating it delivers unpaid at
        // first, then paid after approveNext.
        Robolectric.buildActivity(WeixinWapPayActivity.class, wechat).create();
        assertToast(screen, R.string.cancel);

        WeixinWapPayActivity.approveNext();
        Robolectric.buildActivity(WeixinWapPayActivity.class, pay(screen, "WeChat")).create();
        assertPaid(screen, orderOf(screen));
    }

    @Test
    public void ipaynowAnswersTheScreenThatPaid() throws Exception {
        offer(4, 5, "ipaynow");
        login();
        BiddingRechargeActivity screen = bidRecharge().get();
        Intent plugin = pay(screen, "ipaynow");
        // Platform 4 starts the PayMethodActivity plugin. Creating it is enough for its answer to
        // reach the screen that paid.
        assertEquals(PayMethodActivity.class.getName(), plugin.getComponent().getClassName());
        Robolectric.buildActivity(PayMethodActivity.class, plugin).create();
        assertToast(screen, R.string.cancel);

        PayMethodActivity.approveNext();
        Robolectric.buildActivity(PayMethodActivity.class, pay(screen, "ipaynow")).create();
        assertPaid(screen, orderOf(screen));
    }

    @Test
    public void qrPayShowsTheCodeAndAsksTheServerOnReturn() throws Exception {
        offer(5, 7, "WeChat QR");
        login();
        ActivityController<BiddingRechargeActivity> c = bidRecharge();
        BiddingRechargeActivity screen = c.get();
        Intent scan = pay(screen, "WeChat QR");
        String orderId = orderOf(screen);
        // The scan screen shows the WeChat description, the order number read from the recharge
        // screen, and a QR image built for it.
        PayScanActivity code = launch(PayScanActivity.class, scan).get();
        View root = code.getWindow().getDecorView();
        assertEquals(code.getString(R.string.pay_scan_wechat), text(root, R.id.mDesLabel));
        assertEquals(code.getString(R.string.order_no_placeholder, orderId), text(root, R.id.mOrderNoLabel));
        assertNotNull(((ImageView) root.findViewById(R.id.mQRCodeImg)).getDrawable());

        // Pausing and then resuming the recharge screen makes it ask the server. While the order
        // is unconfirmed, it toasts that the payment has not arrived and stays open.
        c.pause().resume();
        waitUntil(() -> "The payment hasn't arrived yet".equals(lastToast()));
        assertFalse(screen.isFinishing());

        // A second QR payment makes a new order. That order is confirmed on the server before the
        // screen resumes, so the resume check finds it paid.
        launch(PayScanActivity.class, pay(screen, "WeChat QR"));
        server.state().confirmPayment(orderOf(screen));
        c.pause().resume();
        assertPaid(screen, orderOf(screen));
    }

    @Test
    public void iPayBidRechargeAsksTheServerOnReturn() throws Exception {
        // The iPay channel is not offered in this test, so it is expected among the channels the
        // server lists from the start.
        login();
        ActivityController<BiddingRechargeActivity> c = bidRecharge();
        BiddingRechargeActivity screen = c.get();
        Intent info = pay(screen, "iPay");
        // iPay first opens a buyer-details form and not a payment service.
        assertEquals(IPayLinksInfoActivity.class.getName(), info.getComponent().getClassName());
        IPayLinksInfoActivity buyer = launch(IPayLinksInfoActivity.class, info).get();
        ((EditText) buyer.findViewById(R.id.mFirstName)).setText("Dee");
        ((EditText) buyer.findViewById(R.id.mLastName)).setText("Mo");
        ((EditText) buyer.findViewById(R.id.mEmailValue)).setText("dee@example.com");
        ((EditText) buyer.findViewById(R.id.mPhoneValue)).setText("0123456789");
        tap(buyer.findViewById(R.id.continue_pay_next));
        started(buyer);

        // The payment finishes outside the app, so the server state confirms it and resuming the
        // recharge screen makes it ask.
        server.state().confirmPayment(orderOf(screen));
        c.pause().resume();
        assertPaid(screen, orderOf(screen));
    }

    /** A coin pack the demo user won, and its pay screen as the order lists open it. */
    private ActivityController<PayOrderActivity> wonOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        intent.putExtra("order_id", end("106", null).id);
        ActivityController<PayOrderActivity> c = launch(PayOrderActivity.class, intent);
        // As in bidRecharge, callers get the pay screen only once its channel list has rows.
        waitUntil(() -> channels(c.get().getWindow().getDecorView()).getAdapter().getCount() > 0);
        return c;
    }

    @Test
    public void payingAnOrderWhoseDetailsDidNotLoadStaysOnTheScreen() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        // The server does not know this id, so loading the details fails with "Order not found".
        // Tapping Pay afterwards must leave the screen open.
        intent.putExtra("order_id", "404");
        PayOrderActivity screen = launch(PayOrderActivity.class, intent).get();
        waitUntil(() -> "Order not found".equals(lastToast()));
        tap(screen.findViewById(R.id.mPayAction));
        settle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wonOrderPaidByCardOpensTheResult() throws Exception {
        login();
        PayOrderActivity screen = wonOrder().get();
        // The demo user's first order is the won order that the screen pays.
        String orderId = server.state().ordersOf(demo().id).get(0).id;
        Intent card = pay(screen, "Card (Stripe)");
        // The card intent marks its payment type as "0", and the order stays unpaid with payStatus
        // 0 until the form is submitted.
        assertEquals("0", card.getStringExtra("pay_type_stripe"));
        assertEquals(0, server.state().order(orderId).payStatus);

        StripePaymentActivity form = launch(StripePaymentActivity.class, card).get();
        typeCard(form);
        // The card answer is approved with avz.approveNext before the form's confirm action is
        // tapped.
        avz.approveNext("tok_order");
        tap(form.findViewById(R.id.mRightAction));
        waitUntil(screen::isFinishing);
        // Paying a won order finishes the pay screen and starts the result screen with the order
        // id, and the server's payStatus becomes 1.
        Intent result = nextStarted(screen);
        assertEquals(orderId, result.getStringExtra("order_id"));
        assertEquals(1, server.state().order(orderId).payStatus);

        PayResultActivity shown = launch(PayResultActivity.class, result).get();
        assertEquals(shown.getString(R.string.pay_successfully), text(shown.getWindow().getDecorView(), R.id.mStateLabel));
        // The result screen reports success and shows the action to receive the goods.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.mReceiveNowAction).getVisibility());
    }

    @Test
    public void wonOrderPaidByPayPalOpensTheResult() throws Exception {
        login();
        PayOrderActivity screen = wonOrder().get();
        String orderId = server.state().ordersOf(demo().id).get(0).id;
        Intent checkout = pay(screen, "PayPal");
        assertEquals(SampleActivity.class.getName(), checkout.getComponent().getClassName());
        // Unapproved PayPal leaves payStatus at 0 and the screen open, so the retry below pays on
        // the same screen.
        payPal(checkout);
        assertEquals(0, server.state().order(orderId).payStatus);
        assertFalse(screen.isFinishing());

        PaymentActivity.approveNext("PAY-ORDER");
        // The retry makes a fresh checkout from a new Pay tap before it runs.
        payPal(pay(screen, "PayPal"));
        waitUntil(screen::isFinishing);
        assertEquals(PayResultActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(1, server.state().order(orderId).payStatus);
    }
}
