/*
 * Robolectric tests for the message centre (NotificationActivity with message, auction and notice
 * tabs), MessageDetailActivity, WebViewActivity and the feedback form in SuggestionActivity.
 * Messages are added to the server state by each test. Notices, auction notices and the demo user
 * are already on the server. Tests read list rows through AppTest's `page`, `list`, `rows` and
 * `row` helpers. They watch the tab badges to see the unread counts fall after an item is read.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MessageDetailActivity;
import com.valrevel.win.flash.ui.activity.NotificationActivity;
import com.valrevel.win.flash.ui.activity.SettingActivity;
import com.valrevel.win.flash.ui.activity.SuggestionActivity;
import com.valrevel.win.flash.ui.activity.SuggestionSucActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import cn.udesk.UdeskSDKManager;
import stubserver.ServerState;
import unnamed.AppConstants;
import unnamed.NoticeItem;
import unnamed.UserSession;

/**
 * The message centre (messages and notices, reading one, unread counts) and the feedback form.
 */
public class MessageTest extends AppTest {

    /**
     * Adds an unread message for user "1", the demo user that `login()` signs in, stamped with the
     * server's current time. The lists show it before the messages added earlier.
     */
    private ServerState.Message message(String id, String title, String content) {
        ServerState.Message m = new ServerState.Message();
        m.id = id;
        m.userId = "1";
        m.title = title;
        m.content = content;
        m.time = server.state().now();
        server.state().messages.add(m);
        return m;
    }

    private static String badge(NotificationActivity activity, int id) {
        View tab = activity.findViewById(id);
        View badge = tab.findViewById(R.id.mMsgView);
        // A hidden badge reads as "", so stale text in an invisible badge never counts as an
        // unread number.
        return badge.getVisibility() == View.VISIBLE ? text(tab, R.id.mMsgView) : "";
    }

    @Test
    public void readingAMessageRefreshesTheUnreadCounts() throws Exception {
        login();
        message("m1", "First", "Hello one");
        message("m2", "Second", "Hello two");
        SuggestionActivity from = open(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));
        tap(from.findViewById(R.id.mMessageLayout));
        final NotificationActivity activity = follow(from, NotificationActivity.class);
        waitUntil(() -> "2".equals(badge(activity, R.id.mMsgCenterAction)));
        assertEquals("2", badge(activity, R.id.mSystemMsgAction));

