/*
 * Drives the delivery screens of a won order against the stub server's state. A helper opens the
 * route screen from the won list, and small readers pull rows and the status label out of that
 * screen. Each test logs in, seeds an order or account data in the server state, acts through the
 * screens, then checks both the views and the fields the server recorded. The address book and
 * confirm-order tests open their screens directly instead of going through the route.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valrevel.win.flash.entity.ConfirmOrderExtra;
import com.valrevel.win.flash.ui.activity.AddressActivity;
import com.valrevel.win.flash.ui.activity.ConfirmOrderActivity;
import com.valrevel.win.flash.ui.activity.DeliveryActivity;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.activity.PerfectAddressActivity;
import com.valrevel.win.flash.ui.activity.PerfectMobileActivity;
import com.valrevel.win.flash.widget.custom.RowEditView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerState;

/**
 * Delivery of a won order: the route screen, choosing how to receive it, completing its info there,
 * confirming receipt, and the address book.
 */
public class DeliveryTest extends OrderTestBase {

    /** Opens the route of the order from its row in the won list, as the row's button does. */
    DeliveryActivity openRoute(int button) throws Exception {
        // The first row of the won page is tapped, so the order the test seeded must be the first
        // one listed there.
        MyBidsActivity list = openMyBids("2");
        tap(row(page(list, WON), 0), button);
        Intent intent = nextStarted(list);
        assertEquals(DeliveryActivity.class.getName(), intent.getComponent().getClassName());
        // The default is true, so this check fails both when the extra is missing and when the
        // route is opened as history.
        assertFalse(intent.getBooleanExtra("is_history", true));
        return open(DeliveryActivity.class, intent);
    }

    /**
     * Builds the row straight from the adapter with no convertView, so it needs no measure or
     * layout pass on the list.
     */
    static View routeRow(DeliveryActivity route, int position) {
        ListView list = (ListView) route.findViewById(R.id.mListView);
        return list.getAdapter().getView(position, null, list);
    }

    static int routeRows(DeliveryActivity route) {
        return ((ListView) route.findViewById(R.id.mListView)).getAdapter().getCount();
    }

    /**
     * Reads from the whole window, so it sees label changes the screen makes after a server
     * answer.
     */
    static String status(DeliveryActivity route) {
        return text(route.getWindow().getDecorView(), R.id.mStatusLabel);
    }

    @Test
    public void trackingAShippedOrderAndConfirmingReceipt() throws Exception {
        login();
        ServerState.Order o = paid("104", true);
        // Shipping with a carrier and tracking number before the route opens puts both on the last
        // step's row.
        server.state().shipOrder(o.id, "Fast Post", "FP123");
        DeliveryActivity route = openRoute(R.id.mLabel2);

        assertEquals("Shipped", status(route));
        assertEquals(route.getString(R.string.receive_address_placeholder, "Freedonia North Town Central 1 Main St  12345"),
                text(route.findViewById(R.id.mAddressView), R.id.mAddressLabel));
        int last = routeRows(route) - 1;
        // There is one route row per server step, so n steps give rows 0 to n - 1; for example,
        // four steps make row 3 the last.
        assertEquals(o.steps.size() - 1, last);
        View shipped = routeRow(route, last);
        assertEquals("Fast Post", text(shipped, R.id.mDeliveryCompanyLabel));
        assertEquals("FP123", text(shipped, R.id.mDeliveryCodeLabel));
        // Only the newest step's row may offer the delivery action; the first row must keep it
        // hidden.
        assertEquals(View.GONE, routeRow(route, 0).findViewById(R.id.mDeliveryAction).getVisibility());

        // Confirming receipt goes to the server, and the status changes only once its answer
        // arrives, hence the wait.
        tap(shipped, R.id.mDeliveryAction);
        waitUntil(() -> "Received".equals(status(route)));
        // Checking the order's delivery code as well as the label shows that the server state
        // changed, not only the view.
        assertEquals(3001, o.deliveryCode);
    }

    @Test
    public void choosingTheDeliveryModeSendsTheFullAddress() throws Exception {
        login();
        ServerState.Order o = paid("104", false);
        // A pending step appended at the end becomes the current step, so its text must become the
        // route's status.
        ServerState.Step choose = new ServerState.Step();
        choose.code = 1000;
        choose.state = 1;
        choose.desc = "Choose how to receive the prize";
        // Uses the stub server's clock, not the device clock, for the step time.
        choose.time = server.state().now();
        o.steps.add(choose);
        DeliveryActivity route = openRoute(R.id.mLabel3);
        assertEquals(choose.desc, status(route));

        // The accept-award panel belongs to the last row, the one for the newest step.
        View award = routeRow(route, routeRows(route) - 1).findViewById(R.id.mAcceptAwardView);
        assertEquals(View.VISIBLE, award.getVisibility());
        tap(award, R.id.mAcceptAction);
        Intent intent = nextStarted(route);
        assertEquals(PerfectAddressActivity.class.getName(), intent.getComponent().getClassName());
        PerfectAddressActivity editor = open(PerfectAddressActivity.class, intent);
        fillAddress(editor);
        type(editor, R.id.mAptLabel, "Apt 4");
        // Saving asks for confirmation in a dialog, and the wait below passes only after its OK is
        // tapped.
        tap(editor, R.id.mRightAction);
        tapDialog(R.id.mOkAction);

        // Every field filled by fillAddress, plus the typed apartment, must reach the order info
        // under the server's field names.
        waitUntil(() -> o.deliveryCode == 1001);
        assertEquals("Freedonia", o.info.get("country"));
        assertEquals("North Town", o.info.get("city"));
        assertEquals("Apt 4", o.info.get("apt"));
        assertEquals("12345", o.info.get("zip_code"));
        waitUntil(() -> "Delivery information received".equals(status(route)));
    }

