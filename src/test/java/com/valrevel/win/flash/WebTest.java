package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevel.win.flash.service.DownloadService;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.GetConisActivity;
import com.valrevel.win.flash.ui.activity.HomeHelpActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.PhotoPreviewActivity;
import com.valrevel.win.flash.ui.activity.RegisterChangeActivity;
import com.valrevel.win.flash.ui.activity.SecondItemActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.widget.custom.QiniuImg;
import com.valrevel.win.flash.widget.multiimageselect.activities.ImageSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.udesk.UdeskSDKManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import stubserver.ServerState;
import unnamed.AlipayResultEvent;

/**
 * The web screen and its page bridge, the bundled help pages, the photo preview and the album picker.
 */
public class WebTest extends AppTest {

    /**
     * A page on the local host: for a logged-in user the screen appends user_id to this URL, while
     * pages on other hosts get a false callback for user info.
     */
    private static final String PAGE = "http://127.0.0.1/h5/event.html";

    /**
     * Builds the intent the web screen reads its address from.
     */
    private static Intent web(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_url", url);
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.mWebView);
    }

    /**
     * Idles first, so loads the screen has posted have run before the last URL is read.
     */
    private static String lastUrl(Activity activity) {
        idle();
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** The page's script object that the screen offers as "native". */
    private static WebViewActivity bridge(Activity activity) {
        // The screen registers itself as the page's script object, so the returned activity is
        // what page calls reach.
        return (WebViewActivity) shadowOf(webView(activity)).getJavascriptInterface("native");
    }

    @Test
    public void pageCallsReachTheApp() throws Exception {
        login();
        WebViewActivity activity = open(WebViewActivity.class, web(PAGE));
        // Logged in as user "1", so the id is added as a query parameter.
        assertEquals(PAGE + "?user_id=1", shadowOf(webView(activity)).getLastLoadedUrl());
        WebViewActivity page = bridge(activity);

        page.action("userinfo", "onUser", "{}");
        String callback = lastUrl(activity);
        assertTrue(callback, callback.startsWith("javascript:interactive.callback('onUser', true, '{"));
        assertTrue(callback, callback.contains("\"user_id\":\"1\""));

        // The stored value has an apostrophe, and it comes back escaped as \' so it cannot break
        // the quoted argument of the callback.
        page.action("cache", "saveValue", "{\"key\":\"coupon\",\"value\":\"it's mine\"}");
        page.action("cache", "getValue", "{\"key\":\"coupon\"}");
        assertEquals("javascript:interactive.callback('getValue', true, 'it\\'s mine')", lastUrl(activity));

        // A confirm dialog asked for by the page answers the callback named "ask" with success and
        // an empty payload once OK is tapped.
        page.action("dialog", "ask", "{\"dialog\":{\"type\":\"confirm\",\"message\":\"Join the event?\"}}");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Join the event?", text(confirm.getWindow().getDecorView(), R.id.mMessageLabel));
        tap(confirm.findViewById(R.id.mOkAction));
        assertEquals("javascript:interactive.callback('ask', true, '')", lastUrl(activity));

        // A forward names the target activity class and turns each key/value pair into a string
        // extra.
        page.action("forward", FlashDetailActivity.class.getName(),
                "{\"forward\":[{\"key\":\"flash_period_id\",\"value\":\"7\"}]}");
        Intent detail = nextStarted(activity);
        assertEquals(FlashDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("flash_period_id"));

        // External storage is marked mounted before the download request, which should then start
        // DownloadService with the APK address.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page.action("download", "", "{\"download\":\"http://127.0.0.1/apk/app-2.apk\"}");
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1/apk/app-2.apk", download.getStringExtra("download_apk_url"));

        // Clears the chat user info first, so the assertion sees only what service_ol put there.
        UdeskSDKManager.getInstance().setUserInfo(activity, "", new HashMap<String, String>());
        page.action("service_ol", "", "{}");
        Map<String, String> chat = field(UdeskSDKManager.getInstance(), "userInfo");
        assertEquals(demo().nickname, chat.get("nick_name"));

        // The user_id parameter goes before the #rules fragment, not after it.
        WebViewActivity anchored = open(WebViewActivity.class, web(PAGE + "#rules"));
        assertEquals(PAGE + "?user_id=1#rules", shadowOf(webView(anchored)).getLastLoadedUrl());

        // On a foreign host, user info comes back as failure even while logged in.
        WebViewActivity other = open(WebViewActivity.class, web("http://pages.example.org/event.html"));
        bridge(other).action("userinfo", "onUser", "{}");
        assertTrue(lastUrl(other).startsWith("javascript:interactive.callback('onUser', false, "));
        // An empty forward list starts nothing.
        bridge(other).action("forward", FlashDetailActivity.class.getName(), "{\"forward\":[]}");
        assertNull(shadowOf(other).peekNextStartedActivity());
    }

    @Test
    public void pageSharesThroughTheShareSheetAndEarnsTheReward() throws Exception {
        login();
        ServerState.User user = demo();
        // Balance before sharing, so the reward can be checked as an exact increase of 2.
        int coins = user.voucherBids;
        WebViewActivity activity = open(WebViewActivity.class, web(PAGE));
        // Marks Twitter installed so it is listed as the first platform in the sheet; the finally
        // block undoes this because the flag is static.
        UMShareAPI.setInstalled(SHARE_MEDIA.TWITTER, true);
        try {
            // Makes the next share report success, so the reward request runs.
            ShareAction.succeedNext();
            bridge(activity).action("share", "", "{\"share\":\"http://127.0.0.1/img/event.png\"}");
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            GridView platforms = (GridView) sheet.findViewById(R.id.mSharePlatformView);
            ListAdapter adapter = platforms.getAdapter();
            ViewGroup twitter = (ViewGroup) adapter.getView(0, null, platforms);
            assertEquals("Twitter", ((TextView) twitter.getChildAt(1)).getText().toString());
            // Clears old toasts so the wait below ends on the reward toast alone.
            ShadowToast.reset();
            twitter.performClick();
            assertFalse(sheet.isShowing());
            waitUntil(() -> lastToast() != null);
            assertEquals("Shared! You got 2 bid coins", lastToast());
            assertEquals(coins + 2, user.voucherBids);
            // The reward also records a coin flow whose description names the shared page.
            assertEquals("Shared " + PAGE, user.coinFlows.get(user.coinFlows.size() - 1).desc);
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.TWITTER, false);
        }
    }

    @Test
    public void callAskedByThePageNeedsThePhonePermission() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, web(PAGE));
        bridge(activity).action("tel", "", "{\"tel\":\"4001234567\"}");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Call customer service at 4001234567?", text(ask.getWindow().getDecorView(), R.id.mMessageLabel));
        tap(ask.findViewById(R.id.mOkAction));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        bridge(activity).action("tel", "", "{\"tel\":\"4001234567\"}");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mOkAction));
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void loginAskedByThePageIsReportedBack() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, web(PAGE));
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
        bridge(activity).action("userinfo", "onUser", "{}");
        assertTrue(lastUrl(activity).startsWith("javascript:interactive.callback('onUser', false, "));

        // With need_callback set to 1, a successful login later answers a callback named after the
        // login class, carrying the new user's id.
        bridge(activity).nativeAction(LoginActivity.class.getName(), "[{\"key\":\"need_callback\",\"value\":\"1\"}]");
        Intent intent = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.mAccountValue)).setText(DEMO_EMAIL);
        ((EditText) login.findViewById(R.id.mPasswordValue)).setText(DEMO_PASSWORD);
        typeCaptcha(login);
        tap(login.findViewById(R.id.mLoginAction));
        waitUntil(() -> lastUrl(activity).contains(LoginActivity.class.getName()));
        String callback = lastUrl(activity);
        assertTrue(callback, callback.startsWith("javascript:interactive.callback('" + LoginActivity.class.getName() + "', true, '{"));
        assertTrue(callback, callback.contains("\"user_id\":\"1\""));
    }

    /**
     * Writes a solid-colour 40x30 JPEG into dir, creating the folders it needs, so the picker has
     * real files to list and upload.
     */
    private static File photo(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The device's picture store, as the album picker reads it. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; tests clear it and
         * fill it with rows of path, file name and album name, in the column order the picker's
         * projection asks for.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumPickedByThePageIsUploaded() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        File a = photo(new File(dir, "Camera"), "a.jpg", 0xffff0000);
        File b = photo(new File(dir, "Camera"), "b.jpg", 0xff00ff00);
        File c = photo(new File(dir, "Shots"), "c.jpg", 0xff0000ff);
        // Cleared first, since the list is static and would keep rows from earlier tests.
        Pictures.rows.clear();
        // Stored as b, c, a; the picked paths later come back as b then a, following this query
        // order rather than file names.
        Pictures.rows.add(new Object[] {b.getPath(), "b.jpg", "Camera"});
        Pictures.rows.add(new Object[] {c.getPath(), "c.jpg", "Shots"});
        Pictures.rows.add(new Object[] {a.getPath(), "a.jpg", "Camera"});
        // Registered under the media store authority, so the picker's queries reach these rows.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);

        login();
        WebViewActivity activity = open(WebViewActivity.class, web(PAGE));
        // Asks for at most 2 pictures; item 1 of the chooser that follows opens the album picker.
        bridge(activity).action("album", "album", "{\"max\":2}");
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = nextStarted(activity);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());

        ImageSelectActivity picker = open(ImageSelectActivity.class, pick);
        tap(picker.findViewById(R.id.mSwitchAlbumAction));
        ListView albums = (ListView) picker.findViewById(R.id.mListView);
        // Three entries for two album names, with Camera at position 1.
        assertEquals(3, albums.getAdapter().getCount());
        View camera = albums.getAdapter().getView(1, null, albums);
        assertEquals("Camera", text(camera, R.id.mAlbumNameLabel));
        albums.performItemClick(camera, 1, 1);
        idle();
        assertEquals("Camera", text(picker.getWindow().getDecorView(), R.id.mCurrentAlbumLabel));
        assertEquals(View.GONE, picker.findViewById(R.id.mAlbumLayout).getVisibility());

        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Camera holds a and b only, so its grid has two cells, and both are selected.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        tap(picker.findViewById(R.id.mRightAction));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), picked.getStringArrayListExtra(ImageSelectActivity.EXTRA_PATHS));

        // Hands the picker's result back to the web screen, which uploads the picture and answers
        // the page with a key.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        waitUntil(() -> lastUrl(activity).startsWith("javascript:interactive.callback('album', true, '"));
        // Takes the last quoted argument of the callback, the upload key, and checks that the stub
        // stored a file under that key.
        String key = lastUrl(activity).replaceAll(".*, '([^']*)'\\)$", "$1");
        assertTrue(new File(new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads"), key).isFile());
    }

    /**
     * Collects the pay_result extra of each AlipayResultEvent posted on EventBus, in arrival
     * order.
     */
    public static class PayResults {
        final List<String> results = new ArrayList<>();

        @Subscribe
        public void onResult(AlipayResultEvent event) {
            results.add(event.intent.getStringExtra("pay_result"));
        }
    }

    @Test
    public void webPaymentPageReportsItsOutcome() throws Exception {
        login();
        PayResults payments = new PayResults();
        // The default bus is shared by every test, so the subscriber is removed in finally.
        EventBus.getDefault().register(payments);
        try {
            String pay = "http://127.0.0.1/wap/pay/start?order=5";
            // The web_aipay type hides the title bar, appends "For FenteNix" to the user agent and
            // loads the URL without user_id, even though a user is logged in.
            WebViewActivity activity = open(WebViewActivity.class, web(pay).putExtra("web_type", "web_aipay"));
            WebView view = webView(activity);
            assertEquals(pay, shadowOf(view).getLastLoadedUrl());
            assertEquals(View.GONE, activity.findViewById(R.id.mTitleLayout).getVisibility());
            assertTrue(view.getSettings().getUserAgentString().endsWith("For FenteNix"));

            // Navigating to the result page posts "success" and closes the screen; pressing back
            // on a fresh payment screen posts "cancel".
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/wap/pay_result.html?order=5");
            assertEquals("[success]", payments.results.toString());
            assertTrue(activity.isFinishing());

            WebViewActivity again = open(WebViewActivity.class, web(pay).putExtra("web_type", "web_aipay"));
            again.onBackPressed();
            assertEquals("[success, cancel]", payments.results.toString());
            assertTrue(again.isFinishing());
        } finally {
            EventBus.getDefault().unregister(payments);
        }
    }

    @Test
    public void linksOpenInPlaceAndBackReturns() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, web(PAGE).putExtra("web_title", "Event"));
        assertEquals("Event", text(activity.getWindow().getDecorView(), R.id.mTitleBarLabel));
        WebView view = webView(activity);
        // Links load in the same WebView, and once the page has finished loading the second left
        // action appears.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/h5/rules.html");
        assertEquals("http://127.0.0.1/h5/rules.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1/h5/rules.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mSecondLeftAction).getVisibility());

        // The first back press returns to the previous page, and only the second one finishes the
        // screen.
        activity.onBackPressed();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpAndItemPagesShowBundledAssets() throws Exception {
        // The help screen loads its bundled page no matter what web_url it is given.
        HomeHelpActivity help = open(HomeHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeHelpActivity.class).putExtra("web_url", "x"));
        WebView wv = (WebView) help.findViewById(R.id.wv);
        assertEquals("file:///android_asset/home_help.html", shadowOf(wv).getLastLoadedUrl());
        assertNotNull(help.getAssets().open("home_help.html"));

        String img = server.baseUrl() + "/img/detail/1.png";
        SecondItemActivity item = open(SecondItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondItemActivity.class).putExtra("item_img_details", img));
        wv = (WebView) item.findViewById(R.id.wv);
        // The image address is passed to the bundled viewer page as its query string, with
        // JavaScript enabled.
        assertEquals("file:///android_asset/show_img.html?" + img, shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        assertNotNull(item.getAssets().open("show_img.html"));

        SecondItemActivity empty = open(SecondItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondItemActivity.class));
        // Without an image extra, nothing is loaded.
        assertNull(shadowOf((WebView) empty.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void promoScreenLeadsToSignUpAndHoldsTheBackKey() throws Exception {
        GetConisActivity promo = open(GetConisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetConisActivity.class));
        assertTrue(promo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(promo.isFinishing());
        tap(promo.findViewById(R.id.coinsForYouGetNow));
        assertEquals(RegisterChangeActivity.class.getName(), nextStarted(promo).getComponent().getClassName());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void photoPreviewPagesThroughTheFiles() throws Exception {
        ArrayList<QiniuImg> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            files.add(new QiniuImg("/photos/" + i + ".jpg", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putParcelableArrayListExtra(PhotoPreviewActivity.EXTRA_FILES, files)
                .putExtra(PhotoPreviewActivity.EXTRA_CURRENT_INDEX, 1);
        PhotoPreviewActivity activity = open(PhotoPreviewActivity.class, intent);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(activity.getWindow().getDecorView(), R.id.mTitleBarLabel));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(activity.getWindow().getDecorView(), R.id.mTitleBarLabel));
    }
}