        // Page index 0 is the messages tab, 1 the auctions tab and 2 the notices tab.
        ListView messages = list(page(activity, "notification_type", 0).getView());
        assertEquals(2, rows(messages));
        View newest = row(messages, 0);
        assertEquals("Second", text(newest, R.id.mTitleLabel));
        newest.findViewById(R.id.mMessageDetailAction).performClick();
        final MessageDetailActivity screen = follow(activity, MessageDetailActivity.class);
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.mContentLabel).length() > 0);
        assertEquals("Second", text(screen.getWindow().getDecorView(), R.id.mTitleLabel));
        assertEquals("Hello two", text(screen.getWindow().getDecorView(), R.id.mContentLabel));
        // Index 1 is "m2", the second message added and the one just opened. Opening it marks it
        // read on the server.
        assertTrue(server.state().messages.get(1).read);
        // Two unread messages less the one read leaves the badge at "1".
        waitUntil(() -> "1".equals(badge(activity, R.id.mMsgCenterAction)));
    }

    @Test
    public void readingANoticeOpensItAndRefreshesTheCounts() throws Exception {
        login();
        final NotificationActivity activity = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        tap(activity.findViewById(R.id.mSystemMsgAction));
        settle();
        ListView notices = list(page(activity, "notification_type", 2).getView());
        waitUntil(() -> rows(notices) == 2);
        View newest = row(notices, 0);
        assertEquals("New payment channel", text(newest, R.id.mTitleLabel));
        newest.findViewById(R.id.mMessageDetailAction).performClick();
        // A notice opens WebViewActivity with its title and its rich text as extras, not with a
        // URL.
        Intent web = started(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("New payment channel", web.getStringExtra("web_title"));
        assertEquals("Cards can now be used to buy coins.", web.getStringExtra("web_rich_content"));
        // The notice with id "2" is recorded as read for the demo user, and the notices badge
        // falls from 2 to 1.
        assertTrue(demo().readNotices.contains("2"));
        waitUntil(() -> "1".equals(badge(activity, R.id.mSystemMsgAction)));
        WebViewActivity page = open(WebViewActivity.class, web);
        assertEquals("New payment channel", text(page.getWindow().getDecorView(), R.id.mTitleBarLabel));
        WebView body = (WebView) page.findViewById(R.id.mWebView);
        // The page loads the rich text as data with a base URL, not by address.
        assertEquals("Cards can now be used to buy coins.", shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void auctionsTabListsTheAuctionNotices() throws Exception {
        login();
        final NotificationActivity activity = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        waitUntil(() -> "2".equals(badge(activity, R.id.mAuctionMsgAction)));
        tap(activity.findViewById(R.id.mAuctionMsgAction));
        ListView auctions = list(page(activity, "notification_type", 1).getView());
        waitUntil(() -> rows(auctions) == 2);
        View newest = row(auctions, 0);
        assertEquals("Kettle night", text(newest, R.id.mBriefLabel));
        assertEquals("Ada Hammer", text(newest, R.id.mTipLabel));
        assertEquals("Tablet week", text(row(auctions, 1), R.id.mBriefLabel));
        newest.findViewById(R.id.mTipAction).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // An auction notice opens by address instead, with its id as a query: id 2 gives
        // AUCTION_NOTICE_PAGE_URL + "?id=2".
        assertEquals(AppConstants.HtmlUrls.AUCTION_NOTICE_PAGE_URL + "?id=2", web.getStringExtra("web_url"));
    }

    @Test
    public void noticeThatCannotBeLoadedSaysWhy() throws Exception {
        // There is no login here, and the notice list still loads.
        final NotificationActivity activity = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        tap(activity.findViewById(R.id.mSystemMsgAction));
        ListView notices = list(page(activity, "notification_type", 2).getView());
        waitUntil(() -> rows(notices) == 2);
        ((NoticeItem) notices.getAdapter().getItem(notices.getHeaderViewsCount())).id = "404";
        row(notices, 0).findViewById(R.id.mMessageDetailAction).performClick();
        waitUntil(() -> "No such notice".equals(lastToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void messagePagesLoadOnPullUpUntilNoMore() throws Exception {
        login();
        final NotificationActivity activity = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        Fragment page = page(activity, "notification_type", 0);
        ListView messages = list(page.getView());
        // An empty list shows one placeholder row with `mNoDataView` visible. It does not show
        // zero rows.
        assertEquals(1, rows(messages));
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.mNoDataView).getVisibility());

        for (int i = 0; i < 25; i++) {
            message("p" + i, "Message " + i, "Body " + i);
        }
        // The pull-to-refresh listener is taken by reflection, so pulls can be triggered without
        // gestures. Null is passed as the view.
        PullToRefreshBase.OnRefreshListener<ListView> pull = field(page.getView().findViewById(R.id.ptrlv), "mRefreshListener");
        pull.onPullDownToRefresh(null);
        // A page holds 20 rows. The 25 messages fill the first page, a pull up adds the last 5,
        // and a third pull finds none, so the count stays at 25.
        waitUntil(() -> rows(messages) == 20);
        assertEquals("Message 24", text(row(messages, 0), R.id.mTitleLabel));
        pull.onPullUpToRefresh(null);
        waitUntil(() -> rows(messages) == 25);
        assertEquals("Message 0", text(row(messages, 24), R.id.mTitleLabel));
        pull.onPullUpToRefresh(null);
        waitUntil(() -> "No more data".equals(lastToast()));
        assertEquals(25, rows(messages));
    }

    @Test
    public void messageErrorsAreShown() throws Exception {
        login();
        MessageDetailActivity missing = open(MessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("message_id", "404"));
        waitUntil(() -> "No such message".equals(lastToast()));
        assertEquals("", text(missing.getWindow().getDecorView(), R.id.mTitleLabel));

        // The token "expired" makes the server answer that the login has expired.
        UserSession.saveToken("expired");
        final NotificationActivity activity = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        waitUntil(() -> "Your login has expired, please log in again".equals(lastToast()));
        // After a failed load the list has no rows at all, not even the empty placeholder.
        assertEquals(0, rows(list(page(activity, "notification_type", 0).getView())));
    }

    @Test
    public void loginFromTheMessageIconOpensMessagesAndThePushAliasFollowsTheUser() throws Exception {
        // Setting the alias to "nobody" first makes the login's change to "1" visible.
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "nobody", null, null);
        SuggestionActivity from = open(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));
        tap(from.findViewById(R.id.mMessageLayout));
        LoginActivity login = follow(from, LoginActivity.class);
        ((EditText) login.findViewById(R.id.mAccountValue)).setText(DEMO_EMAIL);
        ((EditText) login.findViewById(R.id.mPasswordValue)).setText(DEMO_PASSWORD);
        typeCaptcha(login);
        tap(login.findViewById(R.id.mLoginAction));
        // Logging in from the message icon goes on to NotificationActivity rather than just
        // closing.
        assertEquals(NotificationActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("1", field(JPushInterface.class, "alias"));

        SettingActivity settings = open(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        tap(settings.findViewById(R.id.mExitAction));
        assertEquals("", field(JPushInterface.class, "alias"));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void feedbackIsSentAndTheThanksScreenClosesItself() throws Exception {
        login();
        SuggestionActivity activity = open(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));
        // Clearing the Udesk user info makes the later tap the only thing that can fill in the
        // nickname and token.
        UdeskSDKManager.getInstance().setUserInfo(activity, "", new HashMap<String, String>());
        tap(activity.findViewById(R.id.mServiceOnlineView));
        Map<String, String> chat = field(UdeskSDKManager.getInstance(), "userInfo");
        assertEquals(demo().nickname, chat.get("nick_name"));
        assertFalse(chat.get("sdk_token").isEmpty());
        assertEquals(UserSession.getString("udesk_sdktoken"), chat.get("sdk_token"));

        EditText detail = (EditText) activity.findViewById(R.id.mDetailLabel);
        EditText contact = (EditText) activity.findViewById(R.id.mTelLabel);
        // The spaces around the text are trimmed before it is sent.
        detail.setText("  The timer jumps back  ");
        contact.setText("me@example.com");
        tap(activity.findViewById(R.id.mSuggestionAction));
        waitUntil(() -> !server.state().feedback.isEmpty());
        // `settle` lets the send's response arrive before the screen's next intent and its
        // finishing are checked.
        settle();
        Map<String, String> sent = server.state().feedback.get(0);
        assertEquals("The timer jumps back", sent.get("content"));
        assertEquals("me@example.com", sent.get("contact"));
        assertEquals("1", sent.get("user_id"));
        Intent thanks = nextStarted(activity);
        assertEquals(SuggestionSucActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SuggestionSucActivity done = open(SuggestionSucActivity.class, thanks);
        assertFalse(done.isFinishing());
        // Six seconds of main-looper time are enough for the thanks screen's delayed close.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertTrue(done.isFinishing());
    }

    @Test
    public void feedbackFormChecksItsInputAndShowsServerErrors() throws Exception {
        SuggestionActivity activity = open(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));
        EditText detail = (EditText) activity.findViewById(R.id.mDetailLabel);
        EditText contact = (EditText) activity.findViewById(R.id.mTelLabel);
        View send = activity.findViewById(R.id.mSuggestionAction);

        contact.setText("me@example.com");
        detail.setText("   ");
        tap(send);
        assertEquals("Please enter your feedback", lastToast());

        // A contact of only spaces counts as empty.
        contact.setText(" ");
        detail.setText("Too slow");
        tap(send);
        assertEquals("Please enter your email", lastToast());

        StringBuilder longText = new StringBuilder();
        // 1010 characters go in, and the field keeps 1000 and shows a toast that it is full.
        for (int i = 0; i < 1010; i++) {
            longText.append('x');
        }
        detail.setText(longText);
        assertEquals(1000, detail.getText().length());
        assertEquals("The text is at its maximum length", lastToast());

        contact.setText("me@example.com");
        // The input is valid but no user is logged in. Nothing reaches the server and the form
        // stays open.
        tap(send);
        waitUntil(() -> "Please log in first".equals(lastToast()));
        assertTrue(server.state().feedback.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