    @Test
    public void completingAMobileNumberFromTheRoute() throws Exception {
        login();
        ServerState.Order o = paid("105", false);
        // The test relies on this seeded delivery code, so the last row's action leads to the
        // mobile form rather than the address form.
        assertEquals(-1002, o.deliveryCode);
        DeliveryActivity route = openRoute(R.id.mLabel3);

        tap(routeRow(route, routeRows(route) - 1), R.id.mDeliveryAction);
        Intent intent = nextStarted(route);
        assertEquals(PerfectMobileActivity.class.getName(), intent.getComponent().getClassName());
        PerfectMobileActivity editor = open(PerfectMobileActivity.class, intent);
        View binding = editor.findViewById(R.id.mBindingMobileView);
        assertEquals(View.VISIBLE, binding.getVisibility());

        // Save is tried repeatedly to walk the validation order: receiver name first, then a valid
        // mobile, then the account's bound phone. Each failure shows a toast and leaves the form
        // open.
        tap(editor, R.id.mSaveAction);
        assertEquals(editor.getString(R.string.receiver_name), lastToast());
        ((RowEditView) editor.findViewById(R.id.mReceiverView)).setValue("Dee Mo");
        tap(editor, R.id.mSaveAction);
        assertEquals(editor.getString(R.string.please_enter_valid_mobile), lastToast());
        ((RowEditView) editor.findViewById(R.id.mMobileView)).setValue("5557777");
        tap(editor, R.id.mSaveAction);
        assertEquals(editor.getString(R.string.enter_your_phone), lastToast());
        ((RowEditView) binding.findViewById(R.id.mMobileView)).setValue("0812345678");
        // Requesting the code makes the stub server store an SMS code for that number; the test
        // reads it back from the state and types it in.
        binding.findViewById(R.id.mCaptchaAction).performClick();
        waitUntil(() -> server.state().smsCode("0812345678") != null);
        type(binding, R.id.mCaptchaValue, server.state().smsCode("0812345678"));
        tap(editor, R.id.mSaveAction);
        // Binding has succeeded once the panel hides and the account's mobile on the server equals
        // the new number.
        waitUntil(() -> binding.getVisibility() == View.GONE);
        assertEquals("0812345678", demo().mobile);
        tapDialog(R.id.mOkAction);

        waitUntil(() -> o.deliveryCode == 1001);
        // The receiver mobile typed in the form, not the bound phone, is what goes into the order
        // info.
        assertEquals("5557777", o.info.get("mobile_num"));
        assertTrue(editor.isFinishing());
        waitUntil(() -> "Delivery information received".equals(status(route)));
    }

    @Test
    public void addressBookSavesAndEditsTheAddress() throws Exception {
        login();
        // Opened with an explicit intent; with no saved address, the book starts on the edit form.
        AddressActivity book = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        View form = book.findViewById(R.id.mUpdateAddressView);
        View shown = book.findViewById(R.id.mShowAddressView);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(book.getString(R.string.hint_zip_code), ((EditText) form.findViewById(R.id.mZipcodeLabel)).getHint().toString());

        // An empty form fails first on the country, which shows that validation checks the country
        // before the other fields.
        tap(book, R.id.mRightAction);
        assertEquals(book.getString(R.string.country_null), lastToast());
        fillAddress(form);
        // The mobile is cleared after fillAddress so that its own check is reached.
        type(form, R.id.mMobileView, "");
        tap(book, R.id.mRightAction);
        assertEquals(book.getString(R.string.please_enter_valid_mobile), lastToast());
        type(form, R.id.mMobileView, "5551234");
        tap(book, R.id.mRightAction);

        waitUntil(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals("12345", demo().address.get("zip_code"));
        assertEquals("North Town", text(shown, R.id.mCity));
        // After saving, the title-bar action reads update, and tapping it reopens the form filled
        // with the saved values.
        assertEquals(book.getString(R.string.update), text(book.getWindow().getDecorView(), R.id.mRightLabel));

        tap(book, R.id.mRightAction);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals("Freedonia", text(form, R.id.mCountry));
        // Back from the form returns to the saved view; the screen itself stays open.
        book.onBackPressed();
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertFalse(book.isFinishing());
    }

    /** Nothing in the app opens the confirm-order screen, so the test starts it with its extra. */
    @Test
    public void confirmingAnOrderWithoutAnAddressOffersTheAddressBook() throws Exception {
        login();
        ConfirmOrderExtra extra = new ConfirmOrderExtra();
        // With a nonzero used amount the discount row is shown; the product price is expected to
        // be rendered as 20.0.
        extra.product_money = 20;
        extra.used_money = 5;
        extra.buy_directly_money = 15;
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class,
                intent(ConfirmOrderActivity.class).putExtra("confirm_order_extra", extra));
        View root = confirm.getWindow().getDecorView();
        assertEquals("20.0", text(root, R.id.mProductsPriceLabel));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.mDiscountLayout).getVisibility());

        View add = confirm.findViewById(R.id.mAddAddressAction);
        // The add-address button appears only after the screen learns there is no address, so the
        // test waits for it while the address view stays hidden.
        waitUntil(() -> add.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, confirm.findViewById(R.id.mAddressView).getVisibility());
        tap(add);
        assertEquals(AddressActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
    }
}
