/*
 * Shows a horizontal category menu above a pull-to-refresh list of auction products, and keeps the
 * listed prices fresh while the fragment is visible. When the fragment becomes visible it either
 * fetches the categories, which then loads the all-products page, or reloads the current category.
 * Pulls, near-end scrolling and menu taps call loadAllProducts when categoryId is "0" and
 * loadProductsByCategory otherwise. A successful page load restarts a background thread that
 * re-requests prices for every held product about once a second, until the fragment pauses or is
 * hidden. The loaders, the poller and the adapter share the products list, which is locked where
 * it is cleared, filled or read for ids.
 */
package com.valrevel.win.flash.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseLazyFragment;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.adapter.CategoryMenuAdapter;
import com.valrevel.win.flash.ui.adapter.CategoryMenuAdapter.MenuItem;
import com.valrevel.win.flash.ui.adapter.CategoryProductAdapter;
import com.valrevel.win.flash.widget.custom.HorizontalListView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AndroidContext;
import unnamed.AuctionItem;
import unnamed.BannerItem;
import unnamed.BiddingOneRequest;
import unnamed.CategoryDetailRequest;
import unnamed.CategoryListRequest;
import unnamed.CommendedProductRequest;
import unnamed.DataCallback;
import unnamed.FlashEvent;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

public class CategoryFragment extends BaseLazyFragment {

