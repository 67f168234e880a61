package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.PayResultActivity;
import com.valrevel.win.flash.ui.activity.PerfectAddressActivity;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.ServerState;

/**
 * My orders: the tabs of MyBidsActivity and the actions of their rows (cancel, one-key return,
 * confirm receipt, complete the delivery info, pay).
 */
public class OrdersTest extends AppTest {

    static final int ALL = 2, UNPAID = 4, WON = 5, NOT_WON = 3;

    ServerState.User demo() {
        return server.state().user(DEMO_EMAIL);
    }

    ServerState.User rival() {
        ServerState.User u = new ServerState.User();
        u.id = "9001";
        u.email = "rival@example.com";
        u.username = u.email;
        u.nickname = "Rival";
        u.realBids = 1000;
        server.state().users.put(u.id, u);
        return u;
    }

    /** Demo bids on the product's open period (a rival bids last when given), and the period ends. */
    ServerState.Order end(String productId, ServerState.User lastBidder) {
        ServerState st = server.state();
        ServerState.Period pe = st.currentPeriod(productId);
        st.bid(demo(), pe, false);
        if (lastBidder != null) {
            st.bid(lastBidder, pe, false);
        }
        st.advance(pe.product.countdown * 1000L + 1000);
        for (ServerState.Order o : st.ordersOf(demo().id)) {
            if (o.period == pe) {
                return o;
            }
        }
        throw new AssertionError("no order");
    }

    /** A won order, paid; with info it can ship. */
    ServerState.Order paid(String productId, boolean withInfo) {
        ServerState.Order o = end(productId, null);
        if (withInfo) {
            o.info.putAll(address());
        }
        server.state().confirmPayment(o.id);
        return o;
    }

    static Map<String, String> address() {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("true_name", "Dee Mo");
        a.put("mobile_num", "5551234");
        a.put("country", "Freedonia");
        a.put("city", "North Town");
        a.put("address", "Central");
        a.put("address_detail", "1 Main St");
        a.put("zip_code", "12345");
        return a;
    }

    MyBidsActivity openMyBids(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBidsActivity.class);
        intent.putExtra("my_bids_type", type);
        MyBidsActivity activity = open(MyBidsActivity.class, intent);
        settle();
        return activity;
    }

    static Fragment page(MyBidsActivity activity, int bidsType) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("my_bids_type", -1) == bidsType) {
                return f;
            }
        }
        throw new AssertionError("no page of type " + bidsType);
    }

    static ListView list(Fragment page) {
        return ((PullToRefreshListView) page.getView().findViewById(R.id.ptrlv)).getRefreshableView();
    }

    static int rows(Fragment page) {
        ListView list = list(page);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row as the list shows it at that position. */
    static View row(Fragment page, int position) {
        ListView list = list(page);
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position + list.getHeaderViewsCount(), null, list);
    }

    static void tap(View row, int id) {
        View v = row.findViewById(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view of the screen (ButterKnife lets one tap through per looper turn). */
    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void tabsListTheOrdersOfTheirKind() throws Exception {
        login();
        ServerState.User rival = rival();
        ServerState.Order won = end("104", null);
        ServerState.Order lost = end("101", rival);
        server.state().bid(demo(), server.state().currentPeriod("103"), false);

        MyBidsActivity activity = openMyBids("1");
        assertEquals(1, ((com.valrevel.win.flash.widget.tablayout.SlidingTabLayout)
                activity.findViewById(R.id.mTabLayout)).getCurrentTab());
        assertEquals(3, rows(page(activity, ALL)));
        Fragment unpaid = page(activity, UNPAID);
        assertEquals(1, rows(unpaid));
        assertEquals(activity.getString(R.string.pay_final_price), text(row(unpaid, 0), R.id.mLabel1));
        Fragment notWon = page(activity, NOT_WON);
        assertEquals(1, rows(notWon));
        assertEquals(activity.getString(R.string.buy_by_diff), text(row(notWon, 0), R.id.mLabel1));
        assertEquals(1, rows(page(activity, WON)));

        tap(row(unpaid, 0), R.id.mLabel1);
        Intent pay = nextStarted(activity);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(won.id, pay.getStringExtra("order_id"));
        tap(row(notWon, 0), R.id.mLabel1);
        assertEquals(lost.id, nextStarted(activity).getStringExtra("order_id"));
    }

    @Test
    public void cancellingABuyByDifferenceOrderMovesItBack() throws Exception {
        login();
        ServerState.Order o = end("101", rival());
        o.type = 3;
        MyBidsActivity activity = openMyBids("1");
        Fragment unpaid = page(activity, UNPAID);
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
        type(editor, R.id.mCountry, "Freedonia");
        type(editor, R.id.mReceiverView, "Dee Mo");
        type(editor, R.id.mDetailAddressLabel, "1 Main St");
        type(editor, R.id.mCity, "North Town");
        type(editor, R.id.mRegionLabel, "Central");
        type(editor, R.id.mZipcodeLabel, "12345");
        type(editor, R.id.mMobileView, "5551234");
        tap(editor, R.id.mRightAction);
        tapDialog(R.id.mOkAction);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.mAddressView).getVisibility());

        server.state().confirmPayment(o.id);
        tap(pay, R.id.mPayAction);
        waitUntil(pay::isFinishing);
        assertEquals(pay.getString(R.string.pay_successfully), lastToast());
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
}
