/*
 * Robolectric tests of the order screens against a stub server. The helpers from OrderTestBase set
 * up orders and drive the screens: end ends a product's period with the demo user or the given
 * rival as winner, and paid makes a paid order. Other helpers select a tab fragment with page,
 * build or count its rows with row and rows, and press buttons or dialog buttons with tap and
 * tapDialog. Assertions read the server's Order and User fields (type, deliveryCode, payStatus,
 * payIndex, info, realBids, integration) straight after the app's requests. Some tests keep an old
 * row view and tap it again after the order has moved on, to get the server's refusal.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.DeliveryActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.HistoryBidsActivity;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.PayResultActivity;
import com.valrevel.win.flash.ui.activity.PerfectAddressActivity;
import com.valrevel.win.flash.ui.activity.PerfectMobileActivity;
import com.valrevel.win.flash.ui.activity.SampleActivity;
import com.valrevel.win.flash.widget.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.ServerState;

/**
 * My orders: the tabs of MyBidsActivity and the actions of their rows (cancel, one-key return,
 * confirm receipt, complete the delivery info, pay).
 */
public class OrdersTest extends OrderTestBase {

    @Test
    public void tabsListTheOrdersOfTheirKind() throws Exception {
        login();
        ServerState.User rival = rival();
        ServerState.Order won = end("104", null);
        ServerState.Order lost = end("101", rival);
        server.state().bid(demo(), server.state().currentPeriod("103"), false);

        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapBottomTab(main, "Me");
        settle();
        tap(main, R.id.mItemNotBidedView);
        MyBidsActivity notWonFirst = openMyBids(nextStarted(main));
        // The two entries on the personal page open the list on different tabs: "not bidded" on
        // tab 4, "for pay" on tab 1.
        assertEquals(4, ((SlidingTabLayout) notWonFirst.findViewById(R.id.mTabLayout)).getCurrentTab());
        tap(main, R.id.mItemForPayView);
        MyBidsActivity activity = openMyBids(nextStarted(main));
        assertEquals(1, ((SlidingTabLayout) activity.findViewById(R.id.mTabLayout)).getCurrentTab());
        assertEquals(3, rows(page(activity, ALL)));
        Fragment unpaid = page(activity, UNPAID);
        assertEquals(1, rows(unpaid));
        assertEquals(activity.getString(R.string.pay_final_price), text(row(unpaid, 0), R.id.mLabel1));
        Fragment notWon = page(activity, NOT_WON);
        assertEquals(1, rows(notWon));
        assertEquals(activity.getString(R.string.buy_by_diff), text(row(notWon, 0), R.id.mLabel1));
        Fragment wonPage = page(activity, WON);
        assertEquals(1, rows(wonPage));

        // The first button on the unpaid row opens payment for the won order. On the not-won row
        // it opens payment for the lost order.
        tap(row(unpaid, 0), R.id.mLabel1);
        Intent pay = nextStarted(activity);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(won.id, pay.getStringExtra("order_id"));
        tap(row(notWon, 0), R.id.mLabel1);
        assertEquals(lost.id, nextStarted(activity).getStringExtra("order_id"));

        // Ends 102 while the list is open; moving back to tab 2 must reload the won tab until it
        // shows three rows.
        end("102", null);
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // Moves the main looper 200 ms ahead so the tab change's delayed work runs before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> rows(wonPage) == 3);
    }

    @Test
    public void cancellingABuyByDifferenceOrderMovesItBack() throws Exception {
        login();
        ServerState.Order o = end("101", rival());
        o.type = 3;
        MyBidsActivity activity = openMyBids("1");
        Fragment unpaid = page(activity, UNPAID);
        // Kept after the order leaves the list, so its buttons still act on the same order.
        View stale = row(unpaid, 0);

        tap(stale, R.id.mLabel2);
        tapDialog(R.id.mCancelAction);
        settle();
        assertEquals(3, o.type);

        tap(stale, R.id.mLabel2);
        tapDialog(R.id.mOkAction);
        waitUntil(() -> rows(unpaid) == 0);
        assertEquals(4, o.type);
        waitUntil(() -> rows(page(activity, NOT_WON)) == 1);

        tap(stale, R.id.mLabel2);
        tapDialog(R.id.mOkAction);
        waitUntil(() -> "This order can't be cancelled".equals(lastToast()));
    }

