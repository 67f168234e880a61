/*
 * Shows the delivery detail of one order. process reads the order id and history flag from the
 * intent, loadDeliveryDetail fetches PaymentData, and showDeliveryDetail fills the status label,
 * record list, product view and address view. Main-thread event-bus subscribers handle address
 * edits and receipt confirmation; each sends a request and, on success, calls refreshDelivery,
 * which reloads the detail and posts cart and order refresh events. orderId and isHistory are
 * shared by every request, and onNewIntent replaces only orderId, so isHistory keeps its earlier
 * value.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.DeliveryAdapter;
import com.valrevel.win.flash.widget.custom.AddressView;
import com.valrevel.win.flash.widget.custom.ProductInfoView;
import com.valrevel.win.flash.widget.custom.ShareDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddressEditEvent;
import unnamed.AddressRequest;
import unnamed.AndroidContext;
import unnamed.Analytics;
import unnamed.CartRefreshEvent;
import unnamed.ConfirmReceiveEvent;
import unnamed.DataCallback;
import unnamed.DealedPayDetailRequest;
import unnamed.DeliveryConfig;
import unnamed.DeliveryInfoOrderRequest;
import unnamed.DeliveryItem;
import unnamed.DeliveryInfoRequest;
import unnamed.Logger;
import unnamed.OrderRefreshEvent;
import unnamed.PaymentData;
import unnamed.RefreshDeliveryEvent;
import unnamed.SignInDeliveryRequest;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliveryActivity extends BaseActivity {
    private static final String TAG = DeliveryActivity.class.getName();
    /**
     * Order being shown; it stays null if the launching intent had no "order_id" extra, and it is
     * passed to every request and to the adapter.
     */
    private String orderId;
    /**
     * Defaults to false when the extra is absent; sent with orderId to the detail request and the
     * adapter.
     */
    private boolean isHistory;
    /**
     * A new adapter is built on every successful load instead of updating the old one.
     */
    private DeliveryAdapter deliveryAdapter;
    private ShareDialog shareDialog;
    @BindView(R.id.mStatusLabel)
    TextView mStatusLabel;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.mProductInfoView)
    ProductInfoView mProductInfoView;
    @BindView(R.id.mAddressLayout)
    View mAddressLayout;
    @BindView(R.id.mAddressView)
    AddressView mAddressView;
    @BindView(R.id.mRightAction)
    View mRightAction;

    @Override protected void initTitleBar() {
        setTitle(AndroidContext.getString(R.string.delivery_detail));
        // This screen has no right-hand title action, so it is hidden.
        mRightAction.setVisibility(View.GONE);
    }

    @Override protected int initViewId() {
        return R.layout.activity_delivery;
    }

    @Override protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With a null intent both fields keep their defaults (null and false), but the load still
        // runs.
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            isHistory = intent.getBooleanExtra("is_history", false);
        }
        loadDeliveryDetail();
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, not only on first display.
        Analytics.trackEvent("A20");
    }

    @Override public boolean enableSwipeBack() {
        return true;
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the order id is refreshed here; isHistory is not re-read from the new intent.
        orderId = intent.getStringExtra("order_id");
        loadDeliveryDetail();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the share API so share flows that come back through
        // onActivityResult can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity once it is torn down.
        UMShareAPI.get(this).release();
    }

    private void loadDeliveryDetail() {
        showProgressDialog();
        DealedPayDetailRequest request = new DealedPayDetailRequest(mContext);
        request.setOrderIdAndHistory(orderId, isHistory);
        request.setListener(new DataCallback<PaymentData>() {
            @Override public void onDataSuccess(PaymentData data) {
                // Both loading indicators are dismissed before the views are filled.
                dismissProgressBar();
                dismissProgressDialog();
                showDeliveryDetail(data);
            }

            @Override public void onDataFail(String errorStatus, String errorMsg) {
                dismissProgressBar();
                dismissProgressDialog();
                ToastUtils.show(mContext, errorMsg);
                // With no detail to display, a failed load shows the error and closes the screen.
                finish();
            }
        });
        request.execute();
    }

    private void showDeliveryDetail(PaymentData data) {
        // Any exception while binding, such as null records or info, is caught and printed, and
        // the views keep whatever they showed before.
        try {
            List<DeliveryItem> records = data.records;
            DeliveryConfig info = data.info;
            // Mark the latest record whose state is 1 as the current one
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).record_state == 1) {
                    records.get(i).setIsCurrentState(true);
                    mStatusLabel.setText(records.get(i).code_desc);
                    Logger.getInstance().debug(TAG, i + "--updateDelivery--" + records.get(i).toString());
                    break;
                }
            }
            // The adapter receives info, card and modes alongside orderId and isHistory, so it can
            // build per-record content for this order.
            deliveryAdapter = new DeliveryAdapter(mContext, records, data.info, data.card, data.modes, orderId, isHistory);
            mListView.setAdapter(deliveryAdapter);
            SpanUtils.setListSpan(mListView, records.size());

            mProductInfoView.refresh(info);
            // The whole address section is visible only when AddressView.refresh returns true for
            // this info.
            mAddressLayout.setVisibility(mAddressView.refresh(info) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the details, then hands new cart and order refresh events to the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refreshDelivery(RefreshDeliveryEvent event) {
        // The cart and order events below are posted at once, without waiting for the reload to
        // finish.
        showProgressDialog();
        loadDeliveryDetail();
        EventBus.getDefault().post(new CartRefreshEvent());
        EventBus.getDefault().post(new OrderRefreshEvent());
    }

    /**
     * Only "perfect_delivery" events and mode choices (no perfect type) are handled. RESULT_OK
     * updates the order's delivery info; any other result code submits a delivery mode instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void chooseMode(AddressEditEvent event) {
        if (event.perfectType == null || "perfect_delivery".equals(event.perfectType)) {
            if (event.resultCode == DeliveryActivity.RESULT_OK) {
                submitDeliveryUpdate(event);
            } else {
                submitPerfectDelivery(event);
            }
        }
    }

    /**
     * Confirms receipt for the order carried by the event, which need not match this screen's
     * orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void confirmReceive(ConfirmReceiveEvent event) {
        showProgressDialog();
        SignInDeliveryRequest request = new SignInDeliveryRequest(mContext);
        request.appendParams(event.orderId);
        request.setListener(new DataCallback<String>() {

            @Override public void onDataSuccess(String data) {
                // The progress dialog stays open here; the reload's callback dismisses it.
                refreshDelivery(new RefreshDeliveryEvent());
            }

            // On failure the dialog closes and the detail is not reloaded.
            @Override public void onDataFail(String errorStatus, String errorMsg) {
                ToastUtils.show(mContext, errorMsg);
                dismissProgressDialog();
            }
        });
        request.execute();
    }

    /**
     * Wraps the edited address and the current orderId in an AddressRequest; on failure the
     * server's message is shown and the detail is not reloaded.
     */
    private void submitPerfectDelivery(AddressEditEvent event) {
        showProgressDialog();
        AddressRequest addressRequest = new AddressRequest(event, orderId);
        DeliveryInfoRequest request = new DeliveryInfoRequest(mContext);
        request.setParams(addressRequest);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                refreshDelivery(new RefreshDeliveryEvent());
            }

            @Override public void onDataFail(String errorStatus, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(mContext, errorMsg);
            }
        });
        request.execute();
    }

    /**
     * Sends the edited address with orderId. On failure the dialog is only dismissed, with no
     * message shown.
     */
    private void submitDeliveryUpdate(AddressEditEvent event) {
        showProgressDialog();
        DeliveryInfoOrderRequest request = new DeliveryInfoOrderRequest(mContext);
        request.setAddressAndOrder(event, orderId);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                // refreshDelivery shows the dialog again right after this dismissal, and the
                // reload callback dismisses it.
                dismissProgressDialog();
                refreshDelivery(new RefreshDeliveryEvent());
            }

            @Override public void onDataFail(String errorStatus, String errorMsg) {
                dismissProgressDialog();
            }
        });
        request.execute();
    }

    @Override public boolean showMsg() {
        return true;
    }

    @Override public boolean registerEventBus() {
        return true;
    }
}
