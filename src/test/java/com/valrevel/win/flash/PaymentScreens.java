/*
 * Helpers shared by the payment tests. offer appends a channel description to the server state's
 * channel list, and the tests call it before login and before launching a pay screen. channels and
 * tapChannel find a channel row by its exact name inside a pay screen's nested list and click it.
 * typeCard fills the card widget's fields by position. runPayPal drives a checkout activity
 * through the PayPal activity it starts and hands the result back by hand, so the test can decide
 * the answer.
 */
package com.valrevel.win.flash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.valrevel.win.flash.ui.activity.SampleActivity;
import com.valrevel.win.flash.ui.activity.StripePaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PaymentChannel;

/**
 * What the payment tests share: the channels that the stand-in server offers, the channel list of a pay screen,
 * the card form and the PayPal checkout.
 */
public abstract class PaymentScreens extends AppTest {

    /** Adds a payment channel to those the server offers (another region's). */
    protected JsonObject offer(int platform, int channel, String name) {
        // The object holds the fields a channel row is built from. The limits run from 1 to 1000
        // with matching descriptions, and remark is the lowercased name, so "UnionPay" gives
        // "unionpay".
        JsonObject c = new JsonObject();
        c.addProperty("pay_channel", channel);
        c.addProperty("pay_platform", platform);
        c.addProperty("name", name);
        c.addProperty("icon", "");
        c.addProperty("remark", name.toLowerCase());
        c.addProperty("limit_desc", "Min 1");
        c.addProperty("limit", 1);
        c.addProperty("limit_high", 1000);
        c.addProperty("limit_high_desc", "Max 1000");
        // Each call appends, so every channel offered in one test is listed together. The object
        // is returned so a test can read back the entry it added.
        server.state().payChannels().add(c);
        return c;
    }

    /** The list of payment channels on a pay screen. */
    protected static ListView channels(View root) {
        // The search is scoped to the mPayTypeView container, so an mListView elsewhere under the
        // root is never picked.
        return (ListView) root.findViewById(R.id.mPayTypeView).findViewById(R.id.mListView);
    }

    /**
     * Scans the adapter in order and clicks the first item whose PaymentChannel name equals the
     * given one exactly. With duplicate names only the first can be reached, and no match fails
     * the test with the missing name.
     */
    protected static void tapChannel(View root, String name) {
        ListView list = channels(root);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((PaymentChannel) list.getAdapter().getItem(i)).name)) {
                // performItemClick needs a row view, so a fresh one is built from the adapter. The
                // position is passed as both position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    protected static void typeCard(StripePaymentActivity s) {
        // The three values go to the widget's children 0, 1 and 2 in that order, so a change in
        // the widget's child order breaks this helper.
        ViewGroup card = (ViewGroup) s.findViewById(R.id.card_multiline_widget);
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        ((EditText) card.getChildAt(1)).setText("12/30");
        ((EditText) card.getChildAt(2)).setText("123");
    }

    /** Opens the PayPal checkout that a pay screen started and hands it PayPal's answer; returns the checkout. */
    protected ActivityController<SampleActivity> runPayPal(Intent checkout) throws Exception {
        // Once launched, the checkout starts PayPal's PaymentActivity for a result, and
        // Robolectric records that request instead of running it.
        ActivityController<SampleActivity> c = launch(SampleActivity.class, checkout);
        ShadowActivity.IntentForResult forPay = shadowOf(c.get()).getNextStartedActivityForResult();
        // PaymentActivity is created from the recorded intent, so its result code and intent are
        // set by the end of create. They are then delivered to the checkout as if PayPal had
        // returned; approveNext decides beforehand whether this answer is a payment.
        PaymentActivity paypal = Robolectric.buildActivity(PaymentActivity.class, forPay.intent).create().get();
        shadowOf(c.get()).receiveResult(forPay.intent, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        return c;
    }
}