    @Test
    public void oneKeyReturnGivesBackTheCoinsOfLostAuctions() throws Exception {
        login();
        ServerState.User demo = demo();
        end("102", rival());
        int before = demo.realBids;
        MyBidsActivity activity = openMyBids("4");
        Fragment notWon = page(activity, NOT_WON);
        View bar = notWon.getView().findViewById(R.id.mBackLayout);
        waitUntil(() -> bar.getVisibility() == View.VISIBLE);

        notWon.getView().findViewById(R.id.mOneKeyBackAction).performClick();
        waitUntil(() -> "一键返还成功".equals(lastToast()));
        assertEquals(before + 3, demo.realBids);
        waitUntil(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void confirmingReceiptOfAShippedOrder() throws Exception {
        login();
        ServerState.Order o = paid("104", true);
        server.state().shipOrder(o.id, "Fast Post", "FP123");
        MyBidsActivity activity = openMyBids("2");
        Fragment won = page(activity, WON);
        View stale = row(won, 0);
        assertEquals(activity.getString(R.string.sure_to_receive), text(stale, R.id.mLabel1));

        tap(stale, R.id.mLabel1);
        tapDialog(R.id.mCancelAction);
        settle();
        assertEquals(2005, o.deliveryCode);

        tap(stale, R.id.mLabel1);
        tapDialog(R.id.mOkAction);
        waitUntil(() -> o.deliveryCode == 3001);
        waitUntil(() -> activity.getString(R.string.share_with_prize).equals(text(row(won, 0), R.id.mLabel1)));

        tap(stale, R.id.mLabel1);
        tapDialog(R.id.mOkAction);
        waitUntil(() -> "This order hasn't shipped yet".equals(lastToast()));
    }

    @Test
    public void completingTheDeliveryAddressOfAPaidOrder() throws Exception {
        login();
        ServerState.Order o = paid("104", false);
        assertEquals(-1001, o.deliveryCode);
        MyBidsActivity activity = openMyBids("2");
        tap(row(page(activity, WON), 0), R.id.mLabel2);
        Intent intent = nextStarted(activity);
        assertEquals(PerfectAddressActivity.class.getName(), intent.getComponent().getClassName());
        PerfectAddressActivity editor = open(PerfectAddressActivity.class, intent);

        tap(editor, R.id.mRightAction);
        assertEquals(editor.getString(R.string.country_null), lastToast());
        type(editor, R.id.mCountry, "Freedonia");
        type(editor, R.id.mReceiverView, "Dee Mo");
        type(editor, R.id.mDetailAddressLabel, "1 Main St");
        type(editor, R.id.mCity, "North Town");
        type(editor, R.id.mRegionLabel, "Central");
        tap(editor, R.id.mRightAction);
        assertEquals(editor.getString(R.string.zip_null), lastToast());
        type(editor, R.id.mZipcodeLabel, "12345");
        type(editor, R.id.mMobileView, "5551234");
        tap(editor, R.id.mRightAction);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkBox)).setChecked(true);
        tapDialog(R.id.mOkAction);

        waitUntil(() -> o.deliveryCode == 1001);
        assertTrue(editor.isFinishing());
        assertEquals("12345", o.info.get("zip_code"));
        assertEquals("Freedonia", o.info.get("country"));
        assertEquals("North Town", demo().address.get("city"));
    }

