/*
 * A no-op implementation of PayCallback3 that can be passed wherever a listener is required but no
 * reaction to payment events is wanted.
 */
package unnamed;

import com.android.network.NetworkResponse;

public class EmptyPayCallback implements PayCallback3 {
    public void onSuccess() {
    }

    public void onOk() {
    }

    public void onError() {
    }

    public void onCancel() {
    }

    public void launchPay() {
    }

    /**
     * Always returns false; in PaymentHandler a true result from onCallback marks an error
     * response it has already handled.
     */
    public boolean onCallback(NetworkResponse response) {
        return false;
    }

    public void onWalletPay() {
    }

    @Override
    public void onInputFinish(String pinCode, String serialNo) {
    }

    @Override
    public void onPay() {
    }
}
