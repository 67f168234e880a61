/*
 * Starts payment for the tapped method by showing the loading dialog and passing the view model's
 * pay type to PayMethodActivity.startPay, ignoring repeated taps.
 */
package unnamed;

import android.view.View;

import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.view.PayMethodView;
import com.ipaynow.plugin.view.template.layout.OnPayMethodClickListener;
import com.ipaynow.plugin.view.template.model.paymethod.PaymentMethodViewModel;

final class PayClickListener implements OnPayMethodClickListener {

    final PayMethodViewFactory owner;
    long lastClickTime;

    PayClickListener(PayMethodViewFactory owner) {
        this.owner = owner;
        lastClickTime = 0L;
    }

    public final void onPayMethodClick(View view) {
        // ignore clicks within 2 seconds of the last accepted one
        if (System.currentTimeMillis() - lastClickTime >= 2000L) {
            owner.activity.loadingDialog.setMessage("正在拉起支付");
            owner.activity.loadingDialog.show();
            lastClickTime = System.currentTimeMillis();
            view.invalidate();
            // The tapped view must be a PayMethodView or the cast throws ClassCastException.
            PayMethodView payMethodView = (PayMethodView) view;
            PaymentMethodViewModel vmodel = payMethodView.getViewModel();
            PayMethodActivity.startPay(owner.activity, vmodel.getPayType());
        }
    }
}
