/*
 * Builds orders for the logged-in user directly in server.state() and drives MyBidsActivity's
 * order lists, so the order tests start from a known server state before any screen loads. paid
 * builds on end and confirmPayment. openMyBids opens the activity while holding the server state's
 * lock and settles only afterwards, so the pages exist before any reply arrives. page, rows and
 * row read a page's list. The tap and fillAddress helpers then act on a row's buttons or on an
 * address form.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrevel.win.flash.ui.activity.MyBidsActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.ServerState;

/**
 * Orders of the demo user made through the stand-in server's state, and the taps on MyBidsActivity's
 * lists that the order tests share.
 */
public abstract class OrderTestBase extends AppTest {

    /** The order types of MyBidsActivity's pages (MyBidsFragmentAdapter), "my_bids_type" "0".."4". */
    static final int ALL = 2, UNPAID = 4, WON = 5, NOT_WON = 3;

    /** A won order, paid; with info it can ship. */
    ServerState.Order paid(String productId, boolean withInfo) {
        // A null second argument gives an order the tests treat as won by the logged-in user, as
        // OrdersTest uses end("104", null).
        ServerState.Order o = end(productId, null);
        // The info is filled before confirmPayment, so the payment is confirmed on an order that
        // already holds an address. Without it a paid order's deliveryCode is -1001, as OrdersTest
        // checks.
        if (withInfo) {
            o.info.putAll(address());
        }
        server.state().confirmPayment(o.id);
        return o;
    }

    /**
     * Keys are the order info fields the tests read back, such as zip_code and country.
     * LinkedHashMap keeps them in insertion order. The values are the same ones fillAddress types,
     * so either path leaves equal data.
     */
    static Map<String, String> address() {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("true_name", "Dee Mo");
        a.put("mobile_num", "5551234");
        a.put("country", "Freedonia");
        a.put("city", "North Town");
        a.put("address", "Central");
        a.put("address_detail", "1 Main St");
        a.put("zip_code", "12345");
        return a;
    }

    /**
     * type is the string extra my_bids_type, for example "1", which OrdersTest shows opening on
     * the unpaid page.
     */
    MyBidsActivity openMyBids(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBidsActivity.class);
        intent.putExtra("my_bids_type", type);
        return openMyBids(intent);
    }

    /**
     * Also takes a ready intent, so a test can open exactly what a tap started (nextStarted).
     */
    MyBidsActivity openMyBids(Intent intent) throws Exception {
        MyBidsActivity activity;
        // The stand-in server answers only once the pages are built, as a real network would.
        synchronized (server.state()) {
            activity = open(MyBidsActivity.class, intent);
        }
        // settle runs only after the lock is released, giving the held-back replies time to fill
        // the pages before the caller reads rows.
        settle();
        return activity;
    }

    /**
     * Delegates with the extra key my_bids_type. HistoryBidsActivity's pages use history_bids_type
     * instead.
     */
    static Fragment page(MyBidsActivity activity, int bidsType) {
        return page(activity, "my_bids_type", bidsType);
    }

    static int rows(Fragment page) {
        return rows(list(page.getView()));
    }

    /** The row as the list shows it at that position. */
    static View row(Fragment page, int position) {
        return row(list(page.getView()), position);
    }

    static void tap(View row, int id) {
        View v = row.findViewById(id);
        // Checking visibility first makes a test fail on a hidden button instead of clicking one
        // the user could not reach.
        assertEquals(View.VISIBLE, v.getVisibility());
        tap(v);
    }

    /** A tap on a view of the screen (ButterKnife lets one tap through per looper turn). */
    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void fillAddress(Activity editor) {
        fillAddress(editor.getWindow().getDecorView());
    }

    /** Fills every field of an address form (layout layoue_view_address or the editor's). */
    static void fillAddress(View editor) {
        // Same values as address(), so an order completed through this form matches one built by
        // paid(id, true).
        type(editor, R.id.mCountry, "Freedonia");
        type(editor, R.id.mReceiverView, "Dee Mo");
        type(editor, R.id.mDetailAddressLabel, "1 Main St");
        type(editor, R.id.mCity, "North Town");
        type(editor, R.id.mRegionLabel, "Central");
        type(editor, R.id.mZipcodeLabel, "12345");
        type(editor, R.id.mMobileView, "5551234");
    }
}
