package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailGuideActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ServerState;
import unnamed.AuctionDetailResult;
import unnamed.DataCallback;
import unnamed.PeriodBidDetailRequest;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;

/**
 * The auction detail screens: one live price answer read the same way by both request parsers, the
 * bidder strip and previous deals after a reload, and the share action after logging in.
 */
public class FlashDetailTest extends AppTest {

    private ServerState.User bidder(String id, String nickname) {
        ServerState.User u = new ServerState.User();
        u.id = id;
        u.email = nickname.toLowerCase() + "@example.com";
        u.username = u.email;
        u.nickname = nickname;
        u.realBids = 1000;
        server.state().users.put(u.id, u);
        return u;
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
        st.bid(c, pe, false);
        return pe;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void bothParsersReadTheSamePriceInfo() throws Exception {
        ServerState.Period pe = fiveBids();
        final Object[] got = new Object[2];
        PeriodBiddingRefreshRequest refresh = new PeriodBiddingRefreshRequest(RuntimeEnvironment.getApplication());
        refresh.appendParams(pe.id);
        refresh.setListener(new DataCallback<List<PriceInfo>>() {
            @Override
            public void onDataSuccess(List<PriceInfo> data) {
                got[0] = data.get(0);
            }

            @Override
            public void onDataFail(String code, String msg) {
            }
        });
        refresh.execute();
        PeriodBidDetailRequest detail = new PeriodBidDetailRequest(RuntimeEnvironment.getApplication());
        detail.appendParams(pe.id);
        detail.setListener(new DataCallback<AuctionDetailResult>() {
            @Override
            public void onDataSuccess(AuctionDetailResult data) {
                got[1] = data.price;
            }

            @Override
            public void onDataFail(String code, String msg) {
            }
        });
        detail.execute();
        waitUntil(() -> got[0] != null && got[1] != null);
        PriceInfo r = (PriceInfo) got[0], d = (PriceInfo) got[1];
        for (PriceInfo p : new PriceInfo[] {r, d}) {
            assertEquals(pe.id, p.currentPrice);
            assertEquals(pe.price.setScale(2).toPlainString(), p.maxPrice);
            assertEquals("1", p.startPrice);
            assertEquals("Carol", p.sellPrice);
            assertEquals("9003", p.totalPrice);
            assertEquals("5", p.bid_no);
            assertFalse(p.minPrice.isEmpty());
            assertNotNull(p.lockMessage);
        }
    }

    @Test
    public void detailShowsTheNewestBidsAndKeepsListsOnReload() throws Exception {
        ServerState st = server.state();
        // an ended period of the same product gives one previous deal
        ServerState.Period first = st.currentPeriod("101");
        st.bid(bidder("9004", "Dave"), first, false);
        st.advance(first.product.countdown * 1000L + 1000);
        ServerState.Period pe = fiveBids();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashDetailActivity.class);
        intent.putExtra("flash_period_id", pe.id);
        final FlashDetailActivity activity = open(FlashDetailActivity.class, intent);
        waitUntil(() -> activity.getCurrentBid() != null);
        settle();

        Object recordView = field(activity, "offerRecordView");
        ListView strip = field(recordView, "mListView");
        assertEquals(3, strip.getAdapter().getCount());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.mTotalNumLabel).contains("5"));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.mBidDesLabel).contains("Carol"));
        BaseAdapter deals = field(activity, "adapter");
        int rows = deals.getCount();
        assertTrue(rows > 0);

        activity.reloadPeriodDetail();
        settle();
        assertEquals(3, strip.getAdapter().getCount());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.mBidDesLabel).contains("Carol"));
        assertEquals(rows, deals.getCount());
    }

    @Test
    public void shareAfterLoginOpensTheShareSheet() throws Exception {
        ServerState.Period pe = server.state().currentPeriod("102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashDetailActivity.class);
        intent.putExtra("flash_period_id", pe.id);
        final FlashDetailActivity activity = open(FlashDetailActivity.class, intent);
        waitUntil(() -> activity.getPeriodDetail() != null);
        String favourite = activity.getPeriodDetail().is_favorite;

        activity.showShareDialog();
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        settle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertTrue(server.state().user("1").favourites.isEmpty());
        assertEquals(favourite, activity.getPeriodDetail().is_favorite);
    }

    @Test
    public void guideScreenLoadsItsAuction() throws Exception {
        login();
        final FlashDetailGuideActivity activity = open(FlashDetailGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlashDetailGuideActivity.class));
        waitUntil(() -> activity.getProductDetail() != null);
        activity.refreshData();
        activity.refreshExpend();
        activity.setBidNum("3");
        settle();
        assertNotNull(activity.getExpendInfo());
    }
}