    @Test
    public void payingAWonOrderNeedsAnAddressAndEndsOnTheResult() throws Exception {
        login();
        ServerState.Order o = end("104", null);
        MyBidsActivity list = openMyBids("1");
        tap(row(page(list, UNPAID), 0), R.id.mLabel1);
        PayOrderActivity pay = open(PayOrderActivity.class, nextStarted(list));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.mAddAddressAction).getVisibility());

        tap(pay, R.id.mPayAction);
        assertEquals(pay.getString(R.string.please_complete_address_info), lastToast());

        tap(pay, R.id.mAddAddressAction);
        PerfectAddressActivity editor = open(PerfectAddressActivity.class, nextStarted(pay));
        fillAddress(editor);
        tap(editor, R.id.mRightAction);
        tapDialog(R.id.mOkAction);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.mAddressView).getVisibility());

        tap(pay, R.id.mPayAction);
        waitUntil(() -> o.payIndex == 1);
        settle();
        Intent paypal = nextStarted(pay);
        assertEquals(SampleActivity.class.getName(), paypal.getComponent().getClassName());
        assertEquals(o.id, paypal.getStringExtra("order_id_luckdeal"));
        assertEquals("12345", o.info.get("zip_code"));

        // Marks the order paid on the server, so the next pay tap sees it as paid.
        server.state().confirmPayment(o.id);
        tap(pay, R.id.mPayAction);
        waitUntil(pay::isFinishing);
        assertEquals(pay.getString(R.string.pay_successfully), lastToast());
        assertEquals(PayResultActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    @Test
    public void payingAWonMobileTopUpAsksForTheNumber() throws Exception {
        demo().mobile = "5550000";
        login();
        ServerState.Order o = end("105", null);
        MyBidsActivity list = openMyBids("1");
        tap(row(page(list, UNPAID), 0), R.id.mLabel1);
        PayOrderActivity pay = open(PayOrderActivity.class, nextStarted(list));

        tap(pay, R.id.mAddAddressAction);
        PerfectMobileActivity editor = open(PerfectMobileActivity.class, nextStarted(pay));
        type(editor.findViewById(R.id.mReceiverView), R.id.mRowValue, "Dee Mo");
        type(editor.findViewById(R.id.mMobileView), R.id.mRowValue, "5551234");
        tap(editor, R.id.mSaveAction);
        tapDialog(R.id.mOkAction);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.mAddressView).getVisibility());

        tap(pay, R.id.mPayAction);
        waitUntil(() -> o.payIndex == 1);
        settle();
        assertEquals(SampleActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertEquals("5551234", o.info.get("mobile_num"));
        server.state().confirmPayment(o.id);
        tap(pay, R.id.mPayAction);
        waitUntil(pay::isFinishing);
        assertEquals(PayResultActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    @Test
    public void buyingALostAuctionWithPoints() throws Exception {
        login();
        ServerState.Order o = end("101", rival());
        demo().address = address();
        demo().integration = 1000;
        MyBidsActivity list = openMyBids("4");
        tap(row(page(list, NOT_WON), 0), R.id.mLabel1);
        PayOrderActivity pay = open(PayOrderActivity.class, nextStarted(list));
        assertTrue(((CheckBox) pay.findViewById(R.id.mProductBuyInfoView).findViewById(R.id.mCheckBox)).isChecked());

        tap(pay, R.id.mPayAction);
        waitUntil(pay::isFinishing);
        Intent result = nextStarted(pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("is_integration_enough_1", false));
        assertEquals(1, o.payStatus);
        assertEquals(3, o.type);
        assertEquals(1000 - o.payIntegration, demo().integration);
        assertEquals("12345", o.info.get("zip_code"));
    }

    @Test
    public void historyListsOrdersOlderThanAMonth() throws Exception {
        login();
        end("104", null);
        end("101", rival());
        // 31 days in milliseconds is 2,678,400,000, more than Integer.MAX_VALUE (2,147,483,647),
        // so the long literal keeps the product from overflowing. This pushes both orders past a
        // month into the history.
        server.state().advance(31L * 86400000L);
        HistoryBidsActivity history = open(HistoryBidsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryBidsActivity.class));
        Fragment all = page(history, "history_bids_type", 0);
        waitUntil(() -> rows(all) == 2);
        View won = row(all, 1);
        // Row 1 is the won order, with a mark and a contact-service button. Row 0 shows the
        // not-bidded image.
        assertEquals(View.VISIBLE, won.findViewById(R.id.mMarkImg).getVisibility());
        assertEquals(history.getString(R.string.contact_service), text(won, R.id.mLabel1));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.mNoBidedImg).getVisibility());

        ((ViewPager) history.findViewById(R.id.mViewPager)).setCurrentItem(2);
        Fragment notWon = page(history, "history_bids_type", 2);
        waitUntil(() -> rows(notWon) == 1);

        tap(won, R.id.mLabel2);
        Intent intent = nextStarted(history);
        // Routes opened from history carry is_history, and the last step listed there, "Awaiting
        // payment", offers no action button.
        assertTrue(intent.getBooleanExtra("is_history", false));
        DeliveryActivity route = open(DeliveryActivity.class, intent);
        ListView steps = (ListView) route.findViewById(R.id.mListView);
        View awaiting = steps.getAdapter().getView(steps.getAdapter().getCount() - 1, null, steps);
        assertEquals("Awaiting payment", text(awaiting, R.id.mTitleLabel));
        assertEquals(View.GONE, awaiting.findViewById(R.id.mDeliveryAction).getVisibility());
    }

    @Test
    public void theListPagesOnWhenPulledUp() throws Exception {
        login();
        for (int i = 0; i < 16; i++) {
            end("104", null);
        }
        MyBidsActivity activity = openMyBids("2");
        Fragment won = page(activity, WON);
        assertEquals(15, rows(won));

        pull(list(won.getView()), true);
        waitUntil(() -> rows(won) == 16);
        // Lets the first page-load finish before pulling again, so the second pull asks for the
        // following page.
        settle();
        pull(list(won.getView()), true);
        waitUntil(() -> activity.getString(R.string.no_more_data).equals(lastToast()));
        assertEquals(16, rows(won));
    }
}
