package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import android.os.Looper;
import android.view.ViewGroup;

import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.RecommendActivity;
import com.valrevel.win.flash.ui.fragment.CategoryFragment;
import com.valrevel.win.flash.ui.fragment.LatestTransactionFragment;
import com.valrevel.win.flash.widget.custom.HorizontalListView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;
import unnamed.AuctionInfo;
import unnamed.AuctionItem;
import unnamed.BidHistoryItem;
import unnamed.CommendedProduct;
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
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(start.get())).setup();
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

    /** count more one-coin products like product 105, each with an open period. */
    private static void addProducts(ServerState st, int count) {
        ServerState.Product like = st.products.get("105");
        for (int i = 0; i < count; i++) {
            ServerState.Product p = new ServerState.Product();
            p.id = String.valueOf(500 + i);
            p.categoryId = like.categoryId;
            p.title = "Extra " + i;
            p.shortTitle = p.title;
            p.img = like.img;
            p.imgs = like.imgs;
            p.sellPrice = like.sellPrice;
            p.priceAdd = like.priceAdd;
            p.initPrice = like.initPrice;
            p.bidStep = like.bidStep;
            p.countdown = like.countdown;
            p.firstCountdown = like.firstCountdown;
            p.productType = like.productType;
            p.auctioneer = like.auctioneer;
            st.products.put(p.id, p);
            st.newPeriod(p, st.now());
        }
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

    /** Releases a pull from the bottom of the list, as the widget does when the user lets go. */
    private static void pullUp(View root) throws Exception {
        PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) root.findViewById(R.id.ptrlv);
        Field direction = PullToRefreshBase.class.getDeclaredField("mDirection");
        direction.setAccessible(true);
        direction.setInt(ptr, 2);
        Method refresh = PullToRefreshBase.class.getDeclaredMethod("startRefreshing");
        refresh.setAccessible(true);
        refresh.invoke(ptr);
        settle();
    }

    private static void tapBottomTab(MainActivity main, String title) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.mBottomTabView);
        ArrayList<View> found = new ArrayList<>();
        bar.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).performClick();
    }

    /** Scrolls the list so that the given row of its adapter is on top, and returns that row's view. */
    private static View shownRow(ListView lv, int position) {
        lv.setSelection(lv.getHeaderViewsCount() + position);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        return lv.getChildAt(lv.getHeaderViewsCount() + position - lv.getFirstVisiblePosition());
    }

    private static String rowPrice(BaseListAdapter<?> adapter, int row, ListView lv, int slot) {
        View v = adapter.getView(row, null, lv).findViewById(slot);
        return text(v, R.id.mPriceLabel);
    }

    @Test
    public void homeShowsAuctionsBannerShortcutsTickerAndLivePrices() throws Exception {
        ServerState st = server.state();
        ServerState.Period sold = st.currentPeriod("103");
        st.bid(bidder("9001", "Alice"), sold, false);
        st.advance(sold.product.countdown * 1000L + 1000);
        login();

        MainActivity main = openMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        View root = home.getView();

        BaseListAdapter<AuctionItem> auctions = rows(root);
        assertEquals(5, auctions.getListSize());
        GridView shortcuts = (GridView) root.findViewById(R.id.mHomeFunctionView).findViewById(R.id.mGridView);
        assertEquals(3, shortcuts.getAdapter().getCount());
        String ticker = text(root.findViewById(R.id.mHomeTopLineView), R.id.mTipContentLabel);
        assertTrue(ticker, ticker.contains("Alice") && ticker.contains("Kettle"));

        ((PullToRefreshListView) root.findViewById(R.id.ptrlv)).doPullRefreshing(true, 0);
        settle();
        ViewPager slides = (ViewPager) ((android.view.ViewGroup) root.findViewById(R.id.mSliderLayout)).getChildAt(0);
        assertEquals(2, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        Intent slide = nextStarted(main);
        assertEquals(com.valrevel.win.flash.ui.activity.RecommendActivity.class.getName(), slide.getComponent().getClassName());

        shortcuts.getChildAt(0).findViewById(R.id.mFunctionView).performClick();
        Intent area = nextStarted(main);
        assertEquals(AreaActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("10", area.getStringExtra("area_type"));

        final String periodId = auctions.getPositionItem(0).id;
        st.bid(bidder("9002", "Bob"), st.period(periodId), false);
        final String price = st.period(periodId).price.setScale(2).toPlainString();
        final ListView lv = list(root);
        waitUntil(() -> rowPrice(auctions, 0, lv, R.id.mFirstView).endsWith(price));
    }

    @Test
    public void biddingAndFavouriteTabsFollowTheUser() throws Exception {
        login();
        ServerState st = server.state();
        ServerState.User me = st.user(DEMO_EMAIL);
        ServerState.Period mine = st.currentPeriod("104");
        st.bid(me, mine, false);
        MainActivity main = openMain();
        View root = fragment(main, HomeFragment.class).getView();
        BaseListAdapter<AuctionItem> rows = rows(root);
        View tabs = root.findViewById(R.id.mFloatingTabView);

        tabs.findViewById(R.id.mSecondAction).performClick();
        settle();
        assertEquals(1, rows.getListSize());
        assertEquals(mine.id, rows.getPositionItem(0).id);

        tabs.findViewById(R.id.mThirdAction).performClick();
        settle();
        assertEquals(1, rows.getListSize());
        assertTrue(rows.getPositionItem(0).isNoMyFavorite());

        tabs.findViewById(R.id.mFirstAction).performClick();
        settle();
        String product = rows.getPositionItem(0).product_id;
        shownRow(list(root), 0).findViewById(R.id.mFirstView).findViewById(R.id.mFavoriteAction).performClick();
        settle();
        assertTrue(me.favourites.contains(product));
        tabs.findViewById(R.id.mThirdAction).performClick();
        settle();
        assertEquals(1, rows.getListSize());
        assertEquals(product, rows.getPositionItem(0).product_id);

        shownRow(list(root), 0).findViewById(R.id.mFirstView).findViewById(R.id.mFavoriteAction).performClick();
        settle();
        assertFalse(me.favourites.contains(product));
        assertTrue(rows.getPositionItem(0).isNoMyFavorite());
    }

    @Test
    public void categoryTabListsTheChosenCategoryWithLivePrices() throws Exception {
        MainActivity main = openMain();
        tapBottomTab(main, "Categories");
        settle();
        View root = fragment(main, CategoryFragment.class).getView();
        HorizontalListView menu = (HorizontalListView) root.findViewById(R.id.mCategoryMenu);
        assertEquals(4, menu.getAdapter().getCount());
        BaseListAdapter<AuctionItem> rows = rows(root);
        assertEquals(5, rows.getListSize());

        menu.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        assertEquals("Home", text(root, R.id.mTitleBarLabel));
        assertEquals(2, rows.getListSize());
        assertEquals("103", rows.getPositionItem(0).product_id);

        ServerState st = server.state();
        ServerState.Period pe = st.period(rows.getPositionItem(0).id);
        st.bid(bidder("9003", "Carol"), pe, false);
        final String price = pe.price.setScale(2).toPlainString();
        final ListView lv = list(root);
        waitUntil(() -> text(rows.getView(0, null, lv), R.id.mPriceLabel).endsWith(price));
    }

    @Test
    public void latestDealsPageByEndTimeAndOpenTheProductsLivePeriod() throws Exception {
        ServerState st = server.state();
        ServerState.User alice = bidder("9001", "Alice");
        for (int i = 0; i < 11; i++) {
            ServerState.Period pe = st.currentPeriod("101");
            st.bid(alice, pe, false);
            st.advance(pe.product.countdown * 1000L + 1000);
        }
        MainActivity main = openMain();
        tapBottomTab(main, "Latest");
        settle();
        View root = fragment(main, LatestTransactionFragment.class).getView();
        BaseListAdapter<BidHistoryItem> rows = rows(root);
        assertEquals(10, rows.getListSize());
        pullUp(root);
        assertEquals(11, rows.getListSize());
        assertEquals(st.endedPeriods().get(10).id, rows.getPositionItem(10).id);
        pullUp(root);
        assertEquals(11, rows.getListSize());
        assertEquals(main.getString(R.string.no_more_data), lastToast());

        shownRow(list(root), 0).findViewById(R.id.mBidAction).performClick();
        settle();
        Intent detail = nextStarted(main);
        assertEquals(FlashDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(st.currentPeriod("101").id, detail.getStringExtra("flash_period_id"));
    }

    @Test
    public void tenCoinAreaListsItsAuctionsWithLivePrices() throws Exception {
        login();
        MainActivity main = openMain();
        GridView shortcuts = (GridView) fragment(main, HomeFragment.class).getView().findViewById(R.id.mGridView);
        shortcuts.getChildAt(0).findViewById(R.id.mFunctionView).performClick();
        AreaActivity area = start(AreaActivity.class, nextStarted(main));
        View root = area.getWindow().getDecorView();
        assertEquals("10 coin area", text(root, R.id.mTitleBarLabel));
        BaseListAdapter<AuctionItem> rows = rows(root);
        assertEquals(1, rows.getListSize());
        assertEquals("102", rows.getPositionItem(0).product_id);

        ServerState st = server.state();
        ServerState.Period pe = st.period(rows.getPositionItem(0).id);
        st.bid(bidder("9004", "Dave"), pe, false);
        final String price = pe.price.setScale(2).toPlainString();
        final ListView lv = list(root);
        waitUntil(() -> rowPrice(rows, 0, lv, R.id.mFirstView).endsWith(price));
    }

    @Test
    public void recommendedListPagesOnFromWhatIsShown() throws Exception {
        ServerState st = server.state();
        addProducts(st, 45);
        login();
        MainActivity main = openMain();
        View home = fragment(main, HomeFragment.class).getView();
        ((PullToRefreshListView) home.findViewById(R.id.ptrlv)).doPullRefreshing(true, 0);
        settle();
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.mSliderLayout)).getChildAt(0);
        slides.getChildAt(0).performClick();
        RecommendActivity recommend = start(RecommendActivity.class, nextStarted(main));
        View root = recommend.getWindow().getDecorView();
        BaseListAdapter<CommendedProduct> rows = rows(root);
        List<ServerState.Period> all = new ArrayList<>();
        for (ServerState.Period pe : st.activePeriods()) {
            if (!pe.product.guide) all.add(pe);
        }
        assertEquals(all.get(0).id, rows.getPositionItem(0).id);
        pullUp(root);
        assertEquals(all.get(20).id, rows.getPositionItem(0).id);
        pullUp(root);
        assertEquals(all.get(40).id, rows.getPositionItem(0).id);
    }

    @Test
    public void tipsListShowsTheAuctionNotices() throws Exception {
        MainActivity main = openMain();
        View home = fragment(main, HomeFragment.class).getView();
        ((PullToRefreshListView) home.findViewById(R.id.ptrlv)).doPullRefreshing(true, 0);
        settle();
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.mSliderLayout)).getChildAt(0);
        slides.setCurrentItem(1, false);
        slides.getChildAt(1).performClick();
        TipActivity tips = start(TipActivity.class, nextStarted(main));
        View root = tips.getWindow().getDecorView();
        BaseListAdapter<AuctionInfo> rows = rows(root);
        assertEquals(2, rows.getListSize());
        assertEquals("Kettle night", text(rows.getView(0, null, list(root)), R.id.mBriefLabel));
        pullUp(root);
        assertEquals(2, rows.getListSize());
    }
}