    private static final String TAG = CategoryFragment.class.getName();
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the next product to request; set to products.size() after each successful load and
     * reset to 0 for a first page.
     */
    private int offset = 0;
    /**
     * Last firstVisibleItem that triggered a scroll load, so onScroll starts only one load per
     * position; reset together with offset.
     */
    private int scrollIndex = 0;
    /**
     * Selected category id; "0" is the all-products entry that loadCategories adds, and it routes
     * loads to loadAllProducts.
     */
    private String categoryId = "0";

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    @BindView(R.id.mCategoryMenu)
    HorizontalListView mCategoryMenu;
    private CategoryMenuAdapter categoryMenuAdapter;
    private List<MenuItem> menuItems = new ArrayList<>();
    private List<AuctionItem> products = new ArrayList<>();
    private CategoryProductAdapter productAdapter;
    private boolean loading;
    /**
     * Time in ms of the latest price poll; the poll loop waits until more than 1000 ms have passed
     * since it.
     */
    private long lastRefreshTime;
    /**
     * Gate for the poll loop: startAutoRefresh sets it true, while pauseAutoRefresh and the start
     * of each page-load success set it false.
     */
    private boolean autoRefreshing;
    /**
     * Poll thread started by startAutoRefresh, which first interrupts the previous one.
     */
    private Thread autoRefreshThread;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.categories);
    }

    @Override
    protected int initViewId() {
        return R.layout.fragment_category_horizontial;
    }

    @Override
    protected void initViewListener() {
        // Pull-down restarts at the first page and replaces the list (refresh=true); pull-up
        // appends the next page from the current offset.
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                offset = 0;
                scrollIndex = 0;
                if("0".equals(categoryId)){
                    loadAllProducts(true,false);
                }else {
                    loadProductsByCategory(true,false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if("0".equals(categoryId)){
                    loadAllProducts(false,false);
                }else {
                    loadProductsByCategory(false,false);
                }
            }
        });

        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Loads the next page, without a "no more data" toast, when the first visible row is
            // exactly PAGE_SIZE rows from the end: with 20 rows held, reaching firstVisibleItem 10
            // gives 20 - 10 = 10 and triggers one load. scrollIndex keeps repeated callbacks at
            // the same position from loading again.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if ((totalItemCount - firstVisibleItem) != PAGE_SIZE )
                    return;

                if (scrollIndex != firstVisibleItem) {
                    scrollIndex = firstVisibleItem;
                    if("0".equals(categoryId)){
                        loadAllProducts(false,true);
                    }else {
                        loadProductsByCategory(false,true);
                    }
                }
            }
        });

        mCategoryMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (menuItems.get(position).category.id != categoryId) {
                    Analytics.trackEvent("A03", "104*" + menuItems.get(position).category.id);
                    // Exactly one menu item ends up selected, and the title follows the tapped
                    // category.
                    for (int i = 0; i < menuItems.size(); i++) {
                        if(position == i){
                            menuItems.get(i).selected = true;
                            setTitle(menuItems.get(i).category.title);
                        }else{
                            menuItems.get(i).selected = false;
                        }
                    }
                    categoryMenuAdapter.notifyDataSetChanged();

                    // Products are cleared under the list lock because the poll thread reads them
                    // to build its id list.
                    synchronized (products) {
                        products.clear();
                    }
                    // Paging restarts before categoryId switches to the tapped category; the
                    // reload is then posted 100 ms later through doPullRefreshing rather than
                    // called directly.
                    offset = 0;
                    scrollIndex = 0;
                    ptrlv.setOnRefreshComplete();
                    categoryId = menuItems.get(position).category.id;
                    AndroidContext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlv.doPullRefreshing(true, 100);
                        }
                    }, 100);
                }
            }
        });
    }

    @Override
    protected void process() {
        // The menu adapter holds the same menuItems list that loadCategories fills and hands back
        // through setDataAndNotify.
        categoryMenuAdapter = new CategoryMenuAdapter(context,menuItems);
        mCategoryMenu.setAdapter(categoryMenuAdapter);
        mCategoryMenu.setParentView(ptrlv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads here only when the base class reports the fragment as visible and not yet loaded.
        if(isVisibleToUser && !isLoaded){
            initHeaderTitle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops price polling when the fragment leaves the foreground; polling restarts only after
        // the next successful page load.
        pauseAutoRefresh();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean showMsg() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Each time the fragment becomes visible the first page is reloaded; hiding it stops
        // polling.
        if (visible) {
            initHeaderTitle();
        } else {
            pauseAutoRefresh();
        }
    }

    /**
     * Resets paging and loads the first page; on first entry, with no menu yet, it fetches the
     * categories instead, and their success then loads all products.
     */
    private void initHeaderTitle(){
        Analytics.trackPage("A03");
        offset = 0;
        scrollIndex = 0;
        if(menuItems.isEmpty()){
            loadCategories();
        }else if("0".equals(categoryId)){
            loadAllProducts(true,false);
        }else {
            loadProductsByCategory(true,false);
        }
    }

    /**
     * Clearing the flag stops new polls even before the loop notices the interrupt.
     */
    private void pauseAutoRefresh() {
        autoRefreshing = false;
        stopAutoRefreshThread();
    }

    /**
     * Interrupts any previous poller before starting a new one, so repeated page loads replace the
     * loop instead of adding threads.
     */
    private void startAutoRefresh() {
        stopAutoRefreshThread();
        autoRefreshing = true;
        autoRefreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // polls the listed products' prices about once a second while auto refresh is on
                while (!Thread.currentThread().isInterrupted()) {
                    // The loop exits once interrupted; each pass checks the gate and the 1000 ms
                    // gap, so this thread starts at most one price request per second.
                    if (autoRefreshing && (System.currentTimeMillis() - lastRefreshTime > 1 * 1000)) {
                        loading = true;
                        lastRefreshTime = System.currentTimeMillis();
                        loadProductsByIds();
                    }
                }
            }
        });
        autoRefreshThread.start();
    }

    /**
     * Interrupts the thread and drops the reference; a thread already flagged as interrupted is
     * left in place.
     */
    private void stopAutoRefreshThread() {
        if (autoRefreshThread != null) {
            if (!autoRefreshThread.isInterrupted()) {
                autoRefreshThread.interrupt();
                autoRefreshThread = null;
            }
        }
    }

    /**
     * Sends the comma-joined ids of all held products in one request with a 3000 ms timeout and
     * passes the returned prices to the adapter. Nothing is sent when no products are held, and an
     * empty or null reply leaves the adapter unchanged.
     */
    private void loadProductsByIds() {
        if(TextUtils.isEmpty(joinProductIds()))
            return;

        PeriodBiddingRefreshRequest req = new PeriodBiddingRefreshRequest(context);
        req.appendParams(joinProductIds());
        req.setListener(new DataCallback<List<PriceInfo>>() {
            @Override
            public void onDataSuccess(List<PriceInfo> data) {
                try {
                    if (data != null && data.size() > 0 && productAdapter != null) {
                        productAdapter.setFlashItems(data);
                        loading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onDataFail(String responseCode, String responseMsg) {
                loading = false;
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                loading = false;
            }
        });
        req.executeWithTimeout(3000);
    }

    /**
     * Builds the id list under the products lock; for example, ids a, b and c give "a,b,c", and a
     * single product gives just its id. An empty list gives an empty string, which
     * loadProductsByIds treats as nothing to send.
     */
    private String joinProductIds() {
        synchronized (products) {
            String ids = "";
            if (products.isEmpty()) {
                return ids;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < products.size(); i++) {
                if (i == 0) {
                } else {
                    sb.append(",");
                }
                sb.append(products.get(i).id);
            }

            ids = sb.toString();
            if (!ids.contains(","))
                return sb.toString();
            return ids;
        }
    }

    /**
     * Rebuilds menuItems with a selected "all products" entry of id "0" first, followed by each
     * non-null category from the reply. Whether or not categories came back, categoryId returns to
     * "0" and the first all-products page loads; a null reply ends in the catch block, with
     * neither the menu nor the products loading.
     */
    private void loadCategories() {
        CategoryListRequest req = new CategoryListRequest(context);
        req.setListener(new DataCallback<List<BannerItem>>() {
            @Override
            public void onDataSuccess(List<BannerItem> data) {
                try {
                    if(!data.isEmpty()){
                        menuItems.clear();
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.id = "0";
                        bannerItem.title = context.getResources().getString(R.string.all_product);
                        MenuItem inActiveMenuItem = new MenuItem(bannerItem);
                        inActiveMenuItem.selected = true;
                        menuItems.add(inActiveMenuItem);
                        for (BannerItem item : data) {
                            if (item == null) { continue; }
                            MenuItem activeMenuItem = new MenuItem(item);
                            menuItems.add(activeMenuItem);
                        }
                        categoryMenuAdapter.setDataAndNotify(menuItems);
                    }
                    categoryId = "0";
                    loadAllProducts(true,false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String responseCode, String responseMsg) {
                ToastUtils.showText(context, responseMsg);
            }
        });
        req.execute();
    }

    /**
     * Loads a page of recommended products starting at offset. refresh=true replaces the held list
     * and false appends to it; autoLoading=true marks a scroll-triggered call, which suppresses
     * the "no more data" toast when products are already shown.
     */
    private void loadAllProducts(final boolean refresh,final boolean autoLoading) {
        final CommendedProductRequest req = new CommendedProductRequest(context);
        req.setOffset(offset);
        showProgressDialog();
        req.setListener(new DataCallback<List<AuctionItem>>() {
            @Override
            public void onDataSuccess(List<AuctionItem> data) {
                try {
                    // The poller is held back while the list changes and is restarted by
                    // startAutoRefresh below.
                    autoRefreshing = false;
                    if (null != data && !data.isEmpty()) {
                        synchronized (products) {
                            if (refresh) {
                                products.clear();
                            }
                            products.addAll(data);
                        }
                        // The adapter is created on the first reply and bound to the shared
                        // products list; later replies only notify it.
                        if(productAdapter == null){
                            productAdapter = new CategoryProductAdapter(context,products);
                            ptrlv.setAdapter(productAdapter);
                        }else {
                            productAdapter.setDataAndNotify(products);
                        }
                    } else {
                        // An empty reply with nothing held still attaches the adapter, so the list
                        // shows empty, and always shows the toast; with products already held,
                        // only a user pull shows it.
                        if(products.size() == 0){
                            ToastUtils.showText(context, getString(R.string.no_more_data));
                            if(productAdapter == null){
                                productAdapter = new CategoryProductAdapter(context,products);
                                ptrlv.setAdapter(productAdapter);
                            }else {
                                productAdapter.setDataAndNotify(products);
                            }
                        }else if(!autoLoading){
                            ToastUtils.showText(context, getString(R.string.no_more_data));
                        }
                    }

                    ptrlv.setOnRefreshComplete();
                    // The next page starts after everything held; for example, 10 products held
                    // gives offset 10.
                    offset = products.size();
                    loading = false;

                    startAutoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onDataFail(String responseCode, String responseMsg) {
                dismissProgressDialog();
                ptrlv.setOnRefreshComplete();
                ToastUtils.showText(context, responseMsg);
            }
        });
        req.execute();
    }

    /**
     * Same flow as loadAllProducts for the selected category, requesting 20 items from offset; it
     * also tells the adapter which category it is showing.
     */
    private void loadProductsByCategory(final boolean refresh,final boolean autoLoading) {
        CategoryDetailRequest req = new CategoryDetailRequest(context);
        req.setQuery(categoryId, 20, offset);
        showProgressDialog();
        req.setListener(new DataCallback<List<AuctionItem>>() {
            @Override
            public void onDataSuccess(List<AuctionItem> data) {
                try {
                    autoRefreshing = false;
                    if (null != data && !data.isEmpty()) {
                        synchronized (products) {
                            if (refresh) {
                                products.clear();
                            }
                            products.addAll(data);
                        }
                        if(productAdapter == null){
                            productAdapter = new CategoryProductAdapter(context,products);
                            ptrlv.setAdapter(productAdapter);
                        }else {
                            productAdapter.setDataAndNotify(products);
                        }
                    } else {
                        if(products.size() == 0){
                            ToastUtils.showText(context, getString(R.string.no_more_data));
                            if(productAdapter == null){
                                productAdapter = new CategoryProductAdapter(context,products);
                                ptrlv.setAdapter(productAdapter);
                            }else {
                                productAdapter.setDataAndNotify(products);
                            }
                        }else if(!autoLoading){
                            ToastUtils.showText(context, getString(R.string.no_more_data));
                        }
                    }

                    // productAdapter is non-null here, because products can only be non-empty
                    // after an earlier success created it, and the empty-list branch creates it
                    // too.
                    productAdapter.setCategoryId(categoryId);
                    ptrlv.setOnRefreshComplete();
                    offset = products.size();
                    loading = false;

                    startAutoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onDataFail(String responseCode, String responseMsg) {
                dismissProgressDialog();
                ptrlv.setOnRefreshComplete();
                ToastUtils.showText(context, responseMsg);
            }
        });
        req.execute();
    }


    /**
     * EventBus delivers FlashEvent on the main thread; each event refreshes the held product whose
     * id matches event.flashId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCategorySingleFlash(FlashEvent event) {
        refreshSingleProduct(event.flashId);
    }

    /**
     * Fetches a single auction, updates the first held product with the same id in place, then
     * redraws the list. If no id matches, the data stays unchanged; a failure is ignored.
     */
    private void refreshSingleProduct(final String auctionId) {
        BiddingOneRequest req = new BiddingOneRequest(context);
        req.appendParams(auctionId);
        req.setListener(new DataCallback<AuctionItem>() {

            @Override
            public void onDataSuccess(AuctionItem data) {
                dismissProgressDialog();
                for(int i=0;i<products.size();i++){
                    if (products.get(i).id.equals(auctionId) ) {
                        products.get(i).update(data);
                        break;
                    }
                }

                if (productAdapter != null) {
                    productAdapter.setDataAndNotify(products);
                }
            }

            @Override
            public void onDataFail(String code, String msg) {

            }
        });
        req.execute();
    }

}
