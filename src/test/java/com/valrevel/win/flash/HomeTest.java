/*
 * Robolectric tests of the home screen and the lists reached from it, run against a stub server.
 * Each test seeds ServerState with products, periods, bids or favourites, opens MainActivity or a
 * screen started from it, and uses await to poll until the UI shows the expected value. The
 * private helpers read rows from the screen's list adapter (rowId, rowPrice) or change server
 * state while the screen is open (outbidFirstRow). A test changes the server only after the list
 * has loaded, then polls until the screen shows the new price or row. Started screens are checked
 * through the intents that nextStarted returns, including their extras.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;

import com.valrevel.win.flash.ui.activity.AreaActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.FocusProductActivity;
import com.valrevel.win.flash.ui.activity.HomeHelpActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.RecommendActivity;
import com.valrevel.win.flash.ui.activity.TipActivity;
import com.valrevel.win.flash.ui.fragment.CategoryFragment;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.ui.fragment.LatestTransactionFragment;
import com.valrevel.win.flash.ui.fragment.PersonalFragment;
import com.valrevel.win.flash.widget.custom.HorizontalListView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ServerState;
import unnamed.AuctionItem;
import unnamed.BaseListAdapter;
import unnamed.BidHistoryItem;
import unnamed.CommendedProduct;
import unnamed.ServerConfig;
import unnamed.UserSession;

/**
 * Home and the lists it leads to: auctions with live prices and their tabs, banner, shortcuts,
 * deal ticker, categories, latest deals, the ten-coin area, recommended items, tips, favourites.
 */
public class HomeTest extends HomeScreens {

    /** Adds count one-coin products like product 105, each with an open period. */
    private static void addProducts(ServerState st, int count) {
        // Every extra product copies category, images, prices, countdowns, type and auctioneer
        // from product 105, so only id and titles differ. Product 105 must be in the seeded state,
        // or the first field read throws a NullPointerException.
        ServerState.Product like = st.products.get("105");
        for (int i = 0; i < count; i++) {
            ServerState.Product p = new ServerState.Product();
            // Ids count up from 500, so a count of 45 gives "500" to "544".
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
            // The product goes into the map before newPeriod opens a period for it at the server's
            // current time. The recommended-list test picks these periods up through
            // activePeriods.
            st.products.put(p.id, p);
            st.newPeriod(p, st.now());
        }
    }

    /**
     * Gives the id of the item at the position in the screen's list adapter, or null while the
     * adapter is missing or too short. Returning null lets await keep polling before a page
     * arrives. An item that is not an AuctionItem is cast to CommendedProduct.
     */
    private static Object rowId(View root, int position) {
        BaseListAdapter<Object> rows = rows(root);
        // For example, position 0 on an empty list: getListSize() is 0 and 0 <= 0, so this returns
        // null instead of reading past the end.
        if (rows == null || rows.getListSize() <= position) {
            return null;
        }
        Object item = rows.getPositionItem(position);
        return item instanceof AuctionItem ? ((AuctionItem) item).id : ((CommendedProduct) item).id;
    }

    /** The price that the given row draws in one of its two auction slots. */
    private static String rowPrice(View root, int row, int slot) {
        // Builds a fresh view for the row from the adapter, so the price reflects the adapter's
        // current data even if the row is not laid out. A slot of 0 reads the label on the row
        // view itself. Otherwise slot is the id of the half, such as mFirstView, that holds the
        // label.
        View v = rows(root).getView(row, null, list(root));
        return text(slot == 0 ? v : v.findViewById(slot), R.id.mPriceLabel);
    }

    /** Another user bids on the period shown in the first row; returns the price it shows next. */
    private String outbidFirstRow(View root, String nickname) {
        // Reads the period of row 0 from the server and has a new bidder bid on it. The bidder id
        // comes from the nickname's length, so "Bob" becomes "9103". Rows must already be loaded,
        // or rowId gives null.
        ServerState st = server.state();
        ServerState.Period pe = st.period((String) rowId(root, 0));
        st.bid(bidder(String.valueOf(9100 + nickname.length()), nickname), pe, false);
        // Formats the new price to two decimals, as the rows show it; 1.5 becomes "1.50".
        // BigDecimal.setScale(2) without a rounding mode throws if the price has more than two
        // decimals.
        return pe.price.setScale(2).toPlainString();
    }

