/*
 * Reads an amount, two order ids and a pay type from the launching intent, starts PayPalService
 * and opens PayPal's payment screen for a one-item sale. When PayPal returns a successful payment,
 * the payment id is taken from the confirmation and signed together with the app's order id in
 * signParams. Depending on pay type, it is then sent in either a pay-confirm or a recharge-confirm
 * request. Success posts a result event on EventBus and finishes the screen; failures only toast
 * and log analytics events. A state field lets the first onResume pass and finishes the screen on
 * any later one. Future-payment and profile-sharing handlers share the same configuration and are
 * told apart in onActivityResult by request code.
 */
package com.valrevel.win.flash.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.kochava.base.Tracker;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalOAuthScopes;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.net.volley.VolleyError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataCallback;
import unnamed.Logger;
import unnamed.OrderConfirmRequest;
import unnamed.PayConfirmWithResponseRequest;
import unnamed.PayPalResultEvent;
import unnamed.RechargeResultEvent;
import unnamed.RsaUtils;
import unnamed.ServerConfig;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class SampleActivity extends BaseActivity {


    /* Payment Details */
    private String orderIdPaypal;
    /**
     * The app's own order id: it is sent to the server with the PayPal payment id and signed
     * together with it in signParams, while orderIdPaypal above is only attached to the line item.
     */
    private String orderIdLuckdeal;
    /**
     * Payment total from the "acc" extra. It prices the line item, goes into the payment
     * description and is reported as the purchase value on success.
     */
    private float amount;
    /**
     * 1 means recharge and 0 means pay. It picks the confirm request in onActivityResult and the
     * description prefix; any other value is still described as "pay" but sends no confirm
     * request.
     */
    private int payType;

    private static final String clientId = ServerConfig.merchantKey;
    /**
     * Static and shared by the service start and every PayPal screen launched here, so they all
     * see one configuration built from ServerConfig's environment and merchant key plus two policy
     * URIs.
     */
    private static PayPalConfiguration paypalConfig = new PayPalConfiguration()
            .b(ServerConfig.environment)
            .h(clientId)
            .i("Merchant")
            .a(Uri.parse("https://www.paypal.com/webapps/mpp/ua/privacy-full"))
            .b(Uri.parse("https://www.paypal.com/webapps/mpp/ua/useragreement-full"));

    /**
     * Request codes that onActivityResult uses to tell the results of the three PayPal screens
     * apart.
     */
    private static final int REQUEST_PAYMENT = 1;
    private static final int REQUEST_FUTURE_PAYMENT = 2;
    private static final int REQUEST_PROFILE_SHARING = 3;


    /**
     * Lifecycle marker: 1 after onCreate, 2 after the first onResume, 3 in onDestroy. Any onResume
     * that does not find 1 finishes the screen, so returning from the PayPal screen closes it.
     * Android delivers onActivityResult just before that resume, so a confirm request has already
     * been started by then.
     */
    private int state = 0;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_paypal;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
    }

    /**
     * Created in process; every analytics event in the result handlers goes through it, so those
     * handlers rely on process having run first.
     */
    private AppEventsLogger logger;

    /**
     * PayPalService is started before the payment screen is launched. A missing or non-positive
     * "acc" extra defaults to 0, which only shows a toast and launches nothing. A re-created screen
     * launches nothing either: the PayPal screen it started first still answers it.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        logger = AppEventsLogger.newLogger(this);
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfig);
        startService(intent);
        orderIdPaypal = getIntent().getStringExtra("order_id_paypal");
        orderIdLuckdeal = getIntent().getStringExtra("order_id_luckdeal");
        amount = getIntent().getFloatExtra("acc", 0.00f);
        payType = getIntent().getIntExtra("pay_type", 0);
        Logger.getInstance().error(SampleActivity.class.getName(), "order_id_paypal=" + orderIdPaypal + "--account=" + amount);
        if (amount <= 0) {
            ToastUtils.showToast((Context) this, (CharSequence) "Payment must > 0");
        } else if (savedInstanceState == null) {
            onBuyPressed();
            logger.logEvent("paypal_start");
            // Logs a generic start event plus one suffixed by pay type, e.g.
            // "paypal_start_recharge" when payType is 1 and "paypal_start_pay" otherwise.
            logger.logEvent("paypal_start_" + (payType == 1 ? "recharge" : "pay"));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (state == 1) {
            state = 2;
        } else {
            finish();
        }
    }

    /**
     * Builds a sale payment for the current amount and opens PayPal's payment screen; its result
     * comes back to onActivityResult under REQUEST_PAYMENT.
     */
    public void onBuyPressed() {
        PayPalPayment thingToBuy = createPayment("sale");
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfig);
        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    /**
     * Wraps the amount in one line item of quantity 1 in ServerConfig's currency, with
     * orderIdPaypal as its last argument, and builds the payment from the items' subtotal. The
     * amount goes through its String form, so 9.99f becomes BigDecimal 9.99 and not the float's
     * long binary expansion. The description reads e.g. "recharge 9.99" for payType 1 and "pay
     * 9.99" otherwise.
     */
    private PayPalPayment createPayment(String paymentType) {
        final PayPalItem[] items = {

                new PayPalItem("change", 1, new BigDecimal(amount + ""), ServerConfig.currencyCode, orderIdPaypal
                )
        };

        BigDecimal subtotal = PayPalItem.b(items);
        PayPalPayment paypalPayment = new PayPalPayment(subtotal, ServerConfig.currencyCode, (payType == 1 ? "recharge " : "pay ") + this.amount,
                paymentType);


        paypalPayment.a(items);
        return paypalPayment;
    }

    /**
     * Opens PayPal's future-payment screen with the shared configuration; the result arrives under
     * REQUEST_FUTURE_PAYMENT.
     */
    public void onFuturePaymentPressed(View pressed) {
        Intent intent = new Intent(this, PayPalFuturePaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfig);
        startActivityForResult(intent, REQUEST_FUTURE_PAYMENT);
    }

    /**
     * Opens PayPal's profile-sharing screen asking for the scopes from buildOAuthScopes; the
     * result arrives under REQUEST_PROFILE_SHARING.
     */
    public void onProfileSharingPressed(View pressed) {
        Intent intent = new Intent(this, PayPalProfileSharingActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfig);
        intent.putExtra("com.paypal.android.sdk.requested_scopes", buildOAuthScopes());
        startActivityForResult(intent, REQUEST_PROFILE_SHARING);
    }

    /**
     * Collects the two PayPalOAuthScopes constants into a set and wraps it for the profile-sharing
     * request.
     */
    private PayPalOAuthScopes buildOAuthScopes() {
        Set<String> scopes = new HashSet<String>(
                Arrays.asList(PayPalOAuthScopes.d, PayPalOAuthScopes.e));
        return new PayPalOAuthScopes(scopes);
    }

    /**
     * Writes the text into the txtResult view of the activity_paypal layout, prefixed with "Result
     * : ", and also shows it as a long toast.
     */
    protected void showResult(String text) {
        TextView txt = (TextView) findViewById(R.id.txtResult);
        txt.setText("Result : " + text);
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Routes first by request code and then by result code. RESULT_OK reads the PayPal object from
     * its extra, while RESULT_CANCELED and result code 2 only log. Only a payment result leads to
     * a server call; future-payment and profile-sharing results just log and show a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays null unless the confirmation's response carries a "state".
        String paypalState = null;
        if (requestCode == REQUEST_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing confirmation extra gives null, and then nothing happens at all.
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        Logger.getInstance().error(SampleActivity.class.getName(), confirm.d().toString(4));
                        String payId = null;
                        try {
                            // Re-parses the confirmation and takes its "response" object. A
                            // missing "id" throws before state is read, leaving both null; a
                            // missing "state" alone leaves payId set, and the flow continues.
                            JSONObject jsonObject = new JSONObject(confirm.d().toString()).getJSONObject("response");
                            payId = jsonObject.getString("id");
                            paypalState = jsonObject.getString("state");
                            Log.e("paymentExample", "paypal result JSON " + jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Without a payment id nothing is confirmed with the server; the user only
                        // sees a busy-retry message.
                        if (TextUtils.isEmpty(payId)) {
                            ToastUtils.showToastResource(this, R.string.system_busy_retry);
                        } else {
                            if (!TextUtils.isEmpty(paypalState)) {
                                // The event name carries the PayPal state, e.g.
                                // "paypal_state_approved" for a state of "approved".
                                logger.logEvent("paypal_state_" + paypalState);
                            }
                            Log.e("paymentExample", "paypal state " + paypalState);

                            // payType 0 confirms an order and 1 confirms a recharge; other values
                            // fall through with no server call.
                            switch (payType) {
                                case 0:
                                    payOrder(payId);
                                    break;
                                case 1:
                                    rechargeOrder(payId);
                                    break;
                            }
                        }


                    } catch (Exception e) {
                        // Any exception from the logging or dispatch steps above ends up here and
                        // is only logged.
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }


            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
                // Only cancellation is counted in analytics; result code 2 is just logged.
                logger.logEvent("paypal_user_canceled");
            } else if (resultCode == 2) {
                Log.i(
                        "paymentExample",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        } else if (requestCode == REQUEST_FUTURE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data
                        .getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.i("FuturePaymentExample", auth.c().toString(4));

                        Log.i("FuturePaymentExample", auth.b());

                        sendAuthorization(auth);
                        showResult("Future Payment code received from PayPal");
                    } catch (JSONException e) {
                        Log.e("FuturePaymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("FuturePaymentExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "FuturePaymentExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        } else if (requestCode == REQUEST_PROFILE_SHARING) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data
                        .getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.i("ProfileSharingExample", auth.c().toString(4));

                        Log.i("ProfileSharingExample", auth.b());

                        sendAuthorization(auth);

                        showResult("Profile Sharing code received from PayPal");

                    } catch (JSONException e) {
                        Log.e("ProfileSharingExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("ProfileSharingExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "ProfileSharingExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        }
    }

    /**
     * Signs the app order id with the PayPal payment id, sets both plus the signature on a
     * PayConfirmWithResponseRequest and sends it. The callback either reports success through
     * EventBus and finishes, or logs and toasts the failure.
     */
    private void payOrder(String payId) {
        PayConfirmWithResponseRequest orderRequest = new PayConfirmWithResponseRequest(mContext);
        // The signature must cover the same two values passed to setPaymentDetails on the next
        // line.
        String sign = signParams(orderIdLuckdeal, payId);
        orderRequest.setPaymentDetails(orderIdLuckdeal, payId, sign);

        orderRequest.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object result) {
                // The result is cast to String before the success handling runs.
                handleSuccess((String) result);
            }

            public void handleSuccess(String result) {
                logger.logEvent("paypal_result_success");
                logger.logEvent("paypal_result_success" + ServerConfig.currencyCode);
                logger.logEvent("paypal_result_success_pay");
                logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(ServerConfig.currencyCode));
                try {
                    // Kept in its own try, so a tracker failure cannot stop the toast, the
                    // EventBus post or finish.
                    Tracker.sendEvent(new Tracker.Event(6)
                            .setName("pay")
                            .setCurrency(ServerConfig.currencyCode)
                            .setOrderId(orderIdLuckdeal)
                            .setQuantity(1)
                            .setPrice(amount));
                } catch (Exception e){
                    e.printStackTrace();
                }
                Logger.getInstance().error("paymentExample", "--payOrderRequtst---onDataSuccess--result--" + result);
                ToastUtils.showToast((Context) mContext, (CharSequence) "Congrats!Payment Recieved!");
                Intent data = new Intent();
                data.putExtra("pay_result", "success");
                // Listeners receive an Intent whose pay_result is "success" through
                // PayPalResultEvent; the screen then closes.
                EventBus.getDefault().post(new PayPalResultEvent(data));
                finish();


            }

            @Override
            public void onDataFail(String errorId, String errorMsg) {
                // Logs a generic, a currency-suffixed, a pay-specific and an errorId-suffixed
                // failure event, then shows the server's message as a toast.
                dismissProgressDialog();
                logger.logEvent("paypal_result_fial");
                logger.logEvent("paypal_result_fial" + ServerConfig.currencyCode);
                logger.logEvent("paypal_result_fial_pay");
                logger.logEvent("paypal_result_fial_pay" + errorId);
                ToastUtils.showToast((Context) mContext, (CharSequence) errorMsg);

            }

            @Override
            public void onNetworkFail(VolleyError error) {
                // After the parent handling, this only dismisses the dialog and shows a busy-retry
                // message; no analytics event is logged for network failures.
                super.onNetworkFail(error);
                dismissProgressDialog();
                ToastUtils.showToastResource(mContext, R.string.system_busy_retry);

            }
        });

        orderRequest.send();
    }

    /**
     * Same signing and sending as payOrder, but through OrderConfirmRequest. On success it also
     * reads the credited amounts from the response and posts them in a RechargeResultEvent.
     */
    private void rechargeOrder(String payId) {


        OrderConfirmRequest orderRequest = new OrderConfirmRequest(mContext);
        String sign = signParams(orderIdLuckdeal, payId);
        orderRequest.setPaymentDetails(orderIdLuckdeal, payId, sign);

        orderRequest.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String result) {
                // Because of the outer try, an exception in any step, e.g. from
                // Currency.getInstance, skips everything after it, including the event post and
                // finish.
                try {
                    logger.logEvent("paypal_result_success");
                    logger.logEvent("paypal_result_success" + ServerConfig.currencyCode);
                    logger.logEvent("paypal_result_success_recharge");
                    logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(ServerConfig.currencyCode));
                    try {
                        Tracker.sendEvent(new Tracker.Event(6)
                                .setName("recharge")
                                .setCurrency(ServerConfig.currencyCode)
                                .setOrderId(orderIdLuckdeal)
                                .setQuantity(1)
                                .setPrice(amount));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    ToastUtils.showToast((Context) mContext, (CharSequence) "Congrats!Payment Recieved!");
                    Logger.getInstance().error("paymentExample", "--payRequtst---onDataSuccess--result--" + result);
                    Intent data = new Intent();
                    data.putExtra("pay_result", "success");
                    int charge_base_amount = 0;
                    int charge_reward_amount = 0;

                    try {
                        // Both amounts must parse for either extra to be added. If
                        // "charge_base_amount" parses but "charge_reward_amount" is missing or not
                        // an int, the catch skips both putExtra calls and listeners get only
                        // pay_result.
                        JSONObject jsonObject = new JSONObject(result);
                        charge_base_amount = jsonObject.getInt("charge_base_amount");

                        charge_reward_amount = jsonObject.getInt("charge_reward_amount");


                        data.putExtra("charge_base_amount", charge_base_amount);
                        data.putExtra("charge_reward_amount", charge_reward_amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Posted even when the amounts are absent, so listeners must cope with missing
                    // charge extras.
                    EventBus.getDefault().post(new RechargeResultEvent(data));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorId, String errorMsg) {
                // Mirrors payOrder's failure logging, with "recharge" in place of "pay" in the
                // event names.
                dismissProgressDialog();
                logger.logEvent("paypal_result_fial");
                logger.logEvent("paypal_result_fial" + ServerConfig.currencyCode);
                logger.logEvent("paypal_result_fial_recharge");
                logger.logEvent("paypal_result_fial_recharge" + errorId);
                ToastUtils.showToast((Context) mContext, (CharSequence) errorMsg);
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                super.onNetworkFail(error);
                dismissProgressDialog();
                ToastUtils.showToastResource(mContext, R.string.system_busy_retry);
            }
        });

        orderRequest.send();
    }

    private void sendAuthorization(PayPalAuthorization authorization) {

    }

    /**
     * Only logs the client metadata id and shows a message; nothing is sent or charged.
     */
    public void onFuturePaymentPurchasePressed(View pressed) {
        // Get the Client Metadata Id from the SDK
        String metadataId = PayPalConfiguration.b(this);

        Log.i("FuturePaymentExample", "Client Metadata ID: " + metadataId);

        showResult("Client Metadata Id received from SDK");
    }

    @Override
    public void onDestroy() {
        // Marks the screen as destroyed before PayPalService, started in process, is stopped and
        // the parent teardown runs.
        state = 3;
        // Stop service when done
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    /**
     * Builds "confirm?" followed by the non-empty parameters as key=value pairs in sorted key
     * order, joined by "&", and returns RsaUtils.encrypt of its bytes. Example: id "A1" and payId
     * "P9" sort as id, pay_id and give "confirm?id=A1&pay_id=P9". A null or empty value drops its
     * whole pair.
     */
    private String signParams(String id, String payId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("pay_id", payId);
        String uri = "confirm" + "?";
        String sign = null;
        // The map always holds two keys at this point, so only the else branch runs.
        if (params == null || params.isEmpty()) {
            sign = RsaUtils.encrypt(uri.getBytes());
            // The literal "confirm" never contains that path, so every guarded log line in this
            // method runs.
            if (!"confirm".contains("/period/refresh")) {
                Logger.getInstance().error("paymentExample", "confirm" + "--sign_before--" + uri);
            }
        } else {
            Set<String> keysSet = params.keySet();

            List<String> keyList = new ArrayList<>(keysSet);
            // Sorting gives an order that does not depend on HashMap iteration, so the same inputs
            // always produce the same signed string.
            Collections.sort(keyList);
            StringBuilder builder = new StringBuilder();
            String value;
            for (int i = 0; i < keyList.size(); i++) {

                value = params.get(keyList.get(i));

                if (!TextUtils.isEmpty(value)) {
                    builder.append(keyList.get(i));
                    builder.append("=");
                    builder.append(value);
                    // A separator follows every included pair except the last key's. When the last
                    // key's value is empty, a trailing "&" is left: id "A1" with an empty payId
                    // gives "id=A1&", which is trimmed below to "id=A1".
                    if (i != keyList.size() - 1) {
                        builder.append("&");
                    }
                }
            }
            String pramUri = builder.toString();
            if (pramUri.endsWith("&")) {
                pramUri = pramUri.substring(0, pramUri.length() - 1);
            }
            uri += pramUri;
            if (!"confirm".contains("/period/refresh")) {
                Logger.getInstance().error("paymentExample", "confirm" + "--sign_before--" + uri);
            }

            // Signs the full string, "confirm?" prefix included, using the platform default
            // charset for its bytes.
            sign = RsaUtils.encrypt(uri.getBytes());
        }
        if (!"confirm".contains("/period/refresh")) {
            Logger.getInstance().error("paymentExample", "confirm" + "--sign--" + sign);
        }

        return sign;
    }
}
