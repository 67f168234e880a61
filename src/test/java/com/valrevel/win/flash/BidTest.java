package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.widget.custom.HomeFlashView;
import com.valrevel.win.flash.widget.custom.MyNumEditer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;

import static org.robolectric.Shadows.shadowOf;

public class BidTest extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        settle();
        return c.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = find(g.getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static String price(FlashDetailActivity a) throws Exception {
        View v = field(a, "priceAndTimerView");
        TextSwitcher s = v.findViewById(R.id.mCurrentPriceView);
        return ((TextView) s.getCurrentView()).getText().toString();
    }

    @Test
    public void explore() throws Exception {
        ServerState st = server.state();
        ServerState.User demo = st.user(DEMO_EMAIL);
        login();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View home = main.getWindow().getDecorView();
        waitUntil(() -> {
            home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            home.layout(0, 0, 1080, 1920);
            return find(home, HomeFlashView.class) != null;
        });
        HomeFlashView card = find(home, HomeFlashView.class);
        card.findViewById(R.id.mBidAction).performClick();
        Intent intent = nextStarted(main);
        ServerState.Period pe = st.period(intent.getStringExtra("flash_period_id"));
        ServerState.User alice = new ServerState.User();
        alice.id = "9001"; alice.email = "alice@example.com"; alice.username = alice.email; alice.nickname = "Alice"; alice.realBids = 100;
        st.users.put(alice.id, alice);
        st.bid(alice, pe, false);

        final FlashDetailActivity detail = start(FlashDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> price(detail).equals("0.10"));
        System.out.println("REMAIN " + text(root, R.id.mRemainTimeLabel) + " DESC " + text(root, R.id.mBidDesLabel));
        MyNumEditer num = find(root, MyNumEditer.class);
        num.getEdt().setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.mOfferLayout).performClick();
        waitUntil(() -> pe.bids.size() == 2);
        st.bid(alice, pe, false);
        st.advance(1000);
        System.out.println("BIDS " + pe.bids.size() + " " + java.util.Arrays.toString(pe.proxies.get(demo.id)));
        waitUntil(() -> price(detail).equals("0.40"));
        settle();
        System.out.println("DESC " + text(root, R.id.mBidDesLabel) + " PROGRESS " + text(root, R.id.mProgressLabel));
        st.advance(pe.product.countdown * 1000L + 1000);
        waitUntil(() -> text(root, R.id.mRemainTimeLabel).equals("Ended"));
        settle();
        System.out.println("ORDERS " + st.ordersOf(demo.id).size() + " DESC " + text(root, R.id.mBidDesLabel) + " PAY " + text(root, R.id.mPayOrViewLabel)
            + " " + root.findViewById(R.id.mMyBidLayout).getVisibility());
    }
}
