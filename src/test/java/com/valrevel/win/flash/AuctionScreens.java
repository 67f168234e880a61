/*
 * Shared base for the auction detail tests built on AppTest. Before each test it gives every
 * product a long countdown. Its helpers open the detail screen by period id and block until the
 * period detail has loaded. They also format amounts and search a view tree for labels and shown
 * text.
 */
package com.valrevel.win.flash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevel.win.flash.ui.activity.FlashDetailActivity;

import org.junit.Before;

import java.math.BigDecimal;

import stubserver.ServerState;

/**
 * Helpers of the auction detail tests: screens that end with each test (so their refresh threads stop), long
 * countdowns, other bidders on the stand-in server, and what the detail screen shows.
 */
public abstract class AuctionScreens extends AppTest {

    /** Countdowns long enough that a slow machine's real time never ends an auction mid-test. */
    @Before
    public void longCountdowns() {
        // Runs after AppTest's @Before methods, as JUnit orders superclass methods first, and
        // covers every product in the server state, not only the one a test opens.
        for (ServerState.Product p : server.state().products.values()) {
            p.countdown = 600;
        }
    }

    /** Opens the detail screen of a period the way the home cards do, and waits for its detail. */
    protected FlashDetailActivity detail(String periodId) throws Exception {
        Intent intent = intent(FlashDetailActivity.class);
        intent.putExtra("flash_period_id", periodId);
        final FlashDetailActivity a = open(FlashDetailActivity.class, intent);
        // Returns only once getPeriodDetail is non-null, so callers can read the loaded labels at
        // once; settle then lets the remaining queued work finish.
        waitUntil(() -> a.getPeriodDetail() != null);
        settle();
        return a;
    }

    protected static String money(BigDecimal v) {
        // Two decimals with half-up rounding and no exponent notation, so 1.005 becomes "1.01" and
        // 3 becomes "3.00".
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The detail's line on the leading bidder and the price. */
    protected static String leader(View root) {
        return text(root, R.id.mBidDesLabel);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether a shown TextView under v has exactly this text. */
    protected static boolean shows(View v, String text) {
        // isShown is false when the view or any ancestor is hidden, so an invisible label with the
        // same text never counts; an EditText is a TextView and can match too.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Searches depth-first and stops at the first match; a group with no children yields
        // false.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
