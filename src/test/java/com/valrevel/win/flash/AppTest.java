/*
 * Shared JUnit base run under Robolectric. Before each test it starts a fresh StubServer, points
 * the app at it through a system property, logs out, reopens ButterKnife's tap gate and replaces
 * the EventBus default. After each test it destroys the screens it opened, interrupts the app
 * threads the test started, and stops the server. Helpers drive the app as a user would: open and
 * follow screens, type, tap, pull lists, and read toasts and dialogs. Network answers arrive on
 * the main looper, so the helpers that wait keep driving it. Other helpers shape the server's
 * state directly through ServerState: users, bids and the end of a period.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.widget.custom.IdentifyCodeView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.ServerState;
import stubserver.StubServer;
import unnamed.DataCallback;
import unnamed.LoginRequest;
import unnamed.LoginResult;
import unnamed.Md5Utils;
import unnamed.UserSession;

/**
 * Base of the app's tests: each test gets its own stand-in server on a free port of this machine, which
 * the app finds through ServerConfig's "server_url" setting, and a logged-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The user that the stand-in server's catalogue seeds, with the password "123456". */
    protected static final String DEMO_EMAIL = "demo@example.com";
    /**
     * Sent hashed: login passes it through Md5Utils.md5 before the request.
     */
    protected static final String DEMO_PASSWORD = "123456";

    /**
     * Replaced by startServer before each test and stopped by stopServer after it.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash on a fixed one; baseUrl
        // reports the port chosen.
        server = StubServer.start(0);
        // Must be set before any request is built so the app reaches this test's server;
        // stopServer clears it.
        System.setProperty("server_url", server.baseUrl());
        // Without this, a user saved by an earlier test would leave screens behaving as logged in.
        UserSession.clearUser();
    }

    /**
     * ButterKnife takes no tap until the main looper has run since the last one; a test that ends right after a
     * tap would leave the next test's taps ignored.
     */
    @Before
    public void allowTaps() throws Exception {
        // A static field, so the object passed to setBoolean is null.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Every controller built by launch, in launch order; endProcess tears them down newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Threads alive before the test, so endProcess interrupts only the ones the test started.
     */
    private Set<Thread> threadsBefore;

    /**
     * Each test runs as a new start of the app would: on a new event bus, with the screens and worker threads of
     * the tests before it gone (the JVM, unlike a device, outlives a test).
     */
    @Before
    public void freshProcess() throws Exception {
        // With the cached default cleared, the next getDefault builds a new bus, so subscribers
        // left by earlier tests' screens receive nothing.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    @After
    public void endProcess() {
        // Newest first, as a back stack unwinds; each screen not yet destroyed is paused and
        // stopped by leave before destroy, so the lifecycle calls come in a valid order.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                leave(screens.get(i).get());
                screens.get(i).destroy();
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only plain Thread objects, not subclasses, that appeared during the test and are
            // running app code get interrupted, which leaves the runner's own threads alone;
            // interrupt only asks a thread to stop.
            if (thread.getClass() == Thread.class && !threadsBefore.contains(thread) && runsAppCode(thread)) {
                thread.interrupt();
            }
        }
    }

    private static boolean runsAppCode(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            // A thread counts when any frame of its current stack is in the app's packages;
            // TaskRunner's worker thread, for example, matches through unnamed.
            if (frame.getClassName().startsWith("com.valrevel.") || frame.getClassName().startsWith("unnamed.")) {
                return true;
            }
        }
        return false;
    }

    @After
    public void stopServer() {
        // server is still null when StubServer.start threw, hence the check below.
        System.clearProperty("server_url");
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails after 10 s. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 10 s deadline; the condition is checked after every idle pass, then the thread sleeps 10
        // ms so that network threads get time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // Checked after the condition, so a condition that becomes true on the last pass still
            // passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Lets the requests that are in flight answer: runs the main looper for a short while. */
    protected static void settle() throws Exception {
        // A fixed 600 ms of idle passes about 10 ms apart; unlike waitUntil it ends on time
        // whether or not anything arrives.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        // Posted main-thread work runs in the test only when the looper is driven like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on a view that takes taps; ButterKnife's click targets take the next one only after the main looper has run. */
    protected static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping a view that
        // takes no taps fails the test.
        assertTrue(view.performClick());
        idle();
    }

    /** Logs the demo user in through the app's own login request and stores it as LoginActivity does. */
    protected LoginResult login() throws Exception {
        return login(DEMO_EMAIL, DEMO_PASSWORD);
    }

    protected LoginResult login(String email, String password) throws Exception {
        // One-element array so the anonymous callback can hand its result out.
        final LoginResult[] result = new LoginResult[1];
        LoginRequest request = new LoginRequest(RuntimeEnvironment.getApplication());
        // The password goes in hashed, and the first two credentials are passed empty.
        request.setCredentials("", "", email, Md5Utils.md5(password));
        request.setListener(new DataCallback<LoginResult>() {
            @Override
            public void onDataSuccess(LoginResult data) {
                result[0] = data;
            }

            @Override
            public void onDataFail(String code, String msg) {
                // A refusal fails the test at once with the server's code and message; the failure
                // surfaces from the looper pass inside waitUntil.
                fail(code + " " + msg);
            }
        });
        request.execute();
        // The answer arrives on the main looper, so waiting must drive it.
        waitUntil(() -> result[0] != null);
        // Saved with its token so later screens and requests run as this user.
        UserSession.saveUser(result[0]);
        UserSession.saveToken(result[0].getToken());
        return result[0];
    }

    /** Starts a screen the way the app does, and lets its first requests answer; it ends with the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        return launch(type, intent).get();
    }

    /** open(), handing back the screen's controller. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) throws Exception {
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the screen is
        // fully shown before its first requests are waited on.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so endProcess can stop and destroy it after the test.
        screens.add(controller);
        settle();
        return controller;
    }

    /** Pauses and stops a screen, as the system does when the screen it started comes to the front. */
    protected void leave(Activity activity) {
        for (ActivityController<?> controller : screens) {
            // Matches by identity; a screen already destroyed is skipped.
            if (controller.get() == activity && !activity.isDestroyed()) {
                try {
                    controller.pause().stop();
                } catch (IllegalStateException alreadyStopped) {
                    // left before
                }
            }
        }
    }

    /** Opens the screen that the given one starts (once it has), which must be of the given type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = started(from);
        // Compares class names from the intent's component, so an intent with no explicit
        // component throws NullPointerException here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Waits for the screen that the activity starts next. */
    protected static Intent started(Activity activity) throws Exception {
        // peek does not consume the intent; nextStarted then takes it, so a second call waits for
        // the following start.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    /** The screen that the given activity started last. */
    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns; a second call gives the one
        // started after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * The view with that id under root must be an EditText, or the cast throws.
     */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types the login screen's captcha as the user reads it off the picture. */
    protected static void typeCaptcha(Activity login) {
        // getCheckNum's parts are joined with no separator; parts 4, 7, 1 and 9, for example, give
        // "4719".
        type(login, R.id.mCaptchaValue, TextUtils.join("", ((IdentifyCodeView) login.findViewById(R.id.mIdentifyView)).getCheckNum()));
    }

    /** Taps the view and returns the toast that it brings, after the server has answered. */
    protected static String toastOf(Activity activity, int id) throws Exception {
        // Cleared first so that a toast left from earlier cannot satisfy the wait.
        ShadowToast.reset();
        // No idle after the click; waitUntil drives the looper instead.
        activity.findViewById(id).performClick();
        waitUntil(() -> lastToast() != null);
        return lastToast();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static String str(int id, Object... args) {
        // Formats the app's string resource with the given arguments, as getString(id, args) does.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The first view of that type under v (v included), or null. */
    protected static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, v itself before its children, children in index order.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = find(g.getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        // contentEquals compares characters, so styled text matches its plain content.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the tab of the main screen's bottom bar whose title is exactly this one. */
    protected static void tapBottomTab(MainActivity main, String title) {
        // The title's text view sits two levels below the tappable tab view, hence two getParent
        // calls; a title that is not found throws NullPointerException.
        tap((View) withText(main.findViewById(R.id.mBottomTabView), title).getParent().getParent());
    }

    /** The screen's fragment of that type, the one shown if there are several. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        F found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first match is kept unless a later one has its user-visible hint set; with three
            // matching pages where only the second is visible, the second is returned, and when
            // several are visible the last of them wins.
            if (type.isInstance(f) && (found == null || f.getUserVisibleHint())) {
                found = (F) f;
            }
        }
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown");
        }
        return found;
    }

    /** The screen's fragment (a page of its pager) whose int argument of that name has that value. */
    protected static Fragment page(FragmentActivity activity, String argument, int value) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // -1 as the default, so fragments without that argument never match a value of 0 or
            // more.
            if (f.getArguments() != null && f.getArguments().getInt(argument, -1) == value) {
                return f;
            }
        }
        throw new AssertionError("no page with " + argument + " " + value);
    }

    /** The list of the pull-to-refresh frame (R.id.ptrlv) under root, or of root itself. */
    protected static ListView list(View root) {
        // The frame must exist under root; getRefreshableView gives the ListView inside it.
        return ((PullToRefreshListView) root.findViewById(R.id.ptrlv)).getRefreshableView();
    }

    /** The rows that the list shows, its header and footer rows left out. */
    protected static int rows(ListView list) {
        // A ListView's adapter counts header and footer rows too; 12 adapter items with one header
        // and one footer give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of a row of the list (past its headers), as the list builds it. */
    protected static View row(ListView list, int position) {
        // getView with a null convertView builds a new view each time, not the one shown on
        // screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /**
     * Drags the list down from its top (refresh) or up from its end (next page), as a finger does on its
     * pull-to-refresh frame, then lets the page answer.
     */
    protected static void pull(ListView list, boolean up) throws Exception {
        // The pull-to-refresh frame is the list's parent; touches go to it so it can take over the
        // drag.
        View frame = (View) list.getParent();
        if (up) {
            // Scrolled to the last item first, so the upward drag starts at the list's end.
            list.setSelection(list.getCount() - 1);
        }
        idle();
        // A down pull moves from y 50 to 350 and an up pull from y 400 to 100: 300 px either way.
        float x = 10, y0 = up ? 400 : 50, dy = up ? -300 : 300;
        long t = SystemClock.uptimeMillis();
        // Events 10 ms apart: press, move a third of the way, move the rest, release at the end
        // point.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y0 + dy / 3, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y0 + dy, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y0 + dy, 0));
        settle();
    }

    /** The value of a field of o (of a static field when o is a class), declared in its class or a superclass. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) throws Exception {
        // A Class means a static field, read with a null target; any other object is read as an
        // instance.
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o instanceof Class ? null : o);
            } catch (NoSuchFieldException e) {
                // Walks up the superclasses until the field is found; past Object the last
                // NoSuchFieldException is thrown.
                c = c.getSuperclass();
                if (c == null) {
                    throw e;
                }
            }
        }
    }

    /** The seeded demo user as the stand-in server holds it. */
    protected ServerState.User demo() {
        return server.state().user(DEMO_EMAIL);
    }

    /**
     * The demo user bids on the product's open period (then lastBidder, if any) and the period runs out; returns
     * the demo user's order for it.
     */
    protected ServerState.Order end(String productId, ServerState.User lastBidder) {
        ServerState st = server.state();
        ServerState.Period pe = st.currentPeriod(productId);
        // Bids go in order, so when lastBidder is given the demo user is not the last to bid.
        st.bid(demo(), pe, false);
        if (lastBidder != null) {
            st.bid(lastBidder, pe, false);
        }
        runOut(pe);
        // Finds the demo user's order for this exact period, by identity; if running out produced
        // none, the test fails.
        for (ServerState.Order o : st.ordersOf(demo().id)) {
            if (o.period == pe) {
                return o;
            }
        }
        throw new AssertionError("no order");
    }

    /** The period runs out: the stand-in server's clock passes its countdown. */
    protected void runOut(ServerState.Period pe) {
        // The countdown is in seconds, and one extra second puts the clock past it; a countdown of
        // 10 advances the clock 11000 ms.
        server.state().advance(pe.product.countdown * 1000L + 1000);
    }

    /** The bidder who outbids the demo user in the order and wallet tests. */
    protected ServerState.User rival() {
        return bidder("9001", "Rival");
    }

    /** Another user of the stand-in server, with coins to bid. */
    protected ServerState.User bidder(String id, String nickname) {
        // Registered under its id in the server's users map, replacing any user with the same id;
        // the email is built from the lower-cased nickname, the username is the same, and 1000
        // real bids let it bid.
        ServerState.User u = new ServerState.User();
        u.id = id;
        u.email = nickname.toLowerCase() + "@example.com";
        u.username = u.email;
        u.nickname = nickname;
        u.realBids = 1000;
        server.state().users.put(u.id, u);
        return u;
    }

    protected static String text(View root, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog shown last that is not the app's loading dialog (AppLoading); null when there is none. */
    protected static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // The loading dialog is recognised by its iv_loading view and skipped, so a spinner
            // shown on top does not hide the dialog under test.
            if (shown.get(i).findViewById(R.id.iv_loading) == null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps a view of the dialog shown last, which must be showing. */
    protected static void tapDialog(int id) {
        // Unlike latestDialog this takes the very last dialog, loading dialog included, and the
        // check fails the test when it is already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    protected static String lastToast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }
}
