package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevel.win.flash.ui.activity.AreaActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.SetLocationActivity;
import com.valrevel.win.flash.ui.activity.TipActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;
import unnamed.AuctionItem;
import unnamed.BaseListAdapter;

public class HomeTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (Exception ignored) {
            }
        }
    }

    private MainActivity openMain() throws Exception {
        ActivityController<SetLocationActivity> start = Robolectric.buildActivity(SetLocationActivity.class).setup();
        opened.add(start);
        System.out.println("T0 " + System.currentTimeMillis());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(start.get())).create();
        System.out.println("T1 " + System.currentTimeMillis());
        main.start().postCreate(null).resume();
        System.out.println("T2 " + System.currentTimeMillis());
        main.visible();
        System.out.println("T3 " + System.currentTimeMillis());
        opened.add(main);
        settle();
        return main.get();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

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

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.ptrlv)).getRefreshableView();
    }

    /** The adapter behind a PullToRefreshListView (past the headers). */
    @SuppressWarnings("unchecked")
    private static <T> BaseListAdapter<T> rows(View root) {
        ListAdapter a = list(root).getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) {
            a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return (BaseListAdapter<T>) a;
    }

    @Test
    public void homeShowsAuctionsBannerShortcutsTickerAndLivePrices() throws Exception {
        ServerState st = server.state();
        System.out.println("T " + System.currentTimeMillis() + " ServerState st = server.state();");
        ServerState.Period sold = st.currentPeriod("103");
        System.out.println("T " + System.currentTimeMillis() + " ServerState.Period sold = st.currentPeriod(103);");
        st.bid(bidder("9001", "Alice"), sold, false);
        System.out.println("T " + System.currentTimeMillis() + " st.bid(bidder(9001, Alice), sold, false);");
        st.advance(sold.product.countdown * 1000L + 1000);
        System.out.println("T " + System.currentTimeMillis() + " st.advance(sold.product.countdown * 1000L + 1000);");
        login();
        System.out.println("T " + System.currentTimeMillis() + " login();");

        MainActivity main = openMain();
        System.out.println("T " + System.currentTimeMillis() + " MainActivity main = openMain();");
        HomeFragment home = fragment(main, HomeFragment.class);
        System.out.println("T " + System.currentTimeMillis() + " HomeFragment home = fragment(main, HomeFragment.cl");
        View root = home.getView();
        System.out.println("T " + System.currentTimeMillis() + " View root = home.getView();");

        BaseListAdapter<AuctionItem> auctions = rows(root);
        System.out.println("T " + System.currentTimeMillis() + " BaseListAdapter<AuctionItem> auctions = rows(root)");
        assertEquals(5, auctions.getListSize());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(5, auctions.getListSize());");
        GridView shortcuts = (GridView) root.findViewById(R.id.mHomeFunctionView).findViewById(R.id.mGridView);
        System.out.println("T " + System.currentTimeMillis() + " GridView shortcuts = (GridView) root.findViewById(");
        assertEquals(3, shortcuts.getAdapter().getCount());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(3, shortcuts.getAdapter().getCount())");
        String ticker = text(root.findViewById(R.id.mHomeTopLineView), R.id.mTipContentLabel);
        System.out.println("T " + System.currentTimeMillis() + " String ticker = text(root.findViewById(R.id.mHomeT");
        assertTrue(ticker, ticker.contains("Alice") && ticker.contains("Kettle"));
        System.out.println("T " + System.currentTimeMillis() + " assertTrue(ticker, ticker.contains(Alice) && ticke");

        ((PullToRefreshListView) root.findViewById(R.id.ptrlv)).doPullRefreshing(true, 0);
        System.out.println("T " + System.currentTimeMillis() + " ((PullToRefreshListView) root.findViewById(R.id.pt");
        settle();
        System.out.println("T " + System.currentTimeMillis() + " settle();");
        ViewPager slides = (ViewPager) ((android.view.ViewGroup) root.findViewById(R.id.mSliderLayout)).getChildAt(0);
        System.out.println("T " + System.currentTimeMillis() + " ViewPager slides = (ViewPager) ((android.view.View");
        assertEquals(2, slides.getAdapter().getCount());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(2, slides.getAdapter().getCount());");
        slides.getChildAt(0).performClick();
        System.out.println("T " + System.currentTimeMillis() + " slides.getChildAt(0).performClick();");
        Intent slide = nextStarted(main);
        System.out.println("T " + System.currentTimeMillis() + " Intent slide = nextStarted(main);");
        assertEquals(com.valrevel.win.flash.ui.activity.RecommendActivity.class.getName(), slide.getComponent().getClassName());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(com.valrevel.win.flash.ui.activity.Re");

        shortcuts.getAdapter().getView(0, null, shortcuts).findViewById(R.id.mFunctionView).performClick();
        System.out.println("T " + System.currentTimeMillis() + " shortcuts.getAdapter().getView(0, null, shortcuts)");
        Intent area = nextStarted(main);
        System.out.println("T " + System.currentTimeMillis() + " Intent area = nextStarted(main);");
        assertEquals(AreaActivity.class.getName(), area.getComponent().getClassName());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(AreaActivity.class.getName(), area.ge");
        assertEquals("10", area.getStringExtra("area_type"));
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(10, area.getStringExtra(area_type));");

        final String periodId = auctions.getPositionItem(0).id;
        System.out.println("T " + System.currentTimeMillis() + " final String periodId = auctions.getPositionItem(0");
        st.bid(bidder("9002", "Bob"), st.period(periodId), false);
        System.out.println("T " + System.currentTimeMillis() + " st.bid(bidder(9002, Bob), st.period(periodId), fal");
        final String price = st.period(periodId).price.setScale(2).toPlainString();
        System.out.println("T " + System.currentTimeMillis() + " final String price = st.period(periodId).price.set");
        final ListView lv = list(root);
        System.out.println("T " + System.currentTimeMillis() + " final ListView lv = list(root);");
        waitUntil(() -> {
            View row = auctions.getView(0, null, lv);
            return text(row.findViewById(R.id.mFirstView), R.id.mPriceLabel).endsWith(price);
        });
        System.out.println("T " + System.currentTimeMillis() + " });");
    }
}