    /**
     * Runs a pull-to-refresh, which fills the banner, then takes the ViewPager that is the
     * slider's first child. It waits until the pager holds two slides: slide 0 leads to the
     * recommended list, slide 1 to the tips.
     */
    private static ViewPager pullDownForSlides(View home) throws Exception {
        ((PullToRefreshListView) home.findViewById(R.id.ptrlv)).doPullRefreshing(true, 0);
        final ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.mSliderLayout)).getChildAt(0);
        await(2, () -> slides.getAdapter().getCount());
        return slides;
    }

    /**
     * Product 103's period is sold to Alice before MainActivity opens, so the deal ticker has one
     * deal to show. The test then checks the rows, shortcuts, ticker, banner, ten-coin shortcut,
     * help page and live prices.
     */
    @Test
    public void homeShowsAuctionsBannerShortcutsTickerAndLivePrices() throws Exception {
        ServerState st = server.state();
        ServerState.Period sold = st.currentPeriod("103");
        st.bid(bidder("9001", "Alice"), sold, false);
        // Ends the period with Alice as its last bidder, so the ticker names her and the price her
        // bid reached.
        runOut(sold);
        login();

        MainActivity main = openMain();
        final View root = fragment(main, HomeFragment.class).getView();
        await(5, () -> rowCount(root));
        final GridView shortcuts = (GridView) root.findViewById(R.id.mHomeFunctionView).findViewById(R.id.mGridView);
        await(3, () -> shortcuts.getChildCount());
        final View ticker = root.findViewById(R.id.mHomeTopLineView);
        // The expected line is built from the ended period's price; for a price of 0.1 it ends
        // with the currency symbol and "0.10".
        await("Alice won Kettle for " + ServerConfig.currencySymbol + sold.price.setScale(2).toPlainString(), () -> text(ticker, R.id.mTipContentLabel));

        ViewPager slides = pullDownForSlides(root);
        tap(slides.getChildAt(0));
        assertEquals(RecommendActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        tap(shortcuts.getChildAt(0).findViewById(R.id.mFunctionView));
        Intent area = nextStarted(main);
        assertEquals(AreaActivity.class.getName(), area.getComponent().getClassName());
        // The first shortcut opens the area screen with area_type "10", the ten-coin area.
        assertEquals("10", area.getStringExtra("area_type"));

        tap(root.findViewById(R.id.mMsgViewImg));
        HomeHelpActivity help = open(HomeHelpActivity.class, nextStarted(main));
        assertEquals("file:///android_asset/home_help.html", shadowOf((WebView) help.findViewById(R.id.wv)).getLastLoadedUrl());

        // Index 2 of the wrapping HeaderViewListAdapter is a header holding the horizontal
        // recommend strip, not an auction row.
        ViewGroup strip = (ViewGroup) ((HeaderViewListAdapter) list(root).getAdapter()).getView(2, null, list(root))
                .findViewById(R.id.mRecommendHorizontalScrollView);
        final View firstPick = ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
        // The period id is taken before the outbid so it can be compared with the extra sent when
        // the strip's first pick is tapped.
        String periodId = (String) rowId(root, 0);
        String price = outbidFirstRow(root, "Bob");
        await(ServerConfig.currencySymbol + price, () -> rowPrice(root, 0, R.id.mFirstView));
        // The row and the strip's first pick must both show the new price, so both follow the
        // period of row 0.
        await(ServerConfig.currencySymbol + price, () -> text(firstPick, R.id.mPriceLabel));
        tap(firstPick);
        assertEquals(periodId, nextStarted(main).getStringExtra("flash_period_id"));
    }

    @Test
    public void biddingAndFavouriteTabsFollowTheUser() throws Exception {
        login();
        ServerState st = server.state();
        ServerState.User me = demo();
        ServerState.Period mine = st.currentPeriod("104");
        st.bid(me, mine, false);
        MainActivity main = openMain();
        final View root = fragment(main, HomeFragment.class).getView();
        final BaseListAdapter<AuctionItem> rows = rows(root);
        await(5, () -> rows.getListSize());
        View tabs = root.findViewById(R.id.mFloatingTabView);
        assertEquals(main.getString(R.string.is_biding), text(tabs, R.id.mSecondTabLabel));

        tap(tabs.findViewById(R.id.mSecondAction));
        await(mine.id, () -> rowId(root, 0));
        assertEquals(1, rows.getListSize());

        tap(tabs.findViewById(R.id.mThirdAction));
        // An empty favourites tab still has one row, a placeholder flagged by isNoMyFavorite, so
        // the size is 1, not 0.
        await(true, () -> rows.getListSize() == 1 && rows.getPositionItem(0).isNoMyFavorite());
        assertEquals(1, rows.getListSize());

        tap(tabs.findViewById(R.id.mFirstAction));
        await(5, () -> rows.getListSize());
        String product = rows.getPositionItem(0).product_id;
        // The Callable rebuilds the row on each call, so the icon check sees the latest data;
        // getCreatedFromResId names the drawable that was loaded.
        Callable<Object> icon = () -> shadowOf(shownRow(list(root), 0).findViewById(R.id.mFirstView)
                .findViewById(R.id.mFavoriteLabel).getBackground()).getCreatedFromResId();
        assertEquals(R.drawable.icon_collect, icon.call());
        tap(shownRow(list(root), 0).findViewById(R.id.mFirstView).findViewById(R.id.mFavoriteAction));
        await(true, () -> me.favourites.contains(product));
        await(R.drawable.icon_collect_black, icon);
        settle();
        tap(tabs.findViewById(R.id.mThirdAction));
        // Gives null while the list is empty, so await keeps polling instead of throwing on
        // getPositionItem(0).
        await(product, () -> rows.getListSize() == 0 ? null : rows.getPositionItem(0).product_id);
        assertEquals(1, rows.getListSize());

        tap(shownRow(list(root), 0).findViewById(R.id.mFirstView).findViewById(R.id.mFavoriteAction));
        await(true, () -> rows.getListSize() == 1 && rows.getPositionItem(0).isNoMyFavorite());
        assertFalse(me.favourites.contains(product));

        tap(tabs.findViewById(R.id.mSecondAction));
        // The session is cleared while the bidding tab is shown, so the pull-up that follows runs
        // with no logged-in user.
        UserSession.clearUser();
        pullUp(root);
        assertFalse(((PullToRefreshListView) root.findViewById(R.id.ptrlv)).isRefreshing());
    }

    @Test
    public void favouritesScreenDropsWhatIsNoLongerAFavourite() throws Exception {
        login();
        ServerState.User me = demo();
        me.favourites.add("101");
        me.favourites.add("103");
        MainActivity main = openMain();
        tapBottomTab(main, "Me");
        settle();
        tap(fragment(main, PersonalFragment.class).getView().findViewById(R.id.mFocusProductView));
        FocusProductActivity focus = open(FocusProductActivity.class, nextStarted(main));
        final View root = focus.getWindow().getDecorView();
        await(2, () -> rowCount(root));

        final String product = ((AuctionItem) rows(root).getPositionItem(0)).product_id;
        tap(shownRow(list(root), 0).findViewById(R.id.mFirstView).findViewById(R.id.mFavoriteAction));
        await(1, () -> rowCount(root));
        assertFalse(me.favourites.contains(product));
        assertFalse(product.equals(((AuctionItem) rows(root).getPositionItem(0)).product_id));

        me.favourites.clear();
        // Reloads the list from server state, where the favourites are now empty.
        pull(list(root), false);
        assertEquals(0, rowCount(root));
    }

    @Test
    public void categoryTabListsTheChosenCategoryWithLivePrices() throws Exception {
        MainActivity main = openMain();
        tapBottomTab(main, "Categories");
        final View root = fragment(main, CategoryFragment.class).getView();
        final HorizontalListView menu = (HorizontalListView) root.findViewById(R.id.mCategoryMenu);
        await(4, () -> menu.getAdapter().getCount());
        await(5, () -> rowCount(root));

        menu.performItemClick(null, 2, 2);
        // Moves the main looper 300 ms ahead so work posted with a delay after the menu click runs
        // before polling for the new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(2, () -> rowCount(root));
        assertEquals("Home", text(root, R.id.mTitleBarLabel));
        assertEquals("103", ((AuctionItem) rows(root).getPositionItem(0)).product_id);

        String price = outbidFirstRow(root, "Carol");
        // Slot 0, because each row in this list holds a single item and carries the price label on
        // the row view itself.
        await(ServerConfig.currencySymbol + price, () -> rowPrice(root, 0, 0));
    }

    @Test
    public void favouriteSetOnHomeReachesTheCategoryList() throws Exception {
        login();
        MainActivity main = openMain();
        tapBottomTab(main, "Categories");
        final View category = fragment(main, CategoryFragment.class).getView();
        await(5, () -> rowCount(category));
        tapBottomTab(main, "Home");
        final View home = fragment(main, HomeFragment.class).getView();
        final BaseListAdapter<AuctionItem> homeRows = rows(home);
        await(5, () -> homeRows.getListSize());
        final String period = homeRows.getPositionItem(0).id;

        tap(shownRow(list(home), 0).findViewById(R.id.mFirstView).findViewById(R.id.mFavoriteAction));
        // Polls the category adapter for the favourited period and returns its is_favorite flag,
        // waiting for 1. While the period is missing, -1 keeps the poll going.
        await(1, () -> {
            BaseListAdapter<AuctionItem> shown = rows(category);
            for (int i = 0; i < shown.getListSize(); i++) {
                if (period.equals(shown.getPositionItem(i).id)) {
                    return shown.getPositionItem(i).is_favorite;
                }
            }
            return -1;
        });
    }

    @Test
    public void latestDealsPageByEndTimeAndOpenTheProductsLivePeriod() throws Exception {
        ServerState st = server.state();
        ServerState.User alice = bidder("9001", "Alice");
        for (int i = 0; i < 11; i++) {
            // The test expects 11 ended deals, so each pass must get a new current period once
            // runOut has ended the previous one.
            ServerState.Period pe = st.currentPeriod("101");
            st.bid(alice, pe, false);
            runOut(pe);
        }
        login();
        MainActivity main = openMain();
        tapBottomTab(main, "Latest");
        final View root = fragment(main, LatestTransactionFragment.class).getView();
        await(10, () -> rowCount(root));
        pullUp(root);
        await(11, () -> rowCount(root));
        // Row 10 must be the period at index 10 of endedPeriods(), so the list keeps the server's
        // order across pages.
        assertEquals(st.endedPeriods().get(10).id, ((BidHistoryItem) rows(root).getPositionItem(10)).id);
        pullUp(root);
        await(main.getString(R.string.no_more_data), () -> lastToast());
        assertEquals(11, rowCount(root));

        tap(shownRow(list(root), 0).findViewById(R.id.mBidAction));
        Intent detail = started(main);
        assertEquals(FlashDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the bid button of a finished deal opens the product's current live period, not
        // the ended one.
        assertEquals(st.currentPeriod("101").id, detail.getStringExtra("flash_period_id"));
    }

    @Test
    public void tenCoinAreaListsItsAuctionsWithLivePrices() throws Exception {
        login();
        MainActivity main = openMain();
        final GridView shortcuts = (GridView) fragment(main, HomeFragment.class).getView().findViewById(R.id.mGridView);
        await(3, () -> shortcuts.getChildCount());
        tap(shortcuts.getChildAt(0).findViewById(R.id.mFunctionView));
        ActivityController<AreaActivity> controller = launch(AreaActivity.class, nextStarted(main));
        AreaActivity area = controller.get();
        final View root = area.getWindow().getDecorView();
        assertEquals("10 coin area", text(root, R.id.mTitleBarLabel));
        await(1, () -> rowCount(root));
        // The ten-coin area lists a single auction, product 102.
        assertEquals("102", ((AuctionItem) rows(root).getPositionItem(0)).product_id);

        String price = outbidFirstRow(root, "Dave");
        await(ServerConfig.currencySymbol + price, () -> rowPrice(root, 0, R.id.mFirstView));

        controller.pause();
        pull(list(root), false);
        assertNull(field(area, "pollThread"));
    }

    @Test
    public void recommendedListPagesOnFromWhatIsShown() throws Exception {
        ServerState st = server.state();
        addProducts(st, 45);
        List<String> all = new ArrayList<>();
        for (ServerState.Period pe : st.activePeriods()) {
            if (!pe.product.guide) {
                all.add(pe.id);
            }
        }
        MainActivity main = openMain();
        // The first banner slide leads to the recommended list.
        tap(pullDownForSlides(fragment(main, HomeFragment.class).getView()).getChildAt(0));
        RecommendActivity recommend = open(RecommendActivity.class, nextStarted(main));
        final View root = recommend.getWindow().getDecorView();
        await(all.get(0), () -> rowId(root, 0));
        pullUp(root);
        await(all.get(20), () -> rowId(root, 0));
        pullUp(root);
        await(all.get(40), () -> rowId(root, 0));
    }

    @Test
    public void tipsListShowsTheAuctionNotices() throws Exception {
        MainActivity main = openMain();
        ViewPager slides = pullDownForSlides(fragment(main, HomeFragment.class).getView());
        // Moves to slide 1 without animation before tapping it.
        slides.setCurrentItem(1, false);
        tap(slides.getChildAt(1));
        TipActivity tips = open(TipActivity.class, nextStarted(main));
        final View root = tips.getWindow().getDecorView();
        await(2, () -> rowCount(root));
        assertEquals("Kettle night", text(rows(root).getView(0, null, list(root)), R.id.mBriefLabel));
        pullUp(root);
        settle();
        assertEquals(2, rowCount(root));
    }
}
